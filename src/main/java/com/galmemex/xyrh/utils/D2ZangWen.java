/*
 * Turns decimal digits into the characters U+0F20 to U+0F29, so '0' becomes U+0F20 and '9' becomes
 * U+0F29; the int form drops every other character while the String form copies it unchanged.
 */
package com.galmemex.xyrh.utils;

public class D2ZangWen {

	public static String dig2ZW(int number){
		// Only digits are mapped here, so -42 gives the two mapped digits with no minus sign.
		String str=number+"";
		StringBuilder strBuilder=new StringBuilder();
		for(char temp : str.toCharArray()){
			if(temp=='0'){
				strBuilder.append('\u0f20');
			}else if(temp=='1'){
				strBuilder.append('\u0f21');
			}else if(temp=='2'){
				strBuilder.append('\u0f22');
			}else if(temp=='3'){
				strBuilder.append('\u0f23');
			}else if(temp=='4'){
				strBuilder.append('\u0f24');
			}else if(temp=='5'){
				strBuilder.append('\u0f25');
			}else if(temp=='6'){
				strBuilder.append('\u0f26');
			}else if(temp=='7'){
				strBuilder.append('\u0f27');
			}else if(temp=='8'){
				strBuilder.append('\u0f28');
			}else if(temp=='9'){
				strBuilder.append('\u0f29');
			}
		}
		return strBuilder.toString();
	}
	
	public static String dig2ZW(String number){
		String str=number;
		StringBuilder strBuilder=new StringBuilder();
		for(char temp : str.toCharArray()){
			if(temp=='0'){
				strBuilder.append('\u0f20');
			}else if(temp=='1'){
				strBuilder.append('\u0f21');
			}else if(temp=='2'){
				strBuilder.append('\u0f22');
			}else if(temp=='3'){
				strBuilder.append('\u0f23');
			}else if(temp=='4'){
				strBuilder.append('\u0f24');
			}else if(temp=='5'){
				strBuilder.append('\u0f25');
			}else if(temp=='6'){
				strBuilder.append('\u0f26');
			}else if(temp=='7'){
				strBuilder.append('\u0f27');
			}else if(temp=='8'){
				strBuilder.append('\u0f28');
			}else if(temp=='9'){
				strBuilder.append('\u0f29');
			}else{
				strBuilder.append(temp);
			}
		}
		return strBuilder.toString();
	}
}
