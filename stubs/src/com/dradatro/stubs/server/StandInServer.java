/*
 * Stand-in for the app's server (the real one can't be had): answers every parser's path and the
 * app's pages and files from stubs/data/server-data.json (the live data) and from what is sent to it.
 * "{host}" in the data is replaced by "http://" + the request's Host header + "/".
 */
package com.dradatro.stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StandInServer implements HttpHandler {
	private static final String DATA_FILE = "stubs/data/server-data.json";
	private static final String JSON_TYPE = "application/json; charset=utf-8";

	private final JSONObject data;
	private final HttpServer server;
	private final ExecutorService pool;

	private StandInServer(int port) throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8), Feature.OrderedField);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(pool);
		server.createContext("/", this);
	}

	/** Binds 127.0.0.1:port, loads the data file and returns at once. */
	public static StandInServer start(int port) throws IOException {
		StandInServer s = new StandInServer(port);
		s.server.start();
		return s;
	}

	/** The live, mutable data the answers come from. */
	public JSONObject data() {
		return data;
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("StandInServer listening on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			Map<String, String> p = params(ex);
			if (path.startsWith("Img/") && path.endsWith(".png")) {
				send(ex, 200, "image/png", png(path.substring(4, path.length() - 4)));
			} else if (path.equals("Down/app.apk")) {
				send(ex, 200, "application/vnd.android.package-archive", "PK\3\4stand-in apk".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("Wap/")) {
				String html = page(path, p);
				send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
			} else {
				Object answer;
				synchronized (data) {
					answer = api(path, p);
					answer = answer == null ? null : JSON.toJSONString(answer);
				}
				if (answer == null) {
					send(ex, 404, JSON_TYPE, "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
				} else {
					String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
					send(ex, 200, JSON_TYPE, ((String) answer).replace("{host}", host).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The JSON answer of an API path, or null for an unknown path or app id (sent as 404). */
	private Object api(String path, Map<String, String> p) {
		if (p.containsKey("appId") && !p.get("appId").equals(data.getString("appId"))) {
			return null;
		}
		String userId = arg(p, "userId");
		switch (path) {
		case "Api/App/left.php":
		case "Api/App/left_vertical.php":
			return obj("list", data.get("menu"), "colorBean", data.get("colors"), "infos", data.get("version"));
		case "Api/App/index.php": {
			JSONObject home = data.getJSONObject("home");
			if (!home.getJSONArray("styles").contains(arg(p, "styleNO"))) {
				return null;
			}
			return obj("list_MianViewstlyBean", home.get("tiles"), "list_banner", home.get("banners"), "indexImg", home.get("indexImg"));
		}
		case "Api/App/about.php":
			return data.get("about");
		case "Api/Image/list.php": {
			JSONArray images = paged(list("images", arg(p, "moduleId"), false), p);
			return images.isEmpty() ? new JSONObject() : obj("image_list", images);
		}
		case "Api/Message/list.php":
			return obj("comments", paged(comments(list("messages", arg(p, "moduleId"), false)), p));
		case "Api/Message/send.php": {
			String moduleId = arg(p, "moduleId");
			boolean ok = !arg(p, "content").trim().isEmpty() && moduleExists(moduleId);
			if (ok) {
				list("messages", moduleId, true).add(obj("content", arg(p, "content"), "title", "访客", "replyTime", now(), "reply", new JSONArray()));
			}
			return ret(ok);
		}
		case "Api/Comment/my.php":
			return obj("comments", comments(list("comments", userId, false)));
		case "Api/Comment/add.php": {
			boolean ok = user(userId) != null && !arg(p, "content").trim().isEmpty();
			if (ok) {
				list("comments", userId, true).add(obj("moduleId", arg(p, "moduleId"), "menuId", arg(p, "menuId"), "id", arg(p, "id"),
						"title", arg(p, "title"), "content", arg(p, "content"), "replyTime", now(), "reply", new JSONArray()));
			}
			return ret(ok);
		}
		case "Api/Msg/list.php":
			return obj("msglistBean", list("msgs", userId, false));
		case "Api/Goods/star.php": {
			JSONObject goods = data.getJSONObject("goods").getJSONObject(arg(p, "goodsId"));
			if (goods != null) {
				goods.getJSONArray("stars").add(arg(p, "star"));
			}
			return ret(goods != null);
		}
		case "Api/News/list.php":
			return obj("list", list("news", arg(p, "moduleId"), false));
		case "Api/Goods/list.php":
			return obj("list", select("goods", "goodsId", "moduleId", arg(p, "moduleId"), "goodsName", "content"));
		case "Api/Goods/detail.php": {
			JSONObject goods = data.getJSONObject("goods").getJSONObject(arg(p, "goodsId"));
			return goods == null ? null : obj("goodsId", arg(p, "goodsId"), "goodsName", goods.get("goodsName"), "content", goods.get("content"));
		}
		case "Api/Order/list.php":
			return obj("list", select("orders", "orderId", "userId", userId, "createDate", "title"));
		case "Api/Order/detail.php": {
			JSONObject order = data.getJSONObject("orders").getJSONObject(arg(p, "orderId"));
			if (order == null) {
				return obj("orderId", arg(p, "orderId"), "list_Goods", new JSONArray(), "list_ReserveInfo", new JSONArray());
			}
			return obj("orderId", order.get("orderId"), "createDate", order.get("createDate"), "title", order.get("title"),
					"list_Goods", order.get("list_Goods"), "list_ReserveInfo", order.get("list_ReserveInfo"));
		}
		case "Api/Order/pay.php": {
			JSONObject order = data.getJSONObject("orders").getJSONObject(arg(p, "orderId"));
			if (order == null || !userId.equals(order.getString("userId"))) {
				return ret(false);
			}
			BigDecimal money = BigDecimal.ZERO;
			for (int i = 0; i < order.getJSONArray("list_Goods").size(); i++) {
				JSONObject line = order.getJSONArray("list_Goods").getJSONObject(i);
				money = money.add(new BigDecimal(line.getString("price")).multiply(new BigDecimal(line.getString("count"))));
			}
			JSONObject answer = ret(true);
			answer.putAll(data.getJSONObject("pay"));
			answer.put("paymoney", money.setScale(2).toPlainString());
			return answer;
		}
		case "Api/User/login.php": {
			JSONArray users = data.getJSONArray("users");
			for (int i = 0; i < users.size(); i++) {
				JSONObject u = users.getJSONObject(i);
				if (u.getString("username").equals(arg(p, "username")) && u.getString("password").equals(arg(p, "password"))) {
					JSONObject answer = ret(true);
					answer.put("userId", u.get("userId"));
					answer.put("username", u.get("username"));
					answer.put("group", u.get("group"));
					return answer;
				}
			}
			return ret(false);
		}
		default:
			return null;
		}
	}

	/** The HTML pages: a few lines echoing what was asked. */
	private static String page(String path, Map<String, String> p) {
		switch (path) {
		case "Wap/Ext/Lottery.php":
			return html("幸运抽奖", p, "rid", "mid");
		case "Wap/Map.php":
			return html(arg(p, "name"), p, "lat", "lng");
		case "Wap/News.php":
			return html("资讯详情", p, "id");
		default:
			return null;
		}
	}

	private static String html(String title, Map<String, String> p, String... keys) {
		StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
				.append(esc(title)).append("</title></head><body>\n<h1>").append(esc(title)).append("</h1>\n");
		for (String k : keys) {
			sb.append("<p>").append(k).append(": <span id=\"").append(k).append("\">").append(esc(arg(p, k))).append("</span></p>\n");
		}
		return sb.append("</body></html>\n").toString();
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A small solid-colour PNG whose colour comes from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int h = name.hashCode();
		Color c = new Color(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f));
		java.awt.Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** data[key][id] (an array); created when asked to, else an empty array when missing. */
	private JSONArray list(String key, String id, boolean create) {
		JSONObject byId = data.getJSONObject(key);
		JSONArray a = byId.getJSONArray(id);
		if (a == null) {
			a = new JSONArray();
			if (create) {
				byId.put(id, a);
			}
		}
		return a;
	}

	/** The rows of data[key] whose field equals value: their id (as idName) and the given keys. */
	private JSONArray select(String key, String idName, String field, String value, String... keys) {
		JSONArray out = new JSONArray();
		for (Map.Entry<String, Object> e : data.getJSONObject(key).entrySet()) {
			JSONObject row = (JSONObject) e.getValue();
			if (value.equals(row.getString(field))) {
				JSONObject o = obj(idName, e.getKey());
				for (String k : keys) {
					o.put(k, row.get(k));
				}
				out.add(o);
			}
		}
		return out;
	}

	/** Stored comments/messages as EntityComment fields, newest first, reply as JSON-array text ("" when none). */
	private static JSONArray comments(JSONArray stored) {
		JSONArray out = new JSONArray();
		for (int i = stored.size() - 1; i >= 0; i--) {
			JSONObject c = stored.getJSONObject(i);
			Object reply = c.get("reply");
			String text = reply == null || (reply instanceof JSONArray && ((JSONArray) reply).isEmpty()) ? ""
					: reply instanceof String ? (String) reply : JSON.toJSONString(reply);
			out.add(obj("content", c.get("content"), "title", c.get("title"), "replyTime", c.get("replyTime"), "reply", text));
		}
		return out;
	}

	/** The slice for page (from 1) and size. */
	private static JSONArray paged(JSONArray all, Map<String, String> p) {
		int page = Math.max(1, num(arg(p, "page"), 1));
		int size = Math.max(1, num(arg(p, "size"), 10));
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
			out.add(all.get(i));
		}
		return out;
	}

	private boolean moduleExists(String moduleId) {
		JSONArray menu = data.getJSONArray("menu");
		for (int i = 0; i < menu.size(); i++) {
			if (moduleId.equals(menu.getJSONObject(i).getString("moduleId"))) {
				return true;
			}
		}
		return false;
	}

	private JSONObject user(String userId) {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.size(); i++) {
			if (userId.equals(users.getJSONObject(i).getString("userId"))) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject ret(boolean ok) {
		return obj("ret", ok ? "1" : "0");
	}

	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	private static String arg(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	/** Query string and (for POST) form body parameters. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		decode(ex.getRequestURI().getRawQuery(), p);
		if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				body.write(b, 0, n);
			}
			decode(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void decode(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
