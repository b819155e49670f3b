/*
 * Keeps a shown Dialog and its AnimationDrawable together in public fields, so both travel as one
 * value.
 */
package com.galmemex.xyrh.widget;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;

/**
 * Dialog传输
 */
public class TMyDialog {
	public Dialog showDialog = null;
	public AnimationDrawable animaDrawable = null;
	
	public TMyDialog(Dialog dialog,AnimationDrawable anim){
		showDialog = dialog;
		animaDrawable = anim;
	}
	
	public void dismiss(){
		showDialog.dismiss();
		// Only the dialog reference is cleared; animaDrawable stays set.
		showDialog = null;
	}

}
