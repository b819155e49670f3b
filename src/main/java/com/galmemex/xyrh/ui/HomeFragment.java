/*
 * Builds the home screen: a banner carousel, a calendar card for today, a news list and an app
 * grid. onCreate fires three requests through requestUrl, and each result comes back through
 * showDetailData, keyed by tag, which fills the views that initView bound in onViewCreated. Banner
 * and news clicks open WebViewActivity, and grid clicks open one of two web activities depending
 * on content type. The switch button flips App.is_zang and restarts XYRHActivity, so screens built
 * afterwards read the new value.
 */
package com.galmemex.xyrh.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmemex.xyrh.adapter.AppAdapter;
import com.galmemex.xyrh.adapter.VideoAdapter;
import com.galmemex.xyrh.app.App;
import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.bean.ADInfo;
import com.galmemex.xyrh.bean.TApp;
import com.galmemex.xyrh.bean.TBanners;
import com.galmemex.xyrh.bean.TDay;
import com.galmemex.xyrh.bean.TVideo;
import com.galmemex.xyrh.utils.TMediaPlayer;
import com.galmemex.xyrh.utils.TSetFont;
import com.galmemex.xyrh.utils.Utils;
import com.galmemex.xyrh.widget.ImageCycleView;
import com.galmemex.xyrh.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * View references stay null until initView runs, and the fields are declared below the methods
 * that use them.
 */
public class HomeFragment extends BaseFragment {

	// 加载图片相关设置
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.iv_defalut_load)
			.showImageForEmptyUri(R.drawable.iv_defalut_load)
			.showImageOnFail(R.drawable.iv_defalut_load).cacheInMemory(true)
			.cacheOnDisc(true).build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These requests go out before any view exists, yet showDetailData writes into views bound
		// in initView, so handling their results relies on delivery after onViewCreated. The news
		// request passes "1" when App.is_zang is true and "2" otherwise.
		super.onCreate(savedInstanceState);

		/* 获取幻灯片图片 */
		requestUrl.getBanners(App.user_id, App.phone);

		/* 日历 */
		requestUrl.getTodayCalendar("", "", "");

		/* 当日新闻 */
		requestUrl.getTodayNews(App.is_zang ? "1" : "2");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the layout root's own layout parameters are not
		// resolved against container; the framework attaches the returned view itself.
		View _view = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_home, null);
		return _view;
	}

	@Override
	protected void showDetailData(int tag, Object obj) {
		super.showDetailData(tag, obj);

		// Each banner becomes an ADInfo whose url is the image address and whose content is the
		// click target. The carousel is updated only for a non-empty result, so a null or empty
		// list leaves it as it was.
		if (tag == requestUrl.TAG_GETBANNERS) { // 获取幻灯片图片
			List<TBanners> mBanners = (List<TBanners>) obj;
			if (mBanners != null && mBanners.size() > 0) { // 不为空
				for (TBanners d : mBanners) {
					ADInfo _info = new ADInfo();
					_info.setUrl(d.mImageUrl);
					_info.setContent(d.mTargetUrl);
					// infos is a field that is appended to and never cleared here, so it holds
					// every banner from every banner response received.
					infos.add(_info);
				}
				mCView.setImageResources(infos, mAdCycleViewListener);
			}
		} else if (tag == requestUrl.TAG_GETTODAY) { // 当日日历

			// Only the first day in the result is used. A null or empty list throws inside the
			// try, the exception is dropped, and curDay and the calendar labels keep their
			// previous state.
			try {
				List<TDay> mList = (List<TDay>) obj;
				curDay = mList.get(0);

				setData();
			} catch (Exception ex) {
			}
		} else if (tag == requestUrl.TAG_GETNEWS) { // 新闻列表
			try {
				// A new adapter is built for each response, and the list is then resized so every
				// row shows at full height.
				mVideoList = (List<TVideo>) obj;
				videoAdapter = new VideoAdapter(getActivity(), mVideoList);
				lv.setAdapter(videoAdapter);
				setListViewHeightBasedOnChildren();
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						// arg2 is the clicked row position, which indexes mVideoList directly
						// because the adapter was built from that same list.
						TVideo curVideo = mVideoList.get(arg2);
						
						Intent intent = new Intent();
						// The detail page address is formed by appending the item's mID as the id
						// query value.
						intent.putExtra("url","http://203.0.113.11/mobile/news_detail.aspx?id="+curVideo.mID);
						intent.putExtra("title",App.is_zang?"":"");
						intent.setClass(getActivity(), WebViewActivity.class);
						startActivity(intent);
					}
				});

			} catch (Exception ex) {

			}
		}
	}

	/**
	 * 设置ListView的高度
	 */
	public void setListViewHeightBasedOnChildren() {
		// Measures each row with measure(0, 0), which passes unspecified specs, and sums the
		// heights, then adds one divider between each pair of rows. Example: three 100px rows with
		// a 2px divider give 300 + 2 * 2 = 304px. It reads videoAdapter and lv, so both must be
		// set first.
		int totalHeight = 0;
		for (int i = 0; i < videoAdapter.getCount(); i++) {
			View listItem = videoAdapter.getView(i, null, lv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = lv.getLayoutParams();
		params.height = totalHeight
				+ (lv.getDividerHeight() * (videoAdapter.getCount() - 1));
		// Reassigning the params requests a new layout so the computed height takes effect.
		lv.setLayoutParams(params);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView must come first, because initZViews uses btnSearch, which initView assigns.
		initView(view);
		initZViews(view);
	}

	private void initView(final View view) {
		mCView = (ImageCycleView) view.findViewById(R.id.view_circle);

		gv = (GridView) view.findViewById(R.id.gview);

		btnMore = (Button) view.findViewById(R.id.btn_more);
		btnMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the static category list is null or empty, the button shows a toast instead
				// of opening AppActivity.
				if (ApplicationMain.category_lists != null
						&& ApplicationMain.category_lists.size() > 0) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), AppActivity.class);
					getActivity().startActivity(intent);
				} else {
					MyToast.show1(
							getActivity(),
							App.is_zang ? ""
									: "");
				}
			}
		});

		btnSearch = (Button) view.findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is flipped before XYRHActivity starts and the host activity finishes,
				// so views created afterwards read the new value.
				App.is_zang = !App.is_zang;
				Intent intent = new Intent();
				intent.setClass(getActivity(), XYRHActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
		});

		tvCalendarDate = (TextView) view.findViewById(R.id.iv_calendar_date); //日期
		tvCurDate = (TextView) view.findViewById(R.id.iv_cur_day); //当日
		tvCalendarJiXiong = (TextView) view
				.findViewById(R.id.iv_calendar_jixiong); //吉凶
		tvCalendarWeek = (TextView) view.findViewById(R.id.iv_calendar_week); //周
		tvCalendarWuXing = (TextView) view.findViewById(R.id.iv_calendar_wuxing); //五行
		tvCalendarXingZuo = (TextView) view.findViewById(R.id.iv_calendar_xingzuo); //星座
		tvCalendarDetail = (TextView) view.findViewById(R.id.iv_calendar_detail); //详细
		
		
		// The today label comes from the device date at view creation, independent of the calendar
		// response.
		tvCurDate.setText(Utils.getCurDate()); //设置当日
		
		lv = (ListView) view.findViewById(R.id.lv_video);

		//语音播放
		view.findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The clip's file name embeds Utils.getCurDate(), so the audio played follows the
				// device date.
				String cur_day = Utils.getCurDate();
				
				String url =  "http://203.0.113.20:8090/calendar_ds/ftptibet/luck_"+cur_day+".ogg";
				new TMediaPlayer().ASycPlay(url, null);
			}
		});
	}

	private void initZViews(View view) {
		// Only when App.is_zang is true do the switch button's background and the fonts of four
		// views change; otherwise the layout defaults stay.
		if (App.is_zang) {
			btnSearch.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.iv_change_zang));

			TSetFont.setZFonts(getActivity(),
					view.findViewById(R.id.textView1),
					"", 20);
			TSetFont.setZFonts(getActivity(),
					view.findViewById(R.id.btn_more),
					"", 20);
			TSetFont.setZFonts(getActivity(),
					view.findViewById(R.id.textView2),
					"",
					20);

			TSetFont.setZFonts(getActivity(),
					view.findViewById(R.id.btnPlay),
					"", 22);

		}
	}

	private void setData() {	
			// Does nothing until a calendar response has set curDay. Each of the six labels gets
			// its font at dip2px(9) before its text is set. The date line joins year, month and
			// day with two spaces, and the "" + prefix turns each other field into a string.
			if (curDay != null) {

				TSetFont.SetZangFont(tvCalendarDate, getActivity(), dip2px(9), "");
				TSetFont.SetZangFont(tvCalendarJiXiong, getActivity(), dip2px(9),
						"");
				TSetFont.SetZangFont(tvCalendarWeek, getActivity(), dip2px(9), "");
				TSetFont.SetZangFont(tvCalendarWuXing, getActivity(), dip2px(9), "");
				TSetFont.SetZangFont(tvCalendarXingZuo, getActivity(), dip2px(9),
						"");
				TSetFont.SetZangFont(tvCalendarDetail, getActivity(), dip2px(9),
						"");

				tvCalendarDate.setText(curDay.tibet_year + "  "
						+ curDay.tibet_month + "  " + curDay.tibet_mday);
				tvCalendarJiXiong.setText("" + curDay.ji_xiong);
				tvCalendarWeek.setText("" + curDay.tibet_week);
				tvCalendarWuXing.setText("" + curDay.wu_xing);
				tvCalendarXingZuo.setText("" + curDay.xing_zuo);
				tvCalendarDetail.setText(curDay.luck_detail);
			}
	}

	/* 图片播放 */
	private ImageCycleView mCView = null;
	private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			// 单击图片处理事件
			if (info.getContent().contains("http")) {
				Intent intent = new Intent();

				intent.putExtra("url", info.getContent());
				intent.putExtra("title", "");
				intent.setClass(getActivity(), WebViewActivity.class);
				startActivity(intent);

			}
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// Delegates loading to the Universal Image Loader singleton with the shared options,
			// which supply the placeholder and caching rules.
			ImageLoader.getInstance().displayImage(imageURL, imageView,
					options);// 此方法必须重写，否则不显示图片

		}
	};

	/*app*/
	private GridView gv = null;
	private AppAdapter appAdapter = null;
	private Button btnMore = null;
	private Button btnSearch = null;


	//日历 相关
	private TextView tvCalendarDate = null;
	private TextView tvCurDate = null; //当日
	private TextView tvCalendarJiXiong = null;
	private TextView tvCalendarWeek = null;
	private TextView tvCalendarWuXing = null;
	private TextView tvCalendarXingZuo = null;
	private TextView tvCalendarDetail = null;
	/**
	 * Set only from the first element of a calendar response and read by setData.
	 */
	private TDay curDay = null; //当日日历
	
	//新闻列表
	private VideoAdapter videoAdapter = null;
	private ListView lv = null;
	/**
	 * Replaced on each news response. The row listener reads it at click time, so a later response
	 * changes which item a position maps to.
	 */
	private List<TVideo> mVideoList =null; //新闻列表
	public void initGV() {
		// Binds the grid to ApplicationMain.app_lists in three columns. The grid width is getXPx()
		// minus dip2px(16), and each column is getXPx() minus dip2px(37), divided by 3. For
		// example, if getXPx() returns 1080 and dip2px(37) returns 111, each column is 969 / 3 =
		// 323. gv must already be bound by initView.
		appAdapter = new AppAdapter(getActivity(), ApplicationMain.app_lists);
		gv.setAdapter(appAdapter);

		ViewGroup.LayoutParams lps = gv.getLayoutParams();
		lps.width = getXPx() - dip2px(16);
		gv.setLayoutParams(lps);
		gv.setNumColumns(3);
		gv.setColumnWidth((getXPx() - dip2px(37)) / 3);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// mContentType 1 opens ZangWebViewActivity and any other value opens
				// HanWebViewActivity; both receive moda 2 and the item's mID as cur_id.
				TApp obj = ApplicationMain.app_lists.get(arg2);
				if (obj.mContentType == 1) { // 藏文
					Intent intent = new Intent();
					intent.putExtra("moda", 2);
					intent.putExtra("cur_id", obj.mID);
					intent.setClass(getActivity(),
							ZangWebViewActivity.class);
					startActivity(intent);
				} else { // 汉文
					Intent intent = new Intent();
					intent.putExtra("moda", 2);
					intent.putExtra("cur_id", obj.mID);
					intent.setClass(getActivity(), HanWebViewActivity.class);
					startActivity(intent);
				}

				
			}
		});
	}
	
}
