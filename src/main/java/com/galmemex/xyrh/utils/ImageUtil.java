/*
 * Converts a Drawable to a bitmap and stacks two bitmaps vertically at one common width.
 */
package com.galmemex.xyrh.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 图片处理
 */
public class ImageUtil {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		// A drawable with no intrinsic size reports -1, so each side is raised to at least 1 to
		// keep createBitmap valid.
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 上下拼接：isBaseMax为true时以较宽者为准，否则以较窄者为准，两图按比例缩放到该宽度
	 */
	public static Bitmap mergeBitmap_TB(Bitmap top, Bitmap bottom, boolean isBaseMax) {
		int width = isBaseMax ? Math.max(top.getWidth(), bottom.getWidth())
				: Math.min(top.getWidth(), bottom.getWidth());
		// Heights scale with the width using integer division. For example, top 200x100 and bottom
		// 400x50 with isBaseMax true give width 400, a top height of 100*400/200 = 200 and a
		// bottom height of 50*400/400 = 50, for a 400x250 result.
		int topHeight = top.getHeight() * width / top.getWidth();
		int bottomHeight = bottom.getHeight() * width / bottom.getWidth();

		Bitmap result = Bitmap.createBitmap(width, topHeight + bottomHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(top, null, new Rect(0, 0, width, topHeight), null);
		canvas.drawBitmap(bottom, null, new Rect(0, topHeight, width, topHeight + bottomHeight), null);
		return result;
	}
}
