/*
 * Helpers for strings and time: line-break flattening, Base64 through Apache Commons Codec,
 * current-time formatting, Chinese relative-time labels and detection of Tibetan text. Time
 * strings are parsed as yyyy-MM-dd HH:mm:ss in the default time zone after slashes become dashes,
 * and parse failures are caught, giving 0 or an empty string.
 */
package com.galmemex.xyrh.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;

public class Utils {
    public static String replaceRN(String strSrc)
    {
    	String str="";
      // Each \r and \n becomes one space, so a CRLF pair turns into two spaces and the length is
      // unchanged; null input throws.
      char[] cs=strSrc.toCharArray();
      StringBuilder strBuilder=new StringBuilder();
    	for(int i=0;i<cs.length;i++)
    	{
    		char c=cs[i];
    		if(c=='\r'||c=='\n')
    		{
    			strBuilder.append(' ');
    		}else
    		{
    			strBuilder.append(c);
    		}
    	}
      str=strBuilder.toString();
      return str;
    }
    
   public static String Base64_DecodeStr(String pwd)
	{
		// Both conversions use the platform default charset, matching Base64_EncodeStr.
		byte[] debytes = Base64.decodeBase64(pwd.getBytes());
		return new String(debytes);
	}

	public static String Base64_EncodeStr(String pwd)
	{
		if (pwd == null || pwd.length() == 0)
			return "";

		// Chunked output breaks lines at 76 characters with CRLF and ends with CRLF, so callers
		// comparing the result must expect those line breaks.
		byte[] enbytes = Base64.encodeBase64Chunked(pwd.getBytes());

		String str = new String(enbytes);

		return str;
	}
	
	
	public static String getCurTime(){
		SimpleDateFormat sDateFormat = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss");
		String date = sDateFormat.format(new java.util.Date());
		return date;
	}
	public static String getCurDate(){
		SimpleDateFormat sDateFormat = new SimpleDateFormat ( "yyyy-MM-dd");
		String date = sDateFormat.format(new java.util.Date());
		return date;
	}
	
	public static long getTimeSplit(String stime,String etime){
		long spl=0;
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dt1 = df.parse(stime.replace("/", "-"));
			Date dt2 = df.parse(etime.replace("/", "-"));
			// Start minus end in milliseconds, so the result is positive when stime is later; a
			// parse failure yields 0, the same as equal times.
			spl=dt1.getTime() - dt2.getTime();
		} catch (Exception e) {};
		return spl;
	}
	
	public static String getWebTime(String date_str){
		StringBuffer sbuffer=new StringBuffer();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			String date_end=date_str.replace("/", "-");		
			String date_cur=getCurTime();

			Date nowDate = df.parse(date_cur);
			Date date = df.parse(date_end);
			// The difference splits into whole days, remaining hours and remaining minutes: 26
			// hours 10 minutes gives day 1, hour 2, min 10.
			long l = nowDate.getTime() - date.getTime();
			long day = l / (24 * 60 * 60 * 1000);
			long hour = (l / (60 * 60 * 1000) - day * 24);
			long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			
			// More than 5 days shows the yyyy-MM-dd part of the input, 1 to 5 days "N天前",
			// otherwise hours "N小时前", then under 3 minutes "刚刚" and otherwise "N分钟前"; a future
			// time makes every part zero or negative and also gives "刚刚".
			if(day>0){
				if(day>5){
					sbuffer.append(date_end.substring(0, 10));					
				}else{
					sbuffer.append(day+"天前");
				}			
			}else if(hour > 0){
				if(hour==1)sbuffer.append(hour+"小时前");
				else sbuffer.append(hour+"小时前");				
			}else{
				if(min>0){
					if(min<3)sbuffer.append("刚刚");
					else sbuffer.append(min+"分钟前");				
				}else{
					sbuffer.append("刚刚");	
				}		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbuffer.toString();
	}
	
	public static String getSendTime(String date_str){
		StringBuffer sbuffer=new StringBuffer();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			String date_end=date_str.replace("/", "-");		
			String date_cur=getCurTime();

			Date nowDate = df.parse(date_cur);
			Date date = df.parse(date_end);
			long l = nowDate.getTime() - date.getTime();
			long day = l / (24 * 60 * 60 * 1000);
			long hour = (l / (60 * 60 * 1000) - day * 24);
			long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
			long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
			
			// Non-zero parts are joined, so 1 day 2 hours 10 minutes gives "1天2时10分"; only a gap
			// under a minute in either direction gives "-刚刚".
			if(day>0){
				sbuffer.append(day+"天");			
			}
			if(hour > 0){
				sbuffer.append(hour+"时");				
			}	
			if(min>0){
				sbuffer.append(min+"分");				
			}
			if(day==0&&hour==0&&min==0){
				sbuffer.append("-刚刚");	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sbuffer.toString();
	}
	
	public static String getDateTime(String date_str){
		StringBuffer sbuffer=new StringBuffer();
		// Keeps the first 10 characters, the yyyy-MM-dd part; shorter input throws
		// StringIndexOutOfBoundsException.
		sbuffer.append(date_str.replace("/", "-").substring(0, 10));
		return sbuffer.toString();
	}
	//判断字符是否为藏文
	public static boolean isZangWen(String str){
		boolean flag=false;
		
		char[] cA = str.toCharArray();
		for(int i=0;i<cA.length;i++)
		{
			int unicode = cA[i];
			// 3904 to 3944 is U+0F40 to U+0F68, the Tibetan consonant letters; one such character
			// makes the whole string count as Tibetan, and an empty string gives false.
			if(unicode>=3904&&unicode<=3944){  
				flag=true;
				break; 
			}  
		}
		return flag;
	} 
}
