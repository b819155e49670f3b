/*
 * Backs a list in which each row shows one TApp: its name as a header, then up to eight of its
 * functions as icon-and-label cells in two rows of four. getView reuses row views through
 * ViewHolder, resets every cell and then fills the cells in function order, storing each function
 * object as its cell's tag. Clicking a filled cell lets OnFunctionClick read that tag, look up the
 * owning app by mAppID and start one of two web-view activities chosen by the app's content type.
 * App.is_zang picks the Zang or the plain name for every label.
 */
package com.galmemex.xyrh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.bean.TApp;
import com.galmemex.xyrh.bean.TAppFunction;
import com.galmemex.xyrh.ui.HanWebViewActivity;
import com.galmemex.xyrh.ui.R;
import com.galmemex.xyrh.ui.ZangWebViewActivity;
import com.galmemex.xyrh.utils.TSetFont;

import java.util.List;

public class AllAdapter
  extends BaseAdapter
{
  /**
   * Shared image options: the icon resource is shown while loading, for an empty URL and on
   * failure, and images are cached in memory and on disc.
   */
  DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon).showImageForEmptyUri(R.drawable.icon).showImageOnFail(R.drawable.icon).cacheInMemory(true).cacheOnDisc(true).build();
  /**
   * Taken from list.size() at construction and returned by getCount, so items added to or removed
   * from the list later are not seen by this adapter.
   */
  public int mTotalCount = 0;
  private Context mContext;
  private List<TApp> mList;

  public AllAdapter(Context context, List<TApp> list)
  {
    this.mContext = context;
    this.mList = list;
    this.mTotalCount = list.size();
  }

  @Override
  public int getCount()
  {
    return this.mTotalCount;
  }

  @Override
  public Integer getItem(int position)
  {
    // Returns the position itself, not the TApp; getView reads mList directly.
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
      // First use of a row: inflate it once and cache all 27 child views in a ViewHolder, so later
      // rebinding needs no findViewById calls.
      convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_app_function, null);
      holder = new ViewHolder();
      holder.tvAppName = ((TextView)convertView.findViewById(R.id.tv_app_name));
      holder.llyRow1 = ((LinearLayout)convertView.findViewById(R.id.lly_r1));
      holder.llyRow2 = ((LinearLayout)convertView.findViewById(R.id.lly_r2));
      holder.lly_r1_c1 = ((LinearLayout)convertView.findViewById(R.id.lly_r1_c1));
      holder.img_r1_c1 = ((ImageView)convertView.findViewById(R.id.img_r1_c1));
      holder.tv_r1_c1 = ((TextView)convertView.findViewById(R.id.tv_r1_c1));
      holder.lly_r1_c2 = ((LinearLayout)convertView.findViewById(R.id.lly_r1_c2));
      holder.img_r1_c2 = ((ImageView)convertView.findViewById(R.id.img_r1_c2));
      holder.tv_r1_c2 = ((TextView)convertView.findViewById(R.id.tv_r1_c2));
      holder.lly_r1_c3 = ((LinearLayout)convertView.findViewById(R.id.lly_r1_c3));
      holder.img_r1_c3 = ((ImageView)convertView.findViewById(R.id.img_r1_c3));
      holder.tv_r1_c3 = ((TextView)convertView.findViewById(R.id.tv_r1_c3));
      holder.lly_r1_c4 = ((LinearLayout)convertView.findViewById(R.id.lly_r1_c4));
      holder.img_r1_c4 = ((ImageView)convertView.findViewById(R.id.img_r1_c4));
      holder.tv_r1_c4 = ((TextView)convertView.findViewById(R.id.tv_r1_c4));
      holder.lly_r2_c1 = ((LinearLayout)convertView.findViewById(R.id.lly_r2_c1));
      holder.img_r2_c1 = ((ImageView)convertView.findViewById(R.id.img_r2_c1));
      holder.tv_r2_c1 = ((TextView)convertView.findViewById(R.id.tv_r2_c1));
      holder.lly_r2_c2 = ((LinearLayout)convertView.findViewById(R.id.lly_r2_c2));
      holder.img_r2_c2 = ((ImageView)convertView.findViewById(R.id.img_r2_c2));
      holder.tv_r2_c2 = ((TextView)convertView.findViewById(R.id.tv_r2_c2));
      holder.lly_r2_c3 = ((LinearLayout)convertView.findViewById(R.id.lly_r2_c3));
      holder.img_r2_c3 = ((ImageView)convertView.findViewById(R.id.img_r2_c3));
      holder.tv_r2_c3 = ((TextView)convertView.findViewById(R.id.tv_r2_c3));
      holder.lly_r2_c4 = ((LinearLayout)convertView.findViewById(R.id.lly_r2_c4));
      holder.img_r2_c4 = ((ImageView)convertView.findViewById(R.id.img_r2_c4));
      holder.tv_r2_c4 = ((TextView)convertView.findViewById(R.id.tv_r2_c4));
      convertView.setTag(holder);
    }
    else
    {
      // A recycled row still shows the previous app's cells and tags, which is why every cell is
      // reset below before filling.
      holder = (ViewHolder)convertView.getTag();
    }
    TApp app = this.mList.get(position);
    // A new listener goes onto each cell on every bind; it keeps no state and reads the function
    // from the clicked view's tag.
    holder.lly_r1_c1.setOnClickListener(new OnFunctionClick());
    holder.lly_r1_c2.setOnClickListener(new OnFunctionClick());
    holder.lly_r1_c3.setOnClickListener(new OnFunctionClick());
    holder.lly_r1_c4.setOnClickListener(new OnFunctionClick());
    holder.lly_r2_c1.setOnClickListener(new OnFunctionClick());
    holder.lly_r2_c2.setOnClickListener(new OnFunctionClick());
    holder.lly_r2_c3.setOnClickListener(new OnFunctionClick());
    holder.lly_r2_c4.setOnClickListener(new OnFunctionClick());
    // INVISIBLE rather than GONE keeps each empty cell's space, so filled cells stay at fixed
    // positions in four columns.
    holder.lly_r1_c1.setVisibility(View.INVISIBLE);
    holder.lly_r1_c2.setVisibility(View.INVISIBLE);
    holder.lly_r1_c3.setVisibility(View.INVISIBLE);
    holder.lly_r1_c4.setVisibility(View.INVISIBLE);
    holder.lly_r2_c1.setVisibility(View.INVISIBLE);
    holder.lly_r2_c2.setVisibility(View.INVISIBLE);
    holder.lly_r2_c3.setVisibility(View.INVISIBLE);
    holder.lly_r2_c4.setVisibility(View.INVISIBLE);
    // Example: 6 functions fill row 1 and show row 2 with c1 and c2 filled and c3, c4 invisible; 4
    // functions hide row 2; 0 functions hide both rows and leave only the name.
    if (app.mFunctions.size() <= 4) {
      holder.llyRow2.setVisibility(View.GONE);
    } else {
      holder.llyRow2.setVisibility(View.VISIBLE);
    }
    if (app.mFunctions.size() == 0) {
      holder.llyRow1.setVisibility(View.GONE);
    } else {
      holder.llyRow1.setVisibility(View.VISIBLE);
    }
    // The header uses the Zang name when App.is_zang is set, with size 24 passed to TSetFont; the
    // function labels below are given 20.
    TSetFont.setAutoFonts(this.mContext, holder.tvAppName, App.is_zang ? app.mNameZang : app.mName, 24.0F);
    // Up to eight functions fill the two rows of four cells in order.
    for (int i = 0; i < app.mFunctions.size(); i++)
    {
      // Index i maps to row i / 4 + 1 and column i % 4 + 1, so i = 5 lands in row 2, column 2.
      // Functions past index 7 match no branch and are not shown.
      if (i == 0)
      {
        holder.lly_r1_c1.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r1_c1, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r1_c1, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        // The tag hands the TAppFunction to OnFunctionClick; setting it on every filled cell makes
        // a recycled cell point at the current app's function.
        holder.lly_r1_c1.setTag(app.mFunctions.get(i));
      }
      else if (i == 1)
      {
        holder.lly_r1_c2.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r1_c2, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r1_c2, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        holder.lly_r1_c2.setTag(app.mFunctions.get(i));
      }
      else if (i == 2)
      {
        holder.lly_r1_c3.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r1_c3, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r1_c3, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        holder.lly_r1_c3.setTag(app.mFunctions.get(i));
      }
      else if (i == 3)
      {
        holder.lly_r1_c4.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r1_c4, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r1_c4, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        holder.lly_r1_c4.setTag(app.mFunctions.get(i));
      }
      else if (i == 4)
      {
        holder.lly_r2_c1.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r2_c1, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r2_c1, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        holder.lly_r2_c1.setTag(app.mFunctions.get(i));
      }
      else if (i == 5)
      {
        holder.lly_r2_c2.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r2_c2, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r2_c2, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        holder.lly_r2_c2.setTag(app.mFunctions.get(i));
      }
      else if (i == 6)
      {
        holder.lly_r2_c3.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r2_c3, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r2_c3, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        holder.lly_r2_c3.setTag(app.mFunctions.get(i));
      }
      else if (i == 7)
      {
        holder.lly_r2_c4.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(app.mFunctions.get(i).mLogoUrl, holder.img_r2_c4, this.options);
        TSetFont.setAutoFonts(this.mContext, holder.tv_r2_c4, App.is_zang ? app.mFunctions.get(i).mNameZang : app.mFunctions.get(i).mName, 20.0F);
        holder.lly_r2_c4.setTag(app.mFunctions.get(i));
      }
    }
    return convertView;
  }

  /**
   * Field names follow row and column: lly_rX_cY is the cell container, img_rX_cY and tv_rX_cY are
   * its icon and label, and llyRow1 and llyRow2 wrap the two rows.
   */
  private static class ViewHolder
  {
    public ImageView img_r1_c1;
    public ImageView img_r1_c2;
    public ImageView img_r1_c3;
    public ImageView img_r1_c4;
    public ImageView img_r2_c1;
    public ImageView img_r2_c2;
    public ImageView img_r2_c3;
    public ImageView img_r2_c4;
    public LinearLayout llyRow1;
    public LinearLayout llyRow2;
    public LinearLayout lly_r1_c1;
    public LinearLayout lly_r1_c2;
    public LinearLayout lly_r1_c3;
    public LinearLayout lly_r1_c4;
    public LinearLayout lly_r2_c1;
    public LinearLayout lly_r2_c2;
    public LinearLayout lly_r2_c3;
    public LinearLayout lly_r2_c4;
    public TextView tvAppName;
    public TextView tv_r1_c1;
    public TextView tv_r1_c2;
    public TextView tv_r1_c3;
    public TextView tv_r1_c4;
    public TextView tv_r2_c1;
    public TextView tv_r2_c2;
    public TextView tv_r2_c3;
    public TextView tv_r2_c4;
  }

  /**
   * Opens the clicked function's content. The cell's tag must hold a TAppFunction, and
   * ApplicationMain.getApp must return an app for its mAppID, or the dereference fails.
   */
  private class OnFunctionClick
    implements View.OnClickListener
  {
    @Override
    public void onClick(View v)
    {
      TAppFunction tag = (TAppFunction)v.getTag();
      TApp curApp = ApplicationMain.getApp(tag.mAppID);
      // Content type 1 opens ZangWebViewActivity and any other value opens HanWebViewActivity.
      // Both get moda 1 and the function's mID as cur_id, while CategoryAppAdapter sends moda 2
      // with an app id.
      if (curApp.mContentType == 1)
      {
        Intent intent = new Intent();
        intent.putExtra("moda", 1);
        intent.putExtra("cur_id", tag.mID);
        intent.setClass(AllAdapter.this.mContext, ZangWebViewActivity.class);
        AllAdapter.this.mContext.startActivity(intent);
        return;
      }
      Intent intent = new Intent();
      intent.putExtra("moda", 1);
      intent.putExtra("cur_id", tag.mID);
      intent.setClass(AllAdapter.this.mContext, HanWebViewActivity.class);
      AllAdapter.this.mContext.startActivity(intent);
    }
  }
}
