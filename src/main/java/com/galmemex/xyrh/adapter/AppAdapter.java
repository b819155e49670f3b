/*
 * Feeds a grid of apps. Each cell reuses or inflates item_app, loads the app's logo through the
 * shared ImageLoader and writes the name with TSetFont at size 20. The name comes from mNameZang
 * when App.is_zang is set and from mName otherwise. The TApp itself becomes the name view's tag,
 * so a handler holding that view can get the app back.
 */
package com.galmemex.xyrh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.bean.TApp;
import com.galmemex.xyrh.ui.R;
import com.galmemex.xyrh.utils.TSetFont;

import java.util.List;

/**
 * 应用宫格：图标与名称，名称控件以其TApp为tag
 */
public class AppAdapter extends BaseAdapter {
	/**
	 * One set of options for every cell: the icon drawable stands in while loading, for an empty
	 * address and on failure, and images are kept in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon)
			.showImageForEmptyUri(R.drawable.icon).showImageOnFail(R.drawable.icon).cacheInMemory(true)
			.cacheOnDisc(true).build();
	private Context mContext;
	private List<TApp> mList;

	public AppAdapter(Context context, List<TApp> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public TApp getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_app, null);
		}
		TApp app = mList.get(position);
		ImageLoader.getInstance().displayImage(app.mLogoUrl, (ImageView) convertView.findViewById(R.id.img_app),
				options);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_app_name);
		TSetFont.setAutoFonts(mContext, tvName, App.is_zang ? app.mNameZang : app.mName, 20.0F);
		tvName.setTag(app);
		return convertView;
	}
}
