/*
 * Sends asynchronous GET requests to three HTTP endpoints and hands replies to one shared
 * TShowData listener, each tagged with a per-request code. Five methods build a JSON payload,
 * encrypt it with a key that Encryption derives from the current millisecond timestamp, and send
 * the ciphertext as p with that timestamp as r. The other methods send plain query fields. Every
 * method passes HttpUtil.get an anonymous JsonHttpResponseHandler. In most of them, onSuccess acts
 * only on status 200, builds result objects from the JSON and calls mListener.showData. Failures
 * only reach the handler's superclass, so the listener hears nothing then.
 */
package com.galmemex.xyrh.net.request;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galmemex.xyrh.bean.TAppCategory;
import com.galmemex.xyrh.bean.TBanners;
import com.galmemex.xyrh.bean.TDay;
import com.galmemex.xyrh.bean.TStatusRes;
import com.galmemex.xyrh.bean.TVersion;
import com.galmemex.xyrh.bean.TVideo;
import com.galmemex.xyrh.event.TShowData;
import com.galmemex.xyrh.utils.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明：各个模块之间的请求处理
 */
public class TRequestUrl {
	/**
	 * Static and shared by every instance. Besides forming ApiUrl, it is prefixed onto each banner
	 * image path in getBanners.
	 */
	static public String ServerUrl = "http://203.0.113.10:8090/xyrh/";
	static public String CalendarUrl = "http://calendar.example:8090/calendar_mobile/api.php";
	static public String NewsUrl = "http://203.0.113.20/api.aspx";
	/**
	 * Computed from ServerUrl when an instance is created, so changing ServerUrl afterwards only
	 * affects instances made later.
	 */
	public String ApiUrl = ServerUrl + "api.php";

	/**
	 * May be null. Every handler that reports checks it first, and replies arriving while it is
	 * null are dropped.
	 */
	public TShowData mListener = null;

	/**
	 * The listener can also be replaced later through the public mListener field.
	 */
	public TRequestUrl(TShowData listener) {
		this.mListener = listener;
	}

	/**
	 * Passed as the first argument of showData so one listener can tell replies apart.
	 * TAG_NORETURN is shared by postInstallLog and postLaunchLog.
	 */
	public final int TAG_GETVERSION = 1001;
	public final int TAG_GETVERCODE = 1002;
	public final int TAG_CHECKVERCODE = 1003;
	public final int TAG_GETAPPDATAS = 1004;
	public final int TAG_GETBANNERS = 1005;
	public final int TAG_GETTODAY = 1006;
	public final int TAG_GETNEWS = 1007;
	public final int TAG_INSTALLAPP = 1008;
	public final int TAG_NORETURN = 1012;

	/**
	 * Requests a verification code for a phone number. The reply's value and status fields arrive
	 * as a TStatusRes under TAG_GETVERCODE.
	 */
	public void getVerCode(String user_phone) {
		// JSONObject.quote adds the surrounding quotes and escapes the string, so phone 555 gives
		// {"user_phone":"555","src":"android"} before encryption.
		String jsonparam = "{\"user_phone\":" + JSONObject.quote(user_phone) + ",\"src\":\"android\"}";
		// This one timestamp string both derives the key and is sent as r, so the key and r always
		// come from the same moment.
		String r = System.currentTimeMillis() + "";
		String realkey = Encryption.getRealkey(r);
		jsonparam = Encryption.encrypt(jsonparam, realkey);
		RequestParams params = new RequestParams();
		params.put("method", "getVerCode");
		params.put("p", jsonparam);
		params.put("r", r);
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Only exactly 200 is handled, so any other status reaching onSuccess produces
					// no callback. Exceptions from parsing or from the listener are caught below.
					if (statusCode == HttpStatus.SC_OK) {
						TStatusRes obj = new TStatusRes();
						obj.value = response.optString("value");
						obj.status = response.optInt("status");
						if (mListener != null) {
							mListener.showData(TAG_GETVERCODE, obj);
						}
					}
				} catch (Exception e) {
				}
			}

			// Only defers to the superclass, so the listener is not told about the failure.
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Sends the phone and the entered code, encrypted as in getVerCode, and reports the reply as a
	 * TStatusRes under TAG_CHECKVERCODE.
	 */
	public void checkVerCode(String user_phone, String Vercode) {
		String jsonparam = "{\"user_phone\":" + JSONObject.quote(user_phone) + ",\"ver_code\":"
				+ JSONObject.quote(Vercode) + "}";
		String r = System.currentTimeMillis() + "";
		String realkey = Encryption.getRealkey(r);
		jsonparam = Encryption.encrypt(jsonparam, realkey);
		RequestParams params = new RequestParams();
		params.put("method", "checkVerCode");
		params.put("p", jsonparam);
		params.put("r", r);
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (statusCode == HttpStatus.SC_OK) {
						TStatusRes obj = new TStatusRes();
						obj.value = response.optString("value");
						obj.status = response.optInt("status");
						if (mListener != null) {
							mListener.showData(TAG_CHECKVERCODE, obj);
						}
					}
				} catch (Exception e) {
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Fetches banners for a user. The listener receives a List of TBanners under TAG_GETBANNERS,
	 * which is empty when the array has no entries.
	 */
	public void getBanners(String user_id, String user_phone) {
		String jsonparam = "{\"user_phone\":" + JSONObject.quote(user_phone) + ",\"user_id\":"
				+ JSONObject.quote(user_id) + "}";
		String r = System.currentTimeMillis() + "";
		String realkey = Encryption.getRealkey(r);
		jsonparam = Encryption.encrypt(jsonparam, realkey);
		RequestParams params = new RequestParams();
		params.put("method", "getBanners");
		params.put("p", jsonparam);
		params.put("r", r);
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (statusCode == HttpStatus.SC_OK) {
						// If value is missing or not an array, jArray is null and the loop throws.
						// The catch below then absorbs it and no list is delivered.
						JSONArray jArray = response.optJSONArray("value");
						List<TBanners> mList = new ArrayList<TBanners>();
						for (int i = 0; i < jArray.length(); i++) {
							TBanners obj = new TBanners();
							JSONObject jsonObject = jArray.optJSONObject(i);
							// Image paths are taken as relative to ServerUrl: F_ImageUrl
							// "img/1.png" becomes ServerUrl + "img/1.png". Target URLs are kept as
							// sent.
							obj.mImageUrl = ServerUrl + jsonObject.optString("F_ImageUrl");
							obj.mTargetUrl = jsonObject.optString("F_TargetUrl");
							mList.add(obj);
						}
						if (mListener != null) {
							mListener.showData(TAG_GETBANNERS, mList);
						}
					}
				} catch (Exception e) {
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Sends the same encrypted user payload as getBanners, but hands the whole response to
	 * TAppCategory.praseObj and reports its list under TAG_GETAPPDATAS.
	 */
	public void getAppDatas(String user_id, String user_phone) {
		String jsonparam = "{\"user_phone\":" + JSONObject.quote(user_phone) + ",\"user_id\":"
				+ JSONObject.quote(user_id) + "}";
		String r = System.currentTimeMillis() + "";
		String realkey = Encryption.getRealkey(r);
		jsonparam = Encryption.encrypt(jsonparam, realkey);
		RequestParams params = new RequestParams();
		params.put("method", "getAppDatas");
		params.put("p", jsonparam);
		params.put("r", r);
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (statusCode == HttpStatus.SC_OK) {
						// If praseObj throws, the catch below takes it and no list is reported.
						List<TAppCategory> mList = TAppCategory.praseObj(response);
						if (mListener != null) {
							mListener.showData(TAG_GETAPPDATAS, mList);
						}
					}
				} catch (Exception e) {
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Logs a click on an app. The reply is ignored, so no tag is ever delivered for this request.
	 */
	public void postClickLog(String user_id, String user_phone, String app_id, String app_name) {
		String jsonparam = "{\"user_phone\":" + JSONObject.quote(user_phone) + ",\"user_id\":"
				+ JSONObject.quote(user_id) + ",\"app_name\":" + JSONObject.quote(app_name) + ",\"app_id\":"
				+ JSONObject.quote(app_id) + ",\"src\":\"android\"}";
		String r = System.currentTimeMillis() + "";
		String realkey = Encryption.getRealkey(r);
		jsonparam = Encryption.encrypt(jsonparam, realkey);
		RequestParams params = new RequestParams();
		params.put("method", "postClickLog");
		params.put("p", jsonparam);
		params.put("r", r);
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Sends the phone number unencrypted as phone and forwards the whole reply, unparsed, as a
	 * JSON string under TAG_INSTALLAPP.
	 */
	public void getInstallApp(String phoneNumber) {
		RequestParams params = new RequestParams();
		params.put("method", "getInstallApp");
		params.put("phone", phoneNumber);
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (statusCode == HttpStatus.SC_OK) {
						if (mListener != null) {
							mListener.showData(TAG_INSTALLAPP, response.toString());
						}
					}
				} catch (Exception e) {
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Asks for the latest Android version and reports a TVersion under TAG_GETVERSION.
	 */
	public void getVersion_Android() {
		RequestParams params = new RequestParams();
		params.put("method", "getVersion_Android");
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			// This handler has no try block, so an exception thrown by the listener here is not
			// caught in this method.
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					TVersion obj = new TVersion();
					obj.msg = response.optString("msg");
					// optInt and optString give 0 and an empty string for missing keys, so an
					// absent must_update reads as 0.
					obj.must_update = response.optInt("must_update");
					obj.url = response.optString("url");
					obj.version = response.optInt("version");
					obj.version_name = response.optString("version_name");
					if (mListener != null) {
						mListener.showData(TAG_GETVERSION, obj);
					}
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Queries CalendarUrl rather than ApiUrl. Year, month and day are sent exactly as given, with
	 * no padding or validation here.
	 */
	public void getTodayCalendar(String year, String month, String day) {
		RequestParams params = new RequestParams();
		params.put("method", "getToday");
		params.put("year", year);
		params.put("month", month);
		params.put("day", day);
		HttpUtil.get(CalendarUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (statusCode == HttpStatus.SC_OK) {
						JSONArray jArray = response.optJSONArray("value");
						List<TDay> mList = new ArrayList<TDay>();
						for (int i = 0; i < jArray.length(); i++) {
							TDay obj = new TDay();
							JSONObject jsonObject = jArray.optJSONObject(i);
							obj.luck_detail = jsonObject.optString("luck_detail");
							obj.tibet_holiday = jsonObject.optString("tibet_holiday");
							obj.national_holiday = jsonObject.optString("national_holiday");
							obj.ji_xiong = jsonObject.optString("ji_xiong");
							obj.wu_xing = jsonObject.optString("wu_xing");
							obj.xing_zuo = jsonObject.optString("xing_zuo");
							obj.tibet_week = jsonObject.optString("tibet_week");
							obj.tibet_mday = jsonObject.optString("tibet_mday");
							obj.tibet_month = jsonObject.optString("tibet_month");
							obj.tibet_year = jsonObject.optString("tibet_year");
							// Gregorian date fields default to 0 when absent, so a reply without
							// gre_year yields gre_year 0.
							obj.gre_year = jsonObject.optInt("gre_year");
							obj.gre_month = jsonObject.optInt("gre_month");
							obj.gre_mday = jsonObject.optInt("gre_mday");
							mList.add(obj);
						}
						if (mListener != null) {
							mListener.showData(TAG_GETTODAY, mList);
						}
					}
				} catch (Exception e) {
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Uses NewsUrl and reads the list from videoList rather than value. Each entry becomes a
	 * TVideo, and the list is reported under TAG_GETNEWS.
	 */
	public void getTodayNews(String mType) {
		RequestParams params = new RequestParams();
		params.put("method", "getWHNews");
		params.put("type", mType);
		HttpUtil.get(NewsUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (statusCode == HttpStatus.SC_OK) {
						// As in getBanners, a missing videoList ends in a caught exception and no
						// callback.
						JSONArray jArray = response.optJSONArray("videoList");
						List<TVideo> mList = new ArrayList<TVideo>();
						for (int i = 0; i < jArray.length(); i++) {
							TVideo obj = new TVideo();
							JSONObject jsonObject = jArray.optJSONObject(i);
							obj.mC = jsonObject.optString("mC");
							obj.mTITLE = jsonObject.optString("mTITLE");
							obj.mID = jsonObject.optInt("mID");
							mList.add(obj);
						}
						if (mListener != null) {
							mListener.showData(TAG_GETNEWS, mList);
						}
					}
				} catch (Exception e) {
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Sends device details as plain query fields, with src fixed to android. The status reply is
	 * reported as a TStatusRes under TAG_NORETURN.
	 */
	public void postInstallLog(String phone, String resolution, String serial_number, String net, String os_version,
			String app_version, String phone_model) {
		RequestParams params = new RequestParams();
		params.put("method", "postInstallLog");
		params.put("phone", phone);
		params.put("resolution", resolution);
		params.put("serial_number", serial_number);
		params.put("net", net);
		params.put("os_version", os_version);
		params.put("app_version", app_version);
		params.put("phone_model", phone_model);
		params.put("src", "android");
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					TStatusRes obj = new TStatusRes();
					obj.value = response.optString("value");
					obj.status = response.optInt("status");
					if (mListener != null) {
						mListener.showData(TAG_NORETURN, obj);
					}
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}

	/**
	 * Uses the same fields and reply handling as postInstallLog and differs only in the method
	 * name, so the listener cannot tell the two apart by tag.
	 */
	public void postLaunchLog(String phone, String resolution, String serial_number, String net, String os_version,
			String app_version, String phone_model) {
		RequestParams params = new RequestParams();
		params.put("method", "postLaunchLog");
		params.put("phone", phone);
		params.put("resolution", resolution);
		params.put("serial_number", serial_number);
		params.put("net", net);
		params.put("os_version", os_version);
		params.put("app_version", app_version);
		params.put("phone_model", phone_model);
		params.put("src", "android");
		HttpUtil.get(ApiUrl, params, new JsonHttpResponseHandler() {

			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (statusCode == HttpStatus.SC_OK) {
					TStatusRes obj = new TStatusRes();
					obj.value = response.optString("value");
					obj.status = response.optInt("status");
					if (mListener != null) {
						mListener.showData(TAG_NORETURN, obj);
					}
				}
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
			}
		});
	}
}
