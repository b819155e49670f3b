/*
 * Feeds a news list from a list of TVideo. Each row reuses or inflates item_video and, through
 * TSetFont, fills tv_title from mTITLE at size 18 and tv_content from mC at size 14. The list is
 * held by reference, so rows show what it holds when they are bound.
 */
package com.galmemex.xyrh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galmemex.xyrh.bean.TVideo;
import com.galmemex.xyrh.ui.R;
import com.galmemex.xyrh.utils.TSetFont;

import java.util.List;

/**
 * 新闻列表：标题与摘要
 */
public class VideoAdapter extends BaseAdapter {
	private Context mContext;
	private List<TVideo> mList;

	public VideoAdapter(Context context, List<TVideo> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public TVideo getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids follow list order rather than the items
		// themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video, null);
		}
		TVideo video = mList.get(position);
		TSetFont.setAutoFonts(mContext, convertView.findViewById(R.id.tv_title), video.mTITLE, 18.0F);
		TSetFont.setAutoFonts(mContext, convertView.findViewById(R.id.tv_content), video.mC, 14.0F);
		return convertView;
	}
}
