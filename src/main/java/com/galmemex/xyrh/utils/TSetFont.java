/*
 * Applies a Tibetan typeface loaded from app assets, together with a text size and text, to
 * Button, TextView, RadioButton and EditText widgets. Each method that sets a typeface creates a
 * new Typeface from assets on every call rather than caching it. The SetZangFont variants swallow
 * any exception and leave the widget as it was, while the other methods let asset-loading failures
 * propagate. Sizes go through TextView.setTextSize(float), so they are in scaled pixels.
 */
package com.galmemex.xyrh.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class TSetFont {

	/**
	 * Loads the asset at path fonts, then sets the typeface and size; if loading fails, neither is
	 * set.
	 */
	public static void SetZangFont(TextView edit, Context con,float size,String fonts){
    	
     	Typeface typeFace=null;
     	try
     	{ 
     		typeFace =Typeface.createFromAsset( con.getAssets() ,
     				fonts);
     		edit.setTypeface(typeFace);
     		edit.setTextSize(size);
         }catch (Exception e)
         { 
         }
    }
	
	public static void SetZangFont(TextView edit, Context con,float size){
    	
     	Typeface typeFace=null;
     	try
     	{ 
     		typeFace =Typeface.createFromAsset( con.getAssets() ,
     				"himalaya.ttf");
     		edit.setTypeface(typeFace);
     		edit.setTextSize(size);
         }catch (Exception e)
         { 
         }
    }
	
	/**
	 * Same as the TextView overload with the bundled asset; a Button is a TextView, so only the
	 * parameter type is narrower.
	 */
	public static void SetZangFontButton(Button edit, Context con,float size){
    	
     	Typeface typeFace=null;
     	try
     	{ 
     		typeFace =Typeface.createFromAsset( con.getAssets() ,
     				"himalaya.ttf");
     		edit.setTypeface(typeFace);
     		edit.setTextSize(size);
         }catch (Exception e)
         { 
         }
    }
	
	/**
	 * Picks one of two presentations: with isZang, the zang_ft typeface, size org_size + size and
	 * zang_str; otherwise the default typeface, org_size and en_str. For example, org_size 14 and
	 * size 4 give 18 in Tibetan mode and 14 otherwise.
	 */
	public static void setFontsAuto( 
			Context context,
			View mWidget,
			String en_str,
			String zang_str,
			boolean isZang,
			float org_size,
			float size,
			String zang_ft) 
	{

		// The font is loaded even when isZang is false, so a bad zang_ft throws in both modes.
		Typeface ft =Typeface.createFromAsset( context.getAssets() ,
				zang_ft);
		
		// A RadioButton is a Button, so it takes this branch; views that are not TextViews are
		// left untouched.
		if (mWidget instanceof Button) 
		{
			Button mButton = (Button) mWidget;
			if(isZang){
				// 采用藏文
				mButton.setTypeface(ft);
				mButton.setTextSize(org_size+size);
				mButton.setText(zang_str);
				
			}else{
				mButton.setTypeface(Typeface.DEFAULT);
				mButton.setTextSize(org_size);
				mButton.setText(en_str);
			}
		}else if (mWidget instanceof TextView){
			TextView mText= (TextView) mWidget;
			if(isZang){
				// 采用藏文
				mText.setTypeface(ft);
				mText.setTextSize(org_size+size);
				mText.setText(zang_str);
				
			}else{
				mText.setTypeface(Typeface.DEFAULT);
				mText.setTextSize(org_size);
				mText.setText(en_str);
			}
		}else if (mWidget instanceof RadioButton){
			RadioButton mRadio= (RadioButton) mWidget;
			if(isZang){
				// 采用藏文
				mRadio.setTypeface(ft);
				mRadio.setTextSize(org_size+size);
				mRadio.setText(zang_str);
				
			}else{
				mRadio.setTypeface(Typeface.DEFAULT);
				mRadio.setTextSize(org_size);
				mRadio.setText(en_str);
			}
		}
	}
   
    /**
     * Always applies the bundled Tibetan font, fake bold, size org_size and str, with no choice of
     * language.
     */
    public static void setZFonts(	Context context,
							    	View mWidget,
									String str, float org_size) 
    {
    	Typeface fonts = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
    	
    	if (mWidget instanceof Button) 
		{
			Button mButton = (Button) mWidget;
			mButton.setTypeface(fonts);
			// getPaint() returns the paint the widget draws with, so fake bold stays on for any
			// later text as well.
			TextPaint tp = mButton.getPaint();  
			tp.setFakeBoldText(true);
			mButton.setTextSize(org_size);
			mButton.setText(str);
			
		}else if (mWidget instanceof TextView){
			TextView mText= (TextView) mWidget;
			mText.setTypeface(fonts);
			TextPaint tp = mText.getPaint();  
			tp.setFakeBoldText(true);
			mText.setTextSize(org_size);
			mText.setText(str);

		}else if (mWidget instanceof RadioButton){
			RadioButton mRadio= (RadioButton) mWidget;
			mRadio.setTypeface(fonts);
			TextPaint tp = mRadio.getPaint();  
			tp.setFakeBoldText(true);
			mRadio.setTextSize(org_size);
			mRadio.setText(str);
		}
	}
    
    public static void setEditHint(	Context context,
	    							View mWidget,
									String str, float org_size) 
    {
    	// Only an EditText is changed; the typeface covers both its hint and typed text.
    	if (mWidget instanceof EditText) {			
    		EditText mEdit= (EditText) mWidget;
    		Typeface fonts = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
    		mEdit.setTypeface(fonts);
    		mEdit.setHint(str);
		}
    }
    
    public static void setAutoFonts(	Context context,
			    						View mWidget,
										String str, float org_size) 
    {
    	// The choice rests on whether str holds any Tibetan letter; non-Tibetan strings only
    	// replace the text, so a widget set to Tibetan earlier keeps its typeface, fake bold and
    	// size.
    	if(Utils.isZangWen(str)){    		
	    	Typeface fonts = Typeface.createFromAsset(context.getAssets(), "himalaya.ttf");
	    	
	    	if (mWidget instanceof Button) 
			{
				Button mButton = (Button) mWidget;
				mButton.setTypeface(fonts);
				TextPaint tp = mButton.getPaint();  
				tp.setFakeBoldText(true);
				mButton.setTextSize(org_size);
				mButton.setText(str);
				
			}else if (mWidget instanceof TextView){
				TextView mText= (TextView) mWidget;
				mText.setTypeface(fonts);
				TextPaint tp = mText.getPaint();  
				tp.setFakeBoldText(true);
				mText.setTextSize(org_size);
				mText.setText(str);
	
			}else if (mWidget instanceof RadioButton){
				RadioButton mRadio= (RadioButton) mWidget;
				mRadio.setTypeface(fonts);
				TextPaint tp = mRadio.getPaint();  
				tp.setFakeBoldText(true);
				mRadio.setTextSize(org_size);
				mRadio.setText(str);
			}
    	}else{
    		if (mWidget instanceof Button) {			
				Button mButton = (Button) mWidget;
				mButton.setText(str);
			}else if(mWidget instanceof TextView){
				TextView mText= (TextView) mWidget;
				mText.setText(str);
	
			}else if(mWidget instanceof RadioButton){
				RadioButton mRadio= (RadioButton) mWidget;
				mRadio.setText(str);
			}

    	}
	}
}
