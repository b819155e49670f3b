/*
 * Hosts the web pages of an app entry in a WebView. onCreate reads "moda" and "cur_id" from the
 * intent. With moda 1, cur_id names a single function; otherwise it names an app whose functions
 * may get a bottom bar of equal-width tabs. Every load goes through displayUrl, often from worker
 * threads. displayUrl records lastUrl, posts loadUrl to the UI thread and sends message 0, so
 * changeBottom then adjusts the top bar, the share buttons and the tab bar. Back steps through the
 * WebView history before finishing.
 */
package com.galmemex.xyrh.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.bean.TApp;
import com.galmemex.xyrh.bean.TAppFunction;
import com.galmemex.xyrh.bean.TUrlRequest;
import com.galmemex.xyrh.utils.ImageUtil;
import com.galmemex.xyrh.utils.TSetFont;
import com.galmemex.xyrh.utils.Utils;
import com.galmemex.xyrh.widget.MyToast;
import com.galmemex.xyrh.widget.TMyDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class HanWebViewActivity extends BaseActivity {
	/**
	 * Loading dialog. It is created by handler message 1, then dismissed and reset to null by
	 * onPageFinished.
	 */
	private TMyDialog processDialog = null;
	private WebView webview;

	/**
	 * Font file used for tab labels; the title uses "himalaya.ttf" instead.
	 */
	String fontName = "DDC_Uchen.ttf";
	int cur_id = 0;
	/**
	 * Display mode from the intent. A value of 1 shows one function and any other value shows an
	 * app; only 2 lets changeBottom hide the top bar.
	 */
	int moda = 0;
	/**
	 * Set by displayUrl to the most recently requested address; changeBottom matches it against
	 * the function URLs.
	 */
	TUrlRequest lastUrl = null;
	TApp curApp = null;
	TAppFunction curFunction = null;
	/**
	 * Written by onCreate and by tab-click worker threads. shouldOverrideUrlLoading reads its
	 * host.
	 */
	String url = "";
	LinearLayout llyBottom = null;
	RelativeLayout topBar = null;
	Button btnShare2 = null;

	/**
	 * Holds one tab view per function, each tagged with its TAppFunction; changeNav walks this
	 * list.
	 */
	private List<View> navViewList = new ArrayList<View>();

	/**
	 * Created with the activity on the main thread, so worker threads route UI changes through it.
	 * Message 0 updates the bars, 1 opens the loading dialog, and 3 highlights the tab whose id is
	 * in msg.obj.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Messages that arrive after onDestroy has cleared webview are dropped here.
			if (webview == null) {
				return;
			}
			if (msg.what == 0) {

				changeBottom();

			} else if (msg.what == 1) {
				processDialog = MyToast.createAnimDialog(HanWebViewActivity.this);

			} else if (msg.what == 3) {

				// msg.obj is parsed from its string form, so it must hold an integer function id.
				changeNav(Integer.parseInt(msg.obj.toString()));
			}

		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_wb_app);

		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Both extras stay 0 when absent.
		if (getIntent().hasExtra("moda")) {
			moda = getIntent().getIntExtra("moda", 0);
		}

		if (getIntent().hasExtra("cur_id")) {
			cur_id = getIntent().getIntExtra("cur_id", 0);
		}

		webview = (WebView) findViewById(R.id.wb);
		llyBottom = (LinearLayout) findViewById(R.id.lly_bottom);
		topBar = (RelativeLayout) findViewById(R.id.titlebar);

		btnShare2 = (Button) findViewById(R.id.btn_share2);

		if (moda == 1) {
			((FrameLayout.LayoutParams) webview.getLayoutParams()).setMargins(0, 0, 0, 0);

			// The function is looked up first because its mAppID is needed to find the owning app,
			// which the click log and changeBottom use.
			curFunction = ApplicationMain.geFunction(cur_id);
			curApp = ApplicationMain.getApp(curFunction.mAppID);
			TSetFont.setFontsAuto(this, (TextView) findViewById(R.id.tv_title),
					curFunction.mName, curFunction.mNameZang,
					App.is_zang, 16, 2, "himalaya.ttf");

			// mZangUrl is used only when App.is_zang is set and the URL contains "http"; otherwise
			// mHanUrl is used.
			if (App.is_zang && curFunction.mZangUrl.contains("http")) {
				url = curFunction.mZangUrl;
			} else {
				url = curFunction.mHanUrl;
			}

		} else {
			curApp = ApplicationMain.getApp(cur_id);
			TSetFont.setFontsAuto(this, (TextView) findViewById(R.id.tv_title),
					curApp.mName, curApp.mNameZang,
					App.is_zang, 16, 2, "himalaya.ttf");

			// When mISShowNav is 1, one tab per function is inflated into llyBottom. Any other
			// value builds no tabs and zeroes the WebView margins instead.
			if (curApp.mISShowNav == 1) {
				for (int i = 0; i < curApp.mFunctions.size(); i++) {
					View navView = LayoutInflater.from(this).inflate(R.layout.item_nav, null);
					llyBottom.addView(navView);
					ImageView view1 = (ImageView) navView.findViewById(R.id.img_app);
					TextView tv = (TextView) navView.findViewById(R.id.tv_app_name);

					TSetFont.setFontsAuto(this, tv, curApp.mFunctions.get(i).mName,
							curApp.mFunctions.get(i).mNameZang,
							App.is_zang, 10, 2, fontName);

					// addView must come first: the view is inflated without a parent, and only
					// adding it gives it LinearLayout params. Each tab then gets an equal share of
					// the screen width, for example 1080 px over 4 functions gives 270 px each.
					LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) navView.getLayoutParams();
					lps.width = getXPx() / curApp.mFunctions.size();
					navView.setTag(curApp.mFunctions.get(i));
					navView.setOnClickListener(new OnFunctionClick());
					navViewList.add(navView);

				}
			} else {
				((FrameLayout.LayoutParams) webview.getLayoutParams()).setMargins(0, 0, 0, 0);
			}

			// For the app's first function, the choice depends on mLau not being 3, not on the
			// "http" check used elsewhere.
			if (App.is_zang && curApp.mLau != 3) {
				url = curApp.mFunctions.get(0).mZangUrl;
			} else {
				url = curApp.mFunctions.get(0).mHanUrl;
			}
			// Highlights the first tab to match the page loaded first. When no tabs were built,
			// the list is empty and nothing changes.
			changeNav(curApp.mFunctions.get(0).mID);
		}

		requestUrl.postClickLog(App.user_id, App.phone, curApp.mID + "", curApp.mName);

		webview.setWebViewClient(new AppPageClient());

		webview.getSettings().setJavaScriptEnabled(true);
		webview.setDownloadListener(new MyWebViewDownLoadListener());
		// Exposes this activity to page scripts under the name "goBack". Scripts call such methods
		// on a thread other than the main one, which is why backFromJs and closeFromJs hop to the
		// UI thread.
		webview.addJavascriptInterface(this, "goBack");

		// Opens the loading dialog through the handler before the first load starts;
		// onPageFinished closes it.
		mHandler.obtainMessage(1).sendToTarget();
		new Thread() {
			public void run() {
				super.run();
				displayUrl(url);

			};
		}.start();

		initZViews();

	}


	public void saveImage() {
		// 截取整个网页内容，拼接底图后保存并分享
		Picture picture = webview.capturePicture();
		// ARGB_8888 takes 4 bytes per pixel, so a page 1080 by 5000 pixels needs about 21.6 MB.
		Bitmap b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		picture.draw(c);

		// The file is named from Utils.getCurTime() plus ".jpg" and placed in an "xyrh" folder on
		// external storage.
		String imageNames = Utils.getCurTime() + ".jpg";
		String imagePath = Environment.getExternalStorageDirectory()
				+ File.separator + "xyrh";
		String imageFilePath = imagePath + "/" + imageNames;

		File f = new File(imageFilePath);
		// mkdirs creates any missing parent folders and simply returns false if the folder already
		// exists.
		if (!f.exists()) {
			File imageDir = new File(imagePath);
			imageDir.mkdirs();
		}

		try {
			FileOutputStream fos = new FileOutputStream(f.getAbsoluteFile());

			if (fos != null) {
				// Appends the share_bottom drawable beneath the page with
				// ImageUtil.mergeBitmap_TB, then writes the result as JPEG at quality 90. Any
				// failure in writing or sharing is only printed.
				b = ImageUtil.mergeBitmap_TB(b, ImageUtil.drawableToBitmap(getResources()
						.getDrawable(R.drawable.share_bottom)), false);

				b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.close();

				Uri imageUri = Uri.fromFile(new File(imageFilePath));

				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
				shareIntent.setType("image/*");
				startActivity(Intent.createChooser(shareIntent, "分享"));
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	public void shareUrl() {
		try {
			// The content height and the encoded current address become query parameters of a
			// share page link, which is sent as plain text through a chooser.
			String height = webview.getContentHeight() + "";
			String url = webview.getUrl();
			// Encoding keeps the page's own "?" and "=" apart from the outer query; for example
			// "a?b=1" becomes "a%3Fb%3D1".
			String url_t = URLEncoder.encode(url, "UTF-8");
			String share_url = "http://203.0.113.20:8090/xyrh/share/html/index.html?url=" + url_t
					+ "&height=" + height;

			Intent textIntent = new Intent(Intent.ACTION_SEND);
			textIntent.setType("text/plain");
			textIntent.putExtra(Intent.EXTRA_TEXT, "发现了一个好玩的藏文链接,详情点击" + share_url);
			startActivity(Intent.createChooser(textIntent, "分享"));

		} catch (Exception e) {

		}
	}

	private void initZViews() {

		// The close button gets its label only when App.is_zang is set; otherwise it keeps the
		// layout's text.
		if (App.is_zang) {
			TSetFont.setZFonts(this, findViewById(R.id.btn_close),
					"\u0f66\u0f92\u0f7c\u0f0b\u0f62\u0f92\u0fb1\u0f42", 22);

		}
	}

	/**
	 * Highlights the tapped function's tab at once on the UI thread. It then chooses the URL on a
	 * worker thread and loads it through displayUrl.
	 */
	private class OnFunctionClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			final TAppFunction tag = (TAppFunction) v.getTag();
			changeNav(tag.mID);

			new Thread() {
				public void run() {
					super.run();
					if (App.is_zang && tag.mZangUrl.contains("http")) {
						url = tag.mZangUrl;
					} else {
						url = tag.mHanUrl;
					}
					displayUrl(url);

				};
			}.start();
		}
	}

	/**
	 * Runs on the main thread for message 0 after every displayUrl. In moda 2 with mISShowTopBar
	 * 0, the top bar is hidden and the floating btnShare2 is shown; otherwise the reverse, with
	 * btn_share wired. Either button saves an image when mShareType is 1 and shares the link
	 * otherwise.
	 */
	private void changeBottom() {

		if (moda == 2 && curApp != null && curApp.mISShowTopBar == 0) {
			if (topBar != null) {
				topBar.setVisibility(View.GONE);
				btnShare2.setVisibility(View.VISIBLE);
				btnShare2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (curApp.mShareType == 1) {
							saveImage();
						} else {
							shareUrl();
						}
					}
				});
			}
		} else {
			if (topBar != null) {
				btnShare2.setVisibility(View.GONE);
				topBar.setVisibility(View.VISIBLE);
				findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (curApp.mShareType == 1) {
							saveImage();
						} else {
							shareUrl();
						}
					}
				});
			}
		}

		// The tab bar stays visible only while lastUrl equals one of the functions' own URLs, and
		// it reserves a 40 dp bottom margin (120 px at density 3). Any other page, such as a
		// followed link, hides the bar and gives the WebView its full height.
		if (moda == 2 && curApp.mISShowNav == 1 && curApp.mISShowTopBar == 0) {
			boolean is_hidden = true;
			for (int i = 0; i < curApp.mFunctions.size(); i++) {
				if (curApp.mFunctions.get(i).mHanUrl.equals(lastUrl.url)
						|| curApp.mFunctions.get(i).mZangUrl.equals(lastUrl.url)) {
					is_hidden = false;
					break;
				}
			}

			if (is_hidden) {
				FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) webview.getLayoutParams();
				lps.setMargins(0, 0, 0, 0);
				if (llyBottom != null) {
					llyBottom.setVisibility(View.GONE);
				}

			} else {
				FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) webview.getLayoutParams();
				lps.setMargins(0, 0, 0, dip2px(40));
				if (llyBottom != null) {
					llyBottom.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	/**
	 * Recolors every tab. The matching function gets tab_press text and a full-color icon; all
	 * others get tab_normal text and a grayscale icon. An id that matches no tab grays them all.
	 */
	private void changeNav(int function_id) {

		for (int i = 0; i < navViewList.size(); i++) {
			TAppFunction tag = (TAppFunction) navViewList.get(i).getTag();
			if (tag.mID == function_id) {
				((TextView) navViewList.get(i).findViewById(R.id.tv_app_name)).setTextColor(getResources()
						.getColor(R.color.tab_press));
				ColorMatrix matrix = new ColorMatrix();
				// A saturation of 1 leaves the icon's colors unchanged, while 0 below turns it
				// grayscale.
				matrix.setSaturation(1);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				((ImageView) navViewList.get(i).findViewById(R.id.img_app)).setColorFilter(filter);

			} else {
				((TextView) navViewList.get(i).findViewById(R.id.tv_app_name)).setTextColor(getResources()
						.getColor(R.color.tab_normal));
				ColorMatrix matrix = new ColorMatrix();
				matrix.setSaturation(0);
				ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
				((ImageView) navViewList.get(i).findViewById(R.id.img_app)).setColorFilter(filter);

			}
		}
	}

	/**
	 * Downloads are not saved in this activity; the download URL is handed to whatever app handles
	 * ACTION_VIEW.
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition,
				String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}

	}

	private class AppPageClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String new_url) {
			// 其他网站的链接交给浏览器打开，不在带有JS接口的页面中运行
			String host = Uri.parse(url).getHost();
			// The host is taken from the url field, meaning the last URL chosen by onCreate or a
			// tab, not the page shown now. A null host also sends the link out.
			if (host == null || !host.equals(Uri.parse(new_url).getHost())) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new_url)));
				return true;
			}
			// Same-host links still go through displayUrl so lastUrl and the bars update.
			// Returning true stops the WebView from also loading the link by itself.
			new Thread() {
				public void run() {
					super.run();
					displayUrl(new_url);

				};
			}.start();
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Runs for every finished page, but the dialog exists only after message 1, so later
			// pages find it already null.
			if (processDialog != null) {
				processDialog.dismiss();
				processDialog = null;
			}
		}
	}

	protected void displayUrl(final String url) {
		lastUrl = new TUrlRequest(url, null);
		// WebView只能在主线程中调用
		runOnUiThread(new Runnable() {
			public void run() {
				if (webview != null) {
					webview.loadUrl(url);
				}
			}
		});
		// When displayUrl is called off the main thread, this message is queued after the loadUrl
		// runnable. changeBottom therefore runs once the load has been issued, not once the page
		// has finished.
		mHandler.obtainMessage(0).sendToTarget();
	}

	/**
	 * Hops to the UI thread because goBack calls WebView methods, and those must run on the main
	 * thread.
	 */
	public void backFromJs() {
		runOnUiThread(new Runnable() {
			public void run() {
				goBack();
			}
		});
	}

	public void closeFromJs() {
		runOnUiThread(new Runnable() {
			public void run() {
				finish();
			}
		});
	}

	/**
	 * The back key is always consumed here, stepping back through page history first; other keys
	 * get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Finishes the activity only once the WebView has no earlier page left to return to.
	 */
	private void goBack() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		webview.destroy();
		// Clearing the field makes handler messages and UI runnables that arrive later do nothing.
		webview = null;
		this.setContentView(R.layout.layout_crash);
		super.onDestroy();
	}

}
