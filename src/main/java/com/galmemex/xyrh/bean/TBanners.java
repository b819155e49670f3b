/*
 * Plain holder for one banner: image, memo, target URL and order.
 */
package com.galmemex.xyrh.bean;

public class TBanners {

	public String mImageUrl = "";
	public String mMemo = "";
	public String mTargetUrl = "";
	public int mOrder = 0;
}
