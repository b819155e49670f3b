package com.galmemex.xyrh.widget;

import android.widget.ImageView;

public class ImageAnima {
	private ImageView mImageView;
	private int[] mImageRes;
	
	public ImageAnima(ImageView imageview, int[] res){
		mImageView = imageview;
		this.mImageRes = res;
		this.mImageView.setImageResource(this.mImageRes[0]);
		play(1);
	}
	
	/**
	 * Shows frame imageNo after 100 ms, then schedules the next; wraps to 0 and the loop never stops.
	 */
	private void play(final int imageNo){
		this.mImageView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mImageView.setImageResource(mImageRes[imageNo]);
				if(imageNo == mImageRes.length - 1){//播放到图片数组结尾
					play(0);
				}else{
					play(imageNo + 1);
				}
			}
		}, 100);
	}

}
