/*
 * Turns a catalogue JSON object into a tree of categories holding apps holding functions, and
 * publishes the results into ApplicationMain's static lists. It reads the category, app and
 * function arrays in turn. It then links each function to an app by mAppID and each app to a
 * category by mAppCategoryID. Each link is found by a linear scan that takes the first matching
 * ID, and items with no match are left out of the tree.
 */
package com.galmemex.xyrh.bean;

import com.galmemex.xyrh.app.ApplicationMain;
import com.galmemex.xyrh.net.request.TRequestUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TAppCategory {
	public int mID = 0;
	public String mName = "";
	public String mNameZang = "";

	public List<TApp> mAppList = new ArrayList<TApp>();

	/**
	 * Exceptions are swallowed: a missing array or a non-object entry makes a call on null fail,
	 * so the method returns the categories parsed so far and ApplicationMain.category_lists keeps
	 * its earlier value.
	 */
	public static List<TAppCategory> praseObj(JSONObject json) {
		List<TAppCategory> category_lists = new ArrayList<TAppCategory>();
		List<TApp> all_app = new ArrayList<TApp>();
		List<TAppFunction> all_function = new ArrayList<TAppFunction>();
		try {
			JSONArray category_arr = json.optJSONArray("category");
			JSONArray app_arr = json.optJSONArray("app");
			JSONArray function_arr = json.optJSONArray("function");

			// 类别
			for (int j = 0; j < category_arr.length(); j++) {
				TAppCategory obj = new TAppCategory();
				JSONObject tmp = category_arr.optJSONObject(j);
				obj.mName = tmp.optString("F_Name");
				obj.mNameZang = tmp.optString("F_NameZang");
				obj.mID = tmp.optInt("F_ID");
				category_lists.add(obj);
			}

			// app
			for (int j = 0; j < app_arr.length(); j++) {
				TApp obj = new TApp();
				JSONObject tmp = app_arr.optJSONObject(j);
				obj.mName = tmp.optString("F_Name");
				obj.mNameZang = tmp.optString("F_NameZang");
				obj.mID = tmp.optInt("F_ID");
				// The server base URL is prefixed here, so an absent F_LogoUrl yields just
				// ServerUrl.
				obj.mLogoUrl = TRequestUrl.ServerUrl
						+ tmp.optString("F_LogoUrl");
				obj.mHanUrl = tmp.optString("F_HanUrl");
				obj.mZangUrl = tmp.optString("F_ZangUrl");
				obj.mFont = tmp.optString("F_Font");
				obj.mAppCategoryID = tmp.optInt("F_AppCategoryID");
				obj.mLau = tmp.optInt("F_Lau");
				obj.mISShowNav = tmp.optInt("F_ISShowNav");
				obj.mISShowTopBar = tmp.optInt("F_ISShowTopBar");
				// optInt returns 0 for a missing key, so an absent F_ShareType or F_ContentType
				// replaces the field default of 1 with 0.
				obj.mShareType = tmp.optInt("F_ShareType");
				obj.mContentType = tmp.optInt("F_ContentType");
				all_app.add(obj);
			}
			// This is published before functions are parsed, so app_lists is set even when the
			// function array is missing.
			ApplicationMain.app_lists = all_app;

			// 功能
			for (int j = 0; j < function_arr.length(); j++) {
				TAppFunction obj = new TAppFunction();
				JSONObject tmp = function_arr.optJSONObject(j);
				obj.mName = tmp.optString("F_Name");
				obj.mNameZang = tmp.optString("F_NameZang");
				obj.mID = tmp.optInt("F_ID");
				obj.mLogoUrl = TRequestUrl.ServerUrl
						+ tmp.optString("F_LogoUrl");
				obj.mHanUrl = tmp.optString("F_HanUrl");
				obj.mZangUrl = tmp.optString("F_ZangUrl");
				obj.mAppID = tmp.optInt("F_AppID");
				all_function.add(obj);
			}

			for (int i = 0; i < all_function.size(); i++) {
				TAppFunction fobj = all_function.get(i);

				for (int j = 0; j < all_app.size(); j++) {
					if (all_app.get(j).mID == fobj.mAppID) {
						all_app.get(j).mFunctions.add(fobj);
						break;
					}
				}

			}

			for (int i = 0; i < all_app.size(); i++) {
				TApp fobj = all_app.get(i);
				for (int j = 0; j < category_lists.size(); j++) {
					if (category_lists.get(j).mID == fobj.mAppCategoryID) {
						category_lists.get(j).mAppList.add(fobj);
						break;
					}
				}
			}
			ApplicationMain.category_lists = category_lists;

		} catch (Exception e) {

		}
		return category_lists;
	}
}
