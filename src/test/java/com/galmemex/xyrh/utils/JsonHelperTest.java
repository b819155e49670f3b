/*
 * Robolectric checks of JsonHelper's lenient getters against one fixture whose values are mostly
 * strings, so each getter has to convert text. The checks cover missing keys, JSON null, numbers
 * stored as text, the accepted boolean forms and splitting a value into an array.
 */
package com.galmemex.xyrh.utils;

import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {
	private final JSONObject j;

	public JsonHelperTest() throws Exception {
		// The org.json parser accepts unquoted keys and single quotes. Key n holds JSON null,
		// while N holds the four-letter string NULL.
		j = new JSONObject("{s:'abc',n:null,N:'NULL',i:'12',x:'x',b0:'0',b1:'1',bt:'TRUE',by:'yes',"
				+ "l:'9000000000',f:'1.5',o:{a:1},a:'p|q'}");
	}

	@Test
	public void readsLeniently() {
		assertEquals("abc", JsonHelper.getString(j, "s"));
		assertEquals("", JsonHelper.getString(j, "missing"));
		// Unlike a missing key, which gives an empty string, the text NULL reads back as null.
		assertNull(JsonHelper.getString(j, "N"));
		assertEquals(12, JsonHelper.getInt(j, "i", -1));
		// 9000000000 is above Integer.MAX_VALUE, so it only fits through getLong.
		assertEquals(9000000000L, JsonHelper.getLong(j, "l", -1));
		assertEquals(1.5f, JsonHelper.getFloat(j, "f", -1), 0);
		assertEquals(1.5, JsonHelper.getDouble(j, "f", -1), 0);
		assertEquals(1, JsonHelper.getJSONObject(j, "o", null).optInt("a"));
		// The separator is a regular expression, so the bar has to be escaped.
		assertArrayEquals(new String[] { "p", "q" }, JsonHelper.getStringArray(j, "a", "\\|"));
	}

	@Test
	public void defaultsAndErrors() {
		// A missing key and a JSON null both fall back to the caller's default.
		for (String key : new String[] { "missing", "n" }) {
			assertEquals(-1, JsonHelper.getInt(j, key, -1));
			assertEquals(-1L, JsonHelper.getLong(j, key, -1));
			assertEquals(-1f, JsonHelper.getFloat(j, key, -1), 0);
			assertEquals(-1.0, JsonHelper.getDouble(j, key, -1), 0);
			assertTrue(JsonHelper.getBoolean(j, key, true));
		}
		// Text that is not a number throws instead of giving the default.
		assertThrows(NumberFormatException.class, () -> JsonHelper.getInt(j, "x", -1));
		JSONObject def = new JSONObject();
		// When the value is not an object, the default instance itself comes back.
		assertSame(def, JsonHelper.getJSONObject(j, "s", def));
		assertNull(JsonHelper.getStringArray(j, "n", ","));
		// A null value gives a null array, but a missing key gives one empty element.
		assertArrayEquals(new String[] { "" }, JsonHelper.getStringArray(j, "missing", ","));
	}

	@Test
	public void booleanForms() {
		assertFalse(JsonHelper.getBoolean(j, "b0", true));
		assertTrue(JsonHelper.getBoolean(j, "b1", false));
		// Both 1 and TRUE count as true, in any case, while yes counts as false even with a
		// default of true.
		assertTrue(JsonHelper.getBoolean(j, "bt", false));
		assertFalse(JsonHelper.getBoolean(j, "by", true));
	}
}
