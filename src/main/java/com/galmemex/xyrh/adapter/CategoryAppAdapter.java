/*
 * Backs a list in which each row is one category: its name plus a three-column GridView of the
 * category's apps, filled by an AppAdapter. The grid width and column width come from the width
 * passed in, less dp offsets converted by dip2px. Tapping an app reads the TApp from the tapped
 * item and starts a web-view activity chosen by its content type.
 */
package com.galmemex.xyrh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.bean.TApp;
import com.galmemex.xyrh.bean.TAppCategory;
import com.galmemex.xyrh.ui.HanWebViewActivity;
import com.galmemex.xyrh.ui.R;
import com.galmemex.xyrh.ui.ZangWebViewActivity;
import com.galmemex.xyrh.utils.TSetFont;

import java.util.List;

public class CategoryAppAdapter
  extends BaseAdapter
{
  /**
   * Taken from list.size() at construction, so later changes to the list are not reflected in
   * getCount.
   */
  public int mTotalCount = 0;
  public int w = 0;
  private Context mContext;
  private List<TAppCategory> mList;

  public CategoryAppAdapter(Context context, List<TAppCategory> list, int width)
  {
    this.mContext = context;
    this.mList = list;
    this.mTotalCount = list.size();
    this.w = width;
  }

  @Override
  public int getCount()
  {
    return this.mTotalCount;
  }

  @Override
  public Integer getItem(int position)
  {
    return position;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_app_category, null);
      holder = new ViewHolder();
      holder.tvCategoryName = ((TextView)convertView.findViewById(R.id.category_name));
      holder.gv = ((GridView)convertView.findViewById(R.id.gview));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    TAppCategory category = this.mList.get(position);
    // A new AppAdapter and a new click listener are made on every bind, so a recycled row always
    // shows the current category's apps.
    AppAdapter adapter = new AppAdapter(this.mContext, category.mAppList);
    TSetFont.setAutoFonts(this.mContext, holder.tvCategoryName, App.is_zang ? category.mNameZang : category.mName, 24.0F);
    holder.gv.setAdapter(adapter);
    ViewGroup.LayoutParams lps = holder.gv.getLayoutParams();
    // Example: w = 1080 px at density 3 gives dip2px(16) = 48 and a grid width of 1032; dip2px(37)
    // = 111, so each column is (1080 - 111) / 3 = 323.
    lps.width = (this.w - dip2px(16.0F));
    holder.gv.setLayoutParams(lps);
    holder.gv.setNumColumns(3);
    holder.gv.setColumnWidth((this.w - dip2px(37.0F)) / 3);
    holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id)
      {
        // The item's tv_app_name view must carry a TApp as its tag; the tapped position and id are
        // not used.
        TApp app = (TApp)view.findViewById(R.id.tv_app_name).getTag();
        // Content type 1 picks ZangWebViewActivity and any other value HanWebViewActivity; both
        // get moda 2 and the app's mID as cur_id.
        if (app.mContentType == 1)
        {
          Intent intent = new Intent();
          intent.putExtra("moda", 2);
          intent.putExtra("cur_id", app.mID);
          intent.setClass(CategoryAppAdapter.this.mContext, ZangWebViewActivity.class);
          CategoryAppAdapter.this.mContext.startActivity(intent);
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("moda", 2);
        intent.putExtra("cur_id", app.mID);
        intent.setClass(CategoryAppAdapter.this.mContext, HanWebViewActivity.class);
        CategoryAppAdapter.this.mContext.startActivity(intent);
      }
    });
    return convertView;
  }

  /**
   * Scales dp by the display density and rounds by adding 0.5 before truncating: 16 dp at density
   * 1.5 is 24.5, which becomes 24.
   */
  public int dip2px(float dipValue)
  {
    return (int)(this.mContext.getResources().getDisplayMetrics().density * dipValue + 0.5F);
  }

  private static class ViewHolder
  {
    public GridView gv;
    public TextView tvCategoryName;
  }
}
