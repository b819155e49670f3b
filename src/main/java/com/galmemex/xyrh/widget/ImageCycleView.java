/*
 * Shows images in a ViewPager, one per page, with one dot per image below it, and turns the page
 * every CYCLE_DELAY milliseconds. setImageResources supplies the images and the listener, which
 * both loads each page's picture and takes its clicks. It also rebuilds the dots, sets a new
 * adapter and restarts the timer. The page listener moves the highlighted dot, and the timer stops
 * when the view leaves the window.
 */
package com.galmemex.xyrh.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galmemex.xyrh.bean.ADInfo;
import com.galmemex.xyrh.ui.R;

import java.util.ArrayList;

/**
 * 广告轮播：每张图一页，下方圆点标出当前页，定时自动翻页
 */
public class ImageCycleView extends LinearLayout {
	private static final int CYCLE_DELAY = 3000;

	private ViewPager mPager;
	private LinearLayout mGroup;
	private ArrayList<ADInfo> mInfos = new ArrayList<ADInfo>();
	private ImageCycleViewListener mListener;
	private Handler mHandler = new Handler();

	/**
	 * Wraps from the last page to the first: with 3 images and page 2 showing, (2 + 1) % 3 = 0.
	 * With one image or none the page stays put, but the task still reposts itself, so it keeps
	 * running until removeCallbacks.
	 */
	private Runnable mCycleTask = new Runnable() {
		@Override
		public void run() {
			if (mInfos.size() > 1) {
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mInfos.size());
			}
			mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
		mPager = (ViewPager) findViewById(R.id.pager_banner);
		mGroup = (LinearLayout) findViewById(R.id.viewGroup);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Relies on the dots matching the pages one to one, as setImageResources builds
				// them.
				for (int i = 0; i < mGroup.getChildCount(); i++) {
					((ImageView) mGroup.getChildAt(i)).setImageResource(i == position ? R.drawable.icon_point_pre
							: R.drawable.icon_point);
				}
			}
		});
	}

	public void setImageResources(ArrayList<ADInfo> infos, ImageCycleViewListener listener) {
		mInfos = infos;
		mListener = listener;
		mGroup.removeAllViews();
		for (int i = 0; i < infos.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(5, 0, 5, 0);
			dot.setImageResource(i == 0 ? R.drawable.icon_point_pre : R.drawable.icon_point);
			mGroup.addView(dot);
		}
		mPager.setAdapter(new BannerAdapter());
		// Removing any pending run first keeps repeated calls from starting a second timer loop.
		mHandler.removeCallbacks(mCycleTask);
		mHandler.postDelayed(mCycleTask, CYCLE_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mCycleTask);
		super.onDetachedFromWindow();
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mInfos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onImageClick(mInfos.get(position), position, v);
				}
			});
			container.addView(imageView);
			// Image loading is left to the listener, which setImageResources sets before the
			// adapter exists.
			mListener.displayImage(mInfos.get(position).getUrl(), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	public interface ImageCycleViewListener {
		void onImageClick(ADInfo info, int position, View imageView);

		void displayImage(String imageURL, ImageView imageView);
	}
}
