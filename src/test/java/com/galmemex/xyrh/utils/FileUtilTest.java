/*
 * Tests FileUtil's file, download and preference helpers. Each test points the static
 * FileUtil.SDPATH at a fresh temporary folder and puts the old value back afterwards, so relative
 * paths such as "a/b/c.txt" resolve inside that folder. Downloads come from the stub server of
 * Net.server() and from a local HttpServer that serves a fixed text body. Preferences use the
 * Robolectric application context.
 */
package com.galmemex.xyrh.utils;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galmemex.xyrh.Net;
import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private String saved;

	@Before
	public void setUp() {
		// SDPATH is static and shared with every caller, so its value is saved here and restored
		// in tearDown.
		saved = FileUtil.SDPATH;
		FileUtil.SDPATH = tmp.getRoot().getPath() + "/";
	}

	@After
	public void tearDown() {
		FileUtil.SDPATH = saved;
	}

	@Test
	public void textFiles() {
		assertTrue(FileUtil.DoWriteTextFile("a/b/c.txt", "one"));
		// The second write replaces the first: the file then reads "hi", not "one" and not
		// "onehi".
		assertTrue(FileUtil.DoWriteTextFile("a/b/c.txt", "hi"));
		assertEquals("hi", FileUtil.DoReadTextFile("a/b/c.txt"));
		assertTrue(new File(FileUtil.getFullPath("a/b/c.txt")).isFile());
		// A missing file reads as an empty string rather than null.
		assertEquals("", FileUtil.DoReadTextFile("none.txt"));
		assertEquals("a/b", FileUtil.getFilePath("a/b/c.txt"));
		// getFilePath returns the directory part: "a/b" for "a/b/c.txt", and "" both for a file at
		// the root and for null.
		assertEquals("", FileUtil.getFilePath("/c.txt"));
		assertEquals("", FileUtil.getFilePath(null));
	}

	@Test
	public void byteFiles() {
		assertTrue(FileUtil.SaveByteFile(new byte[] { 'a' }, "f", "d/e/"));
		// SaveByteFile will not overwrite: the second call returns false and the file still holds
		// "a". SaveByteFile2 replaces it with "c".
		assertFalse(FileUtil.SaveByteFile(new byte[] { 'b' }, "f", "d/e/"));
		assertEquals("a", FileUtil.DoReadTextFile("d/e/f"));
		assertTrue(FileUtil.SaveByteFile2(new byte[] { 'c' }, "f", "d/e/"));
		assertEquals("c", FileUtil.DoReadTextFile("d/e/f"));
	}

	@Test
	public void dirsListingsDeletes() {
		FileUtil.DoCreateDir("x/y/z");
		assertTrue(new File(tmp.getRoot(), "x/y/z").isDirectory());
		FileUtil.DoWriteTextFile("x/t", "t");
		// File listing order is not fixed, so the names are sorted before comparing; "y" is the
		// directory that DoCreateDir made.
		assertArrayEquals(new String[] { "t", "y" }, sorted(FileUtil.getFileOrDirNameList("x")));
		// A missing directory gives null from getFileOrDirList but an empty array from
		// getFileOrDirNameList.
		assertNull(FileUtil.getFileOrDirList("none"));
		assertEquals(0, FileUtil.getFileOrDirNameList("none").length);
		// Both DoDelFile overloads return false for x/y, which still holds z, and true for a plain
		// file.
		assertFalse(FileUtil.DoDelFile("x/y"));
		assertFalse(FileUtil.DoDelFile(new File(tmp.getRoot(), "x/y")));
		assertTrue(FileUtil.DoDelFile("x/t"));
		FileUtil.DoWriteTextFile("x/u", "u");
		assertTrue(FileUtil.DoDelFile(new File(tmp.getRoot(), "x/u")));
		assertArrayEquals(new String[] { "y" }, FileUtil.getFileOrDirNameList("x"));
	}

	private static String[] sorted(String[] a) {
		Arrays.sort(a);
		return a;
	}

	@Test
	public void urlTextAndStreams() throws Exception {
		String url = Net.server().url();
		String news = url + "api.aspx?method=getWHNews&type=2";
		// The first videoList entry of news type 2 has mID 21, and the downloaded copy below holds
		// two entries.
		assertEquals(21, new JSONObject(FileUtil.getUrlText(news)).getJSONArray("videoList").getJSONObject(0).getInt("mID"));
		// A path the stub server does not serve makes getUrlText return null.
		assertNull(FileUtil.getUrlText(url + "none"));
		assertTrue(FileUtil.DoDownload(news, "dl/news.txt"));
		assertEquals(2, new JSONObject(FileUtil.DoReadTextFile("dl/news.txt")).getJSONArray("videoList").length());
		// a failed download leaves the file as it was
		assertFalse(FileUtil.DoDownload(url + "none", "dl/news.txt"));
		assertEquals(2, new JSONObject(FileUtil.DoReadTextFile("dl/news.txt")).getJSONArray("videoList").length());
		// a text file comes down with its line breaks
		HttpServer lines = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		lines.createContext("/t.txt", ex -> {
			byte[] body = "one\ntwo\r\n".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		lines.start();
		try {
			assertTrue(FileUtil.DoDownload("http://127.0.0.1:" + lines.getAddress().getPort() + "/t.txt", "dl/t.txt"));
			// Both the bare "\n" and the "\r\n" must come through unchanged.
			assertEquals("one\ntwo\r\n", FileUtil.DoReadTextFile("dl/t.txt"));
		} finally {
			lines.stop(0);
		}
		// Round-trips CJK characters, a space and a newline through a stream, so no character or
		// line break may be lost.
		assertEquals("藏文 a\nb", FileUtil.InputStreamTOString(FileUtil.StringTOInputStream("藏文 a\nb")));
	}

	@Test
	public void preferences() {
		Context c = RuntimeEnvironment.getApplication();
		Map<String, String> m = new HashMap<String, String>();
		m.put("k1", "v1");
		m.put("k2", "v2");
		FileUtil.addPreferences(c, m);
		// A null map is accepted and changes nothing.
		FileUtil.addPreferences(c, null);
		FileUtil.addPreferences(c, "k2", "w2");
		FileUtil.addIntPreferences(c, "n", 5);
		assertEquals("v1", FileUtil.getPreferences(c, "k1"));
		assertEquals("w2", FileUtil.getPreferences(c, "k2"));
		assertEquals(5, FileUtil.getIntPreferences(c, "n"));
		// A missing int key reads as -1, and a missing string key reads as null.
		assertEquals(-1, FileUtil.getIntPreferences(c, "none"));
		FileUtil.removePreferences(c, "k1");
		assertNull(FileUtil.getPreferences(c, "k1"));
		assertEquals("w2", FileUtil.getPreferences(c, "k2"));
		// cleanPreferences removes every key, both string and int ones.
		FileUtil.cleanPreferences(c);
		assertNull(FileUtil.getPreferences(c, "k2"));
		assertEquals(-1, FileUtil.getIntPreferences(c, "n"));
	}
}
