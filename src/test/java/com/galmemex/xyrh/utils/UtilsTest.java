/*
 * Plain JUnit checks, with no Robolectric, of D2ZangWen's digit mapping and of Utils' text, Base64
 * and time helpers. Time inputs are built relative to now by ago, so the relative-time texts are
 * tested against the real clock.
 */
package com.galmemex.xyrh.utils;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class UtilsTest {
	private static final long S = 1000, M = 60 * S, H = 60 * M, D = 24 * H;

	/**
	 * It formats the moment ms milliseconds before now in the slash pattern the helpers read. A
	 * negative ms gives a future time.
	 */
	private static String ago(long ms) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ms));
	}

	@Test
	public void dig2ZWMapsEachDigit() {
		// Each digit d becomes U+0F20 + d, so 0 maps to U+0F20 and comes last here.
		assertEquals("\u0f21\u0f22\u0f23\u0f24\u0f25\u0f26\u0f27\u0f28\u0f29\u0f20", D2ZangWen.dig2ZW(1234567890));
		// The minus sign is dropped.
		assertEquals("\u0f21\u0f22", D2ZangWen.dig2ZW(-12));
		assertEquals("\u0f20\u0f21\u0f22\u0f23\u0f24\u0f25\u0f26\u0f27\u0f28\u0f29", D2ZangWen.dig2ZW("0123456789"));
		assertEquals("a\u0f23-\u0f25", D2ZangWen.dig2ZW("a3-5"));
	}

	@Test
	public void textHelpers() {
		// Each of the characters \r and \n becomes one space, so a CRLF gives two spaces.
		assertEquals("a  b c", Utils.replaceRN("a\r\nb\nc"));
		assertEquals("aGVsbG8=\r\n", Utils.Base64_EncodeStr("hello"));
		assertEquals("hello", Utils.Base64_DecodeStr("aGVsbG8="));
		String enc = Utils.Base64_EncodeStr("012345678901234567890123456789012345678901234567890123456789");
		// The encoder ends output with CRLF and breaks lines after 76 characters.
		assertEquals("\r\n", enc.substring(76, 78));
		assertEquals("", Utils.Base64_EncodeStr(null));
		assertEquals("2024-03-05", Utils.getDateTime("2024/03/05 10:20:30"));
		assertTrue(Utils.isZangWen("ab\u0f40"));
		assertTrue(Utils.isZangWen("\u0f68"));
		// U+0F40 and U+0F68 count, but U+0F3F and U+0F69 do not.
		assertFalse(Utils.isZangWen("abc\u0f3f\u0f69"));
	}

	@Test
	public void currentTimeAndSplit() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long t = f.parse(Utils.getCurTime()).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - t) < 5 * S);
		// The date is read before and after the call, so a midnight rollover still passes.
		String before = f.format(new Date()).substring(0, 10);
		String cur = Utils.getCurDate();
		String after = f.format(new Date()).substring(0, 10);
		assertTrue(cur.equals(before) || cur.equals(after));
		// It accepts the slash and the dash form. The result is in milliseconds, and unparsable
		// input gives 0.
		assertEquals(10 * S, Utils.getTimeSplit("2024/01/02 10:00:10", "2024-01-02 10:00:00"));
		assertEquals(0, Utils.getTimeSplit("bad", "2024-01-02 10:00:00"));
	}

	@Test
	public void webTimeRanges() {
		// Half-unit offsets keep truncated values off the boundaries. 6.5 days shows the date with
		// dashes, 5.5 days shows days, and 2.5 minutes or a future time shows the "just now" text.
		String old = ago(6 * D + 12 * H);
		assertEquals(old.substring(0, 10).replace("/", "-"), Utils.getWebTime(old));
		assertEquals("5天前", Utils.getWebTime(ago(5 * D + 12 * H)));
		assertEquals("5小时前", Utils.getWebTime(ago(5 * H + 30 * M)));
		assertEquals("3分钟前", Utils.getWebTime(ago(3 * M + 30 * S)));
		assertEquals("刚刚", Utils.getWebTime(ago(2 * M + 30 * S)));
		assertEquals("刚刚", Utils.getWebTime(ago(-2 * D - 30 * M)));
		assertEquals("", Utils.getWebTime("bad"));
	}

	@Test
	public void sendTimeJoinsParts() {
		// Only non-zero parts are joined, so a zero hour is left out. Under a minute gives the
		// dash-prefixed "just now" text.
		assertEquals("1天2时5分", Utils.getSendTime(ago(D + 2 * H + 5 * M + 30 * S)));
		assertEquals("2天5分", Utils.getSendTime(ago(2 * D + 5 * M + 30 * S)));
		assertEquals("-刚刚", Utils.getSendTime(ago(20 * S)));
	}
}
