package com.galmemex.xyrh.ui;

/**
 * 藏文内容的应用页，与HanWebViewActivity是同一界面
 */
public class ZangWebViewActivity extends HanWebViewActivity {
}
