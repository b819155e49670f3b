package org.fenneza.type;

public final class R
{
	public static final class anim
	{
		public static final int in_from_left = 0x7f040000;
		public static final int in_from_right = 0x7f040001;
		public static final int loading_animation = 0x7f040002;
		public static final int out_to_left = 0x7f040003;
		public static final int out_to_right = 0x7f040004;
	}

	public static final class array
	{
		public static final int app = 0x7f080000;
		public static final int bottom_nav_bar_all = 0x7f080002;
		public static final int bottom_nav_bar_home = 0x7f080001;
		public static final int bottom_nav_bar_my = 0x7f080003;
	}

	public static final class attr
	{
	}

	public static final class color
	{
		public static final int bg_back_press = 0x7f09002e;
		public static final int bg_btn_normal = 0x7f090019;
		public static final int bg_btn_press = 0x7f09001a;
		public static final int bg_btn_press2 = 0x7f09001b;
		public static final int bg_sss = 0x7f09002f;
		public static final int bg_topbar = 0x7f090015;
		public static final int bg_topbar_press = 0x7f090016;
		public static final int black = 0x7f090013;
		public static final int bright_foreground_dark = 0x7f090018;
		public static final int btn_bg1 = 0x7f090026;
		public static final int btn_bg2 = 0x7f090027;
		public static final int btn_send1 = 0x7f090029;
		public static final int btn_send2 = 0x7f09002a;
		public static final int category_tab_highlight_bg = 0x7f090034;
		public static final int category_tab_highlight_dark_bg = 0x7f090035;
		public static final int category_tab_highlight_text = 0x7f090032;
		public static final int category_tab_highlight_text_dark = 0x7f090033;
		public static final int category_tab_text = 0x7f090030;
		public static final int category_tab_text_dark = 0x7f090031;
		public static final int dialog_bg = 0x7f09002c;
		public static final int dialog_btn_bg = 0x7f09002d;
		public static final int exam_item_bg = 0x7f090022;
		public static final int exam_topbar_bg = 0x7f090021;
		public static final int gray_0 = 0x7f090008;
		public static final int gray_1 = 0x7f090009;
		public static final int gray_2 = 0x7f09000a;
		public static final int gray_3 = 0x7f09000b;
		public static final int gray_4 = 0x7f09000c;
		public static final int gray_5 = 0x7f09000d;
		public static final int gray_6 = 0x7f09000e;
		public static final int gray_7 = 0x7f09000f;
		public static final int gray_8 = 0x7f090010;
		public static final int green_1 = 0x7f090000;
		public static final int green_2 = 0x7f090001;
		public static final int green_3 = 0x7f090002;
		public static final int green_4 = 0x7f090003;
		public static final int green_5 = 0x7f090004;
		public static final int input_line = 0x7f090036;
		public static final int line_color = 0x7f090017;
		public static final int login_btn_bg = 0x7f090037;
		public static final int orange = 0x7f090011;
		public static final int page_bg = 0x7f090038;
		public static final int red_1 = 0x7f090005;
		public static final int red_2 = 0x7f090006;
		public static final int red_3 = 0x7f090007;
		public static final int sl_tab_text = 0x7f09003b;
		public static final int split_bg = 0x7f090028;
		public static final int split_line = 0x7f09002b;
		public static final int tab_normal = 0x7f09001c;
		public static final int tab_normal2 = 0x7f09001f;
		public static final int tab_press = 0x7f09001d;
		public static final int tab_press2 = 0x7f09001e;
		public static final int testcolor_1 = 0x7f090023;
		public static final int testcolor_2 = 0x7f090024;
		public static final int testcolor_3 = 0x7f090025;
		public static final int text_color_title = 0x7f09003a;
		public static final int text_color_title_1 = 0x7f090039;
		public static final int topbar_bg = 0x7f090020;
		public static final int transparent = 0x7f090014;
		public static final int white = 0x7f090012;
	}

	public static final class dimen
	{
		public static final int activity_horizontal_margin = 0x7f0a0000;
		public static final int activity_vertical_margin = 0x7f0a0001;
		public static final int dimen_0 = 0x7f0a0003;
		public static final int dimen_1 = 0x7f0a0004;
		public static final int dimen_10 = 0x7f0a000a;
		public static final int dimen_11 = 0x7f0a000b;
		public static final int dimen_12 = 0x7f0a000c;
		public static final int dimen_14 = 0x7f0a000d;
		public static final int dimen_16 = 0x7f0a000e;
		public static final int dimen_2 = 0x7f0a0005;
		public static final int dimen_20 = 0x7f0a000f;
		public static final int dimen_24 = 0x7f0a0010;
		public static final int dimen_26 = 0x7f0a0011;
		public static final int dimen_28 = 0x7f0a0012;
		public static final int dimen_30 = 0x7f0a0013;
		public static final int dimen_32 = 0x7f0a0014;
		public static final int dimen_36 = 0x7f0a0015;
		public static final int dimen_4 = 0x7f0a0006;
		public static final int dimen_40 = 0x7f0a0016;
		public static final int dimen_42 = 0x7f0a0017;
		public static final int dimen_44 = 0x7f0a0018;
		public static final int dimen_48 = 0x7f0a0019;
		public static final int dimen_5 = 0x7f0a0007;
		public static final int dimen_52 = 0x7f0a001a;
		public static final int dimen_6 = 0x7f0a0008;
		public static final int dimen_8 = 0x7f0a0009;
		public static final int tab_host_height = 0x7f0a0002;
		public static final int text_size_1 = 0x7f0a001d;
		public static final int text_size_18 = 0x7f0a0024;
		public static final int text_size_1_1 = 0x7f0a001b;
		public static final int text_size_1_2 = 0x7f0a001c;
		public static final int text_size_2 = 0x7f0a001e;
		public static final int text_size_3 = 0x7f0a001f;
		public static final int text_size_4 = 0x7f0a0020;
		public static final int text_size_5 = 0x7f0a0021;
		public static final int text_size_6 = 0x7f0a0022;
		public static final int text_size_topbar = 0x7f0a0023;
		public static final int top_category_height = 0x7f0a0025;
	}

	public static final class drawable
	{
		public static final int bg_btn_back = 0x7f020000;
		public static final int bg_topbar = 0x7f020001;
		public static final int buttonstyle = 0x7f020002;
		public static final int buttonstyle2 = 0x7f020003;
		public static final int div_model = 0x7f020004;
		public static final int ic_action_search = 0x7f020005;
		public static final int ic_launcher = 0x7f020006;
		public static final int icon = 0x7f020007;
		public static final int icon_point = 0x7f020008;
		public static final int icon_point_pre = 0x7f020009;
		public static final int icon_tittle = 0x7f02000a;
		public static final int iv_all_left = 0x7f02000b;
		public static final int iv_all_normal = 0x7f02000c;
		public static final int iv_all_press = 0x7f02000d;
		public static final int iv_all_right = 0x7f02000e;
		public static final int iv_anim_1 = 0x7f02000f;
		public static final int iv_anim_10 = 0x7f020010;
		public static final int iv_anim_15 = 0x7f020011;
		public static final int iv_anim_20 = 0x7f020012;
		public static final int iv_anim_5 = 0x7f020013;
		public static final int iv_app = 0x7f020014;
		public static final int iv_app_back = 0x7f020015;
		public static final int iv_app_category_left = 0x7f020016;
		public static final int iv_app_search = 0x7f020017;
		public static final int iv_arrow_right = 0x7f020018;
		public static final int iv_back = 0x7f020019;
		public static final int iv_bg = 0x7f02001a;
		public static final int iv_bottom_left = 0x7f02001b;
		public static final int iv_bottom_line = 0x7f02001c;
		public static final int iv_btn_bg = 0x7f02001d;
		public static final int iv_calendar_left = 0x7f02001e;
		public static final int iv_calendar_right = 0x7f02001f;
		public static final int iv_change_han = 0x7f020020;
		public static final int iv_change_zang = 0x7f020021;
		public static final int iv_contact = 0x7f020022;
		public static final int iv_defalut_load = 0x7f020023;
		public static final int iv_empty = 0x7f020024;
		public static final int iv_home_normal = 0x7f020025;
		public static final int iv_home_press = 0x7f020026;
		public static final int iv_logout = 0x7f020027;
		public static final int iv_register_bg = 0x7f020028;
		public static final int iv_register_logo = 0x7f020029;
		public static final int iv_register_phone = 0x7f02002a;
		public static final int iv_register_pwd = 0x7f02002b;
		public static final int iv_share = 0x7f02002c;
		public static final int iv_splash = 0x7f02002d;
		public static final int iv_suggest = 0x7f02002e;
		public static final int iv_tip_title = 0x7f02002f;
		public static final int iv_top_bg = 0x7f020030;
		public static final int iv_u_share = 0x7f020031;
		public static final int iv_u_share2 = 0x7f020032;
		public static final int iv_user_agree = 0x7f020033;
		public static final int iv_user_logo = 0x7f020034;
		public static final int iv_user_normal = 0x7f020035;
		public static final int iv_user_press = 0x7f020036;
		public static final int iv_user_top_bg = 0x7f020037;
		public static final int loading = 0x7f020038;
		public static final int logo = 0x7f020039;
		public static final int publicloading = 0x7f02003a;
		public static final int share_bottom = 0x7f02003b;
		public static final int tab_all = 0x7f02003c;
		public static final int tab_home = 0x7f02003d;
		public static final int tab_my = 0x7f02003e;
		public static final int toast_frame = 0x7f02003f;
	}

	public static final class id
	{
		public static final int ad_rl = 0x7f0b0065;
		public static final int btn1 = 0x7f0b0031;
		public static final int btn2 = 0x7f0b0032;
		public static final int btnContact = 0x7f0b0056;
		public static final int btnExit = 0x7f0b0059;
		public static final int btnGetVerCode = 0x7f0b0049;
		public static final int btnLogin = 0x7f0b004a;
		public static final int btnPlay = 0x7f0b0041;
		public static final int btnProducts = 0x7f0b0050;
		public static final int btnShare = 0x7f0b0053;
		public static final int btnSuggest = 0x7f0b0029;
		public static final int btn_back = 0x7f0b002e;
		public static final int btn_close = 0x7f0b005d;
		public static final int btn_more = 0x7f0b0038;
		public static final int btn_search = 0x7f0b0033;
		public static final int btn_share = 0x7f0b005b;
		public static final int btn_share2 = 0x7f0b005f;
		public static final int category_name = 0x7f0b000b;
		public static final int dialog_view = 0x7f0b0000;
		public static final int edt_phone = 0x7f0b0046;
		public static final int edt_verCode = 0x7f0b0048;
		public static final int fly_container = 0x7f0b0060;
		public static final int gview = 0x7f0b000c;
		public static final int imageView1 = 0x7f0b000a;
		public static final int imageView2 = 0x7f0b000e;
		public static final int img = 0x7f0b0001;
		public static final int img_app = 0x7f0b0008;
		public static final int img_logo = 0x7f0b0045;
		public static final int img_r1_c1 = 0x7f0b0011;
		public static final int img_r1_c2 = 0x7f0b0014;
		public static final int img_r1_c3 = 0x7f0b0017;
		public static final int img_r1_c4 = 0x7f0b001a;
		public static final int img_r2_c1 = 0x7f0b001e;
		public static final int img_r2_c2 = 0x7f0b0021;
		public static final int img_r2_c3 = 0x7f0b0024;
		public static final int img_r2_c4 = 0x7f0b0027;
		public static final int iv_calendar_date = 0x7f0b003a;
		public static final int iv_calendar_detail = 0x7f0b0040;
		public static final int iv_calendar_jixiong = 0x7f0b003c;
		public static final int iv_calendar_week = 0x7f0b003d;
		public static final int iv_calendar_wuxing = 0x7f0b003e;
		public static final int iv_calendar_xingzuo = 0x7f0b003f;
		public static final int iv_contact = 0x7f0b0057;
		public static final int iv_cur_day = 0x7f0b003b;
		public static final int iv_products = 0x7f0b0051;
		public static final int iv_share = 0x7f0b0054;
		public static final int iv_suggest = 0x7f0b004e;
		public static final int linearLayout1 = 0x7f0b000d;
		public static final int linearlayout_dialog = 0x7f0b0004;
		public static final int lly_bottom = 0x7f0b005e;
		public static final int lly_calendar = 0x7f0b0039;
		public static final int lly_phone = 0x7f0b0047;
		public static final int lly_r1 = 0x7f0b000f;
		public static final int lly_r1_c1 = 0x7f0b0010;
		public static final int lly_r1_c2 = 0x7f0b0013;
		public static final int lly_r1_c3 = 0x7f0b0016;
		public static final int lly_r1_c4 = 0x7f0b0019;
		public static final int lly_r2 = 0x7f0b001c;
		public static final int lly_r2_c1 = 0x7f0b001d;
		public static final int lly_r2_c2 = 0x7f0b0020;
		public static final int lly_r2_c3 = 0x7f0b0023;
		public static final int lly_r2_c4 = 0x7f0b0026;
		public static final int lly_user_agree = 0x7f0b004b;
		public static final int lv_content = 0x7f0b002d;
		public static final int lv_video = 0x7f0b0044;
		public static final int pager_banner = 0x7f0b0066;
		public static final int progressbar_dialog = 0x7f0b0005;
		public static final int rbtn_all = 0x7f0b0063;
		public static final int rbtn_home = 0x7f0b0062;
		public static final int rbtn_my = 0x7f0b0064;
		public static final int rg_tab = 0x7f0b0061;
		public static final int root = 0x7f0b002f;
		public static final int scrollView1 = 0x7f0b0034;
		public static final int textView1 = 0x7f0b0037;
		public static final int textView2 = 0x7f0b0043;
		public static final int textview_dialog = 0x7f0b0006;
		public static final int textview_dialog_han = 0x7f0b0007;
		public static final int tipTextView = 0x7f0b0003;
		public static final int tip_img = 0x7f0b0036;
		public static final int tip_img2 = 0x7f0b0042;
		public static final int titlebar = 0x7f0b002c;
		public static final int toast_message = 0x7f0b005a;
		public static final int tv_agree = 0x7f0b004c;
		public static final int tv_app_name = 0x7f0b0009;
		public static final int tv_back = 0x7f0b0002;
		public static final int tv_contact = 0x7f0b0058;
		public static final int tv_content = 0x7f0b0030;
		public static final int tv_phone = 0x7f0b004d;
		public static final int tv_products = 0x7f0b0052;
		public static final int tv_r1_c1 = 0x7f0b0012;
		public static final int tv_r1_c2 = 0x7f0b0015;
		public static final int tv_r1_c3 = 0x7f0b0018;
		public static final int tv_r1_c4 = 0x7f0b001b;
		public static final int tv_r2_c1 = 0x7f0b001f;
		public static final int tv_r2_c2 = 0x7f0b0022;
		public static final int tv_r2_c3 = 0x7f0b0025;
		public static final int tv_r2_c4 = 0x7f0b0028;
		public static final int tv_share = 0x7f0b0055;
		public static final int tv_suggest = 0x7f0b004f;
		public static final int tv_time = 0x7f0b002b;
		public static final int tv_title = 0x7f0b002a;
		public static final int viewGroup = 0x7f0b0067;
		public static final int view_circle = 0x7f0b0035;
		public static final int wb = 0x7f0b005c;
	}

	public static final class layout
	{
		public static final int bg_btn_back = 0x7f030000;
		public static final int dialog_anim_loding = 0x7f030001;
		public static final int dialog_appinfo = 0x7f030002;
		public static final int dialog_back = 0x7f030003;
		public static final int dialog_empty = 0x7f030004;
		public static final int dialog_loding = 0x7f030005;
		public static final int dialog_waiting = 0x7f030006;
		public static final int item_app = 0x7f030007;
		public static final int item_app_category = 0x7f030008;
		public static final int item_app_function = 0x7f030009;
		public static final int item_nav = 0x7f03000a;
		public static final int item_video = 0x7f03000b;
		public static final int layout_all = 0x7f03000c;
		public static final int layout_app = 0x7f03000d;
		public static final int layout_crash = 0x7f03000e;
		public static final int layout_dialog = 0x7f03000f;
		public static final int layout_home = 0x7f030010;
		public static final int layout_login = 0x7f030011;
		public static final int layout_my = 0x7f030012;
		public static final int layout_splash = 0x7f030013;
		public static final int layout_toast = 0x7f030014;
		public static final int layout_wb = 0x7f030015;
		public static final int layout_wb_app = 0x7f030016;
		public static final int main = 0x7f030017;
		public static final int view_banner_content = 0x7f030018;
	}

	public static final class string
	{
		public static final int app_name = 0x7f060000;
		public static final int app_name_zang = 0x7f060006;
		public static final int hello = 0x7f060005;
		public static final int str_crash_debug = 0x7f060003;
		public static final int str_crash_error = 0x7f060001;
		public static final int str_crash_release = 0x7f060002;
		public static final int str_crash_report = 0x7f060004;
	}

	public static final class style
	{
		public static final int AnimationActivity = 0x7f070006;
		public static final int AppTheme = 0x7f070000;
		public static final int TabRadioBtn = 0x7f070001;
		public static final int TextAppearance = 0x7f070003;
		public static final int TextAppearance_Small = 0x7f070004;
		public static final int ThemeActivity = 0x7f07000c;
		public static final int Theme_AppStartLoadTranslucent = 0x7f070002;
		public static final int loading_dialog = 0x7f07000b;
		public static final int style_han = 0x7f070008;
		public static final int style_han_l = 0x7f07000a;
		public static final int style_zang = 0x7f070007;
		public static final int style_zang_l = 0x7f070009;
		public static final int waitingDialogStyle = 0x7f070005;
	}

	public static final class xml
	{
		public static final int typefaceprefs = 0x7f050000;
	}
}
