/*
 * EditText that draws its text in a font loaded from the asset file "himalaya.ttf". Each of the
 * three constructors loads the Typeface itself right after super: one is for code, one for XML
 * inflation, and one for XML with a default style. So every way of creating the view gets the
 * font.
 */
package com.galmemex.xyrh.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class ZangEditText extends EditText {
	
	/**
	 * Field initializers run after the super constructor returns, so this is already set when the
	 * constructor bodies check it.
	 */
	private String TypefaceName = "himalaya";

	
	private Context mContext;
	
	public ZangEditText(Context context){
		super(context);
		mContext = context;
		if(TypefaceName != null && !"".equals(TypefaceName)){
			Typeface face = Typeface.createFromAsset(context.getAssets(),TypefaceName+".ttf");
			setTypeface(face);
		}
	}
	
	public ZangEditText(Context context, AttributeSet attr){
		super(context, attr);
		mContext = context;
		if(TypefaceName != null && !"".equals(TypefaceName)){
			Typeface face = Typeface.createFromAsset(context.getAssets(),TypefaceName+".ttf");
			setTypeface(face);
		}
	}
	
	public ZangEditText(Context context, AttributeSet attr, int defStyle){
		super(context, attr, defStyle);
		mContext = context;
		if(TypefaceName != null && !"".equals(TypefaceName)){
			Typeface face = Typeface.createFromAsset(context.getAssets(),TypefaceName+".ttf");
			setTypeface(face);
		}
	}
	
	public String getTypefaceName(){
		return TypefaceName;
	}
}
