/*
 * Reads typed values from a JSONObject leniently by fetching each one as text through optString.
 * The number and boolean getters treat "" or the word null in any case as absent and then parse
 * the text, so "42" and 42 read alike.
 */
package com.galmemex.xyrh.utils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Json 工具
 */
public class JsonHelper 
{
    /**
     * optString turns a JSON null into the text "null", which this constant detects.
     */
    private static final String STR_NULL = "null";
    
    private static Map<String, SimpleDateFormat> formatMap = new HashMap<String, SimpleDateFormat>();
    
    public static String getString(JSONObject json, String key) {
        String str = json.optString(key);
        // A missing key comes back here as "", not null.
        if (str == null || STR_NULL.equals(str.toLowerCase())) {
            return null;
        }
            
        return str;
    }
    
    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject str = json.optJSONObject(key);
        if (str == null) {
        	return defaultValue;
        }
        return str;
    }
    
    public static int getInt(JSONObject json, String key, int defaultValue) {
        String str = json.optString(key);
        // Text such as "abc", or "1.5" for an int, makes the parse throw NumberFormatException
        // instead of returning the default.
        if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase()))
            return Integer.parseInt(str);
        else
            return defaultValue;
    }
    
    public static long getLong(JSONObject json, String key, long defaultValue) {
        String str = json.optString(key);
        if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase()))
            return Long.parseLong(str);
        else
            return defaultValue;
    }
    
    public static float getFloat(JSONObject json, String key, float defaultValue) {
        String str = json.optString(key);
        if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase()))
            return Float.parseFloat(str);
        else
            return defaultValue;
    }
    
    public static double getDouble(JSONObject json, String key, double defaultValue) {
        String str = json.optString(key);
        if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase()))
            return Double.parseDouble(str);
        else
            return defaultValue;
    }
    
    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        String str = json.optString(key);
        if (str != null && !"".equals(str) && !STR_NULL.equals(str.toLowerCase())) {
        	if ("0".equals(str)) {
        		return false;
        	}
        	if ("1".equals(str)) {
        		return true;
        	}
            // Other text is true only if it reads "true" in any case, so "yes" gives false, not
            // the default.
            return Boolean.valueOf(str);
        } else {
            return defaultValue;
        }
    }
    
    public static String[] getStringArray(JSONObject json, String key, String regularExpression) {
        String str = json.optString(key);
        if (str == null || STR_NULL.equals(str.toLowerCase())) {
            return null;
        }
        // A missing key splits into [""], one empty string, rather than null.
        return str.split(regularExpression);
    }
}
