/*
 * A stand-in for the app's three servers (API, calendar, news), for tests and local runs.
 * One HTTP server on 127.0.0.1 with a free port; its data comes from data.json beside this file,
 * read by path relative to the working directory (the project root).
 */
package stubserver;

import com.galmemex.xyrh.net.request.TRequestUrl;
import com.galmemex.xyrh.utils.Encryption;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
	public static final String DATA_FILE = "stubs/server/stubserver/data.json";

	/** The kept posts (postClickLog, postInstallLog, postLaunchLog): "method" plus the request's params. */
	public final List<JSONObject> log = new CopyOnWriteArrayList<JSONObject>();

	private final HttpServer server;
	private final JSONObject data;
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final Map<String, String> userIds = new ConcurrentHashMap<String, String>();
	private final Random random = new Random();
	private int nextUserId = 1;

	private StubServer(JSONObject data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static StubServer start() throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
		try {
			return new StubServer(new JSONObject(text));
		} catch (JSONException e) {
			throw new IOException("bad " + DATA_FILE, e);
		}
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void pointApp() {
		TRequestUrl.ServerUrl = url() + "xyrh/";
		TRequestUrl.CalendarUrl = url() + "calendar_mobile/api.php";
		TRequestUrl.NewsUrl = url() + "api.aspx";
	}

	/** The code last sent to that phone, or null. */
	public String code(String phone) {
		return codes.get(phone);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			JSONObject answer = null;
			try {
				if (path.equals("/xyrh/api.php")) {
					answer = api(q);
				} else if (path.equals("/calendar_mobile/api.php") && "getToday".equals(q.get("method"))) {
					answer = today(q);
				} else if (path.equals("/api.aspx") && "getWHNews".equals(q.get("method"))) {
					answer = news(q.get("type"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				ex.sendResponseHeaders(500, -1);
				return;
			}
			if (answer == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} finally {
			ex.close();
		}
	}

	private JSONObject api(Map<String, String> q) throws Exception {
		String method = q.get("method");
		if (method == null) {
			method = "";
		}
		if (q.containsKey("p") && q.containsKey("r")) {
			JSONObject p;
			try {
				p = new JSONObject(decrypt(q.remove("p"), Encryption.getRealkey(q.remove("r"))));
			} catch (Exception e) {
				return status(1, "参数错误");
			}
			for (Iterator<String> it = p.keys(); it.hasNext();) {
				String k = it.next();
				q.put(k, p.optString(k));
			}
		}
		String phone = q.get("user_phone");
		switch (method) {
		case "getVerCode":
			if (phone == null || !phone.matches("\\d{11}")) {
				return status(1, "手机号码格式不正确");
			}
			String code = String.format("%04d", random.nextInt(10000));
			codes.put(phone, code);
			System.out.println("StubServer: code for " + phone + " is " + code);
			return status(0, "");
		case "checkVerCode":
			if (phone == null || q.get("ver_code") == null || !q.get("ver_code").equals(codes.get(phone))) {
				return status(1, "验证码错误");
			}
			return status(0, userId(phone));
		case "getBanners":
			return new JSONObject().put("status", 0).put("value", data.getJSONArray("banners"));
		case "getAppDatas":
			return new JSONObject().put("category", data.getJSONArray("category"))
					.put("app", data.getJSONArray("app")).put("function", data.getJSONArray("function"));
		case "getVersion_Android":
			return data.getJSONObject("version");
		case "postClickLog":
		case "postInstallLog":
		case "postLaunchLog":
			log.add(new JSONObject(q));
			return status(0, "");
		case "getInstallApp":
			return status(0, installed(q.get("phone")));
		default:
			return status(1, "unknown method");
		}
	}

	private synchronized String userId(String phone) {
		String id = userIds.get(phone);
		if (id == null) {
			id = String.valueOf(nextUserId++);
			userIds.put(phone, id);
		}
		return id;
	}

	private JSONArray installed(String phone) throws JSONException {
		JSONArray apps = new JSONArray();
		Set<String> seen = new HashSet<String>();
		for (JSONObject e : log) {
			if ("postClickLog".equals(e.optString("method")) && e.optString("user_phone").equals(phone)
					&& seen.add(e.optString("app_id"))) {
				apps.put(new JSONObject().put("app_id", e.optString("app_id")).put("app_name", e.optString("app_name")));
			}
		}
		return apps;
	}

	private JSONObject today(Map<String, String> q) throws JSONException {
		LocalDate now = LocalDate.now();
		LocalDate date;
		try {
			date = LocalDate.of(num(q.get("year"), now.getYear()), num(q.get("month"), now.getMonthValue()),
					num(q.get("day"), now.getDayOfMonth()));
		} catch (RuntimeException e) {
			date = now;
		}
		JSONObject day = new JSONObject(data.getJSONObject("day").toString());
		day.put("gre_year", date.getYear()).put("gre_month", date.getMonthValue()).put("gre_mday", date.getDayOfMonth());
		return new JSONObject().put("value", new JSONArray().put(day));
	}

	private JSONObject news(String type) throws JSONException {
		JSONArray all = data.getJSONArray("news");
		JSONArray list = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject n = all.getJSONObject(i);
			if (n.optString("type").equals(type)) {
				list.put(new JSONObject().put("mID", n.getInt("mID")).put("mTITLE", n.getString("mTITLE"))
						.put("mC", n.getString("mC")));
			}
		}
		return new JSONObject().put("videoList", list);
	}

	private static int num(String s, int empty) {
		return s == null || s.isEmpty() ? empty : Integer.parseInt(s.trim());
	}

	private static JSONObject status(int status, Object value) throws JSONException {
		return new JSONObject().put("status", status).put("value", value);
	}

	private static String decrypt(String p, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		// Base64 has no spaces; a '+' sent unencoded arrives as a space.
		return new String(cipher.doFinal(Base64.decodeBase64(p.replace(' ', '+'))), StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null) {
			return q;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return q;
	}
}
