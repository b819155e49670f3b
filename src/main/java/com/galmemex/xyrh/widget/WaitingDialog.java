/*
 * Modal waiting dialog that shows two prompt lines from the dialog_waiting layout: one in a
 * ZangTextView and one in a plain TextView. The texts from the constructor or from show(String,
 * String) are kept in fields. onCreate copies them into the views once the layout exists, and show
 * writes straight into views that already exist.
 */
package com.galmemex.xyrh.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galmemex.xyrh.ui.R;

public class WaitingDialog extends Dialog {
	private static final String TAG = "WaitingDialog";
	
	private ZangTextView textViewPrompt;
	private String prompt_zang;
	
	private TextView textViewPromptHan;
	private String prompt_han;
	
	public WaitingDialog(Context context, String prompt_zang, String prompt_han){
		super(context, R.style.waitingDialogStyle);
		this.prompt_zang = prompt_zang;
		this.prompt_han = prompt_han;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the findViewById calls, or they return null.
		setContentView(R.layout.dialog_waiting);
		
		textViewPrompt = (ZangTextView) findViewById(R.id.textview_dialog);
		textViewPrompt.setText(this.prompt_zang);
		textViewPromptHan = (TextView) findViewById(R.id.textview_dialog_han);
		textViewPromptHan.setText(this.prompt_han);
		
		//按空白处不能取消dialog	
		setCanceledOnTouchOutside(false);
		// 按返回键不能取消
		setCancelable(false);
	}
	
	public void show(String prompt_zang, String prompt_han){
		this.prompt_zang = prompt_zang;
		// 视图在onCreate之前尚未创建，届时会使用保存的文本
		if (this.textViewPrompt != null) {
			this.textViewPrompt.setText(this.prompt_zang);
		}
		this.prompt_han = prompt_han;
		if (this.textViewPromptHan != null) {
			this.textViewPromptHan.setText(this.prompt_han);
		}
		// This is the no-argument Dialog.show(); the first call triggers onCreate.
		WaitingDialog.this.show();
	}

}
