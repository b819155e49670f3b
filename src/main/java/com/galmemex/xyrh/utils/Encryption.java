/*
 * Builds a request key and encrypts with it. getRealkey hashes the random string r followed by
 * KEY. encrypt runs AES/ECB with PKCS5 padding over the UTF-8 text and returns Base64.
 */
package com.galmemex.xyrh.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 请求参数加密：密钥由随机串r与本地密钥拼接后取MD5前16位
 */
public class Encryption {
	private static final String KEY = "xyrh_galmemex_api";

	public static String getRealkey(String r) {
		// md5Hex gives 32 hex characters; the first 16 are 16 ASCII bytes, the length of an
		// AES-128 key.
		return DigestUtils.md5Hex(r + KEY).substring(0, 16);
	}

	public static String encrypt(String text, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			return Base64.encodeBase64String(cipher.doFinal(text.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}
}
