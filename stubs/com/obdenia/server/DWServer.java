// Stand-in for the DW account-and-pay server (a sign-in and billing service, not rebuilt here): a
// small HTTP server on 127.0.0.1 with in-memory accounts. It serves the settings document that
// SettingFetchThread reads, every address in it pointing back at this server, and answers each
// request CommunicateServer sends with the JSON its dealResponseResult reads. As a billing
// stand-in it keeps the orders it is sent, and its pay page answers unpaid: no order is ever paid.
package com.obdenia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DWServer implements HttpHandler {

	private static final String[] PAGES = { "vpayUrl", "vpayUrl_success", "uPageUrl", "binding_safety",
			"find_password", "one_key", "u_agreement" };

	private final HttpServer server;
	private final Map<String, String[]> accounts = new HashMap<String, String[]>(); // name: password, id, unread
	private final Map<String, String> tokens = new HashMap<String, String>(); // token: account id
	private int nextAccountId = 10001;
	// every order and activation request received, as its parameters
	public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> activations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private DWServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	// starts a server on a free port of this machine
	public static DWServer start() throws IOException {
		return new DWServer();
	}

	public void stop() {
		server.stop(0);
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}

	public String settingUrl() {
		return url("setting.txt");
	}

	public synchronized void setUnread(String account, int count) {
		accounts.get(account)[2] = Integer.toString(count);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(readAll(exchange.getRequestBody()), "UTF-8")));
		String body;
		String type = "application/json";
		try {
			if (path.equals("setting.txt")) {
				body = settings().toString();
			} else if (path.equals("newpayPageUrl")) {
				body = payPage(params);
				type = "text/html";
			} else if (path.equals("moreUrl") || path.startsWith("page/")) {
				body = "<html><body><h1>" + path + "</h1></body></html>";
				type = "text/html";
			} else {
				body = answer(path, params).toString();
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JSONObject settings() throws JSONException {
		JSONObject json = new JSONObject();
		for (String key : new String[] { "loginAction", "registerAction", "createOrderUrl", "newpayPageUrl",
				"moreUrl", "sdk_open", "get_regName", "get_Code", "u_notice" }) {
			json.put(key, url(key));
		}
		for (String key : PAGES) {
			json.put(key, url("page/" + key));
		}
		json.put("channel_list", "");
		json.put("kefu_QQ", "800000000");
		json.put("kefu_tel", "4000000000");
		json.put("u_socket", new JSONArray().put("127.0.0.1:" + server.getAddress().getPort()));
		return json;
	}

	private synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
		String account = params.containsKey("account") ? params.get("account") : "";
		String[] known = accounts.get(account);
		if (path.equals("registerAction")) {
			if (known != null || account.equals("") || !params.containsKey("password")) {
				return result(0, known != null ? "该账号已被注册。" : "账号和密码不能为空。");
			}
			known = new String[] { params.get("password"), Integer.toString(nextAccountId++), "0" };
			accounts.put(account, known);
			return loggedIn(known);
		} else if (path.equals("loginAction")) {
			if (known == null || !known[0].equals(params.get("password"))) {
				return result(0, "账号或密码错误。");
			}
			return loggedIn(known);
		} else if (path.equals("get_regName")) {
			String name;
			do {
				name = "dw" + (nextAccountId + accounts.size());
			} while (accounts.containsKey(name));
			return result(1, name);
		} else if (path.equals("get_Code")) {
			return known != null || account.equals("") ? result(0, "该账号已被注册。") : result(1, "验证码已发送。");
		} else if (path.equals("u_notice")) {
			String[] user = accounts.get(params.get("username"));
			return new JSONObject().put("code", user == null ? "0" : user[2]);
		} else if (path.equals("sdk_open")) {
			activations.add(params);
			return result(1, "");
		} else if (path.equals("createOrderUrl")) {
			if (!tokens.containsKey(params.get("token"))
					|| !tokens.get(params.get("token")).equals(params.get("accountid"))) {
				return result(0, "请先登录！");
			}
			orders.add(params);
			return result(1, "");
		}
		return result(0, "未知请求");
	}

	private JSONObject loggedIn(String[] account) throws JSONException {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, account[1]);
		return result(1, "").put("account_id", account[1]).put("token", token)
				.put("token_expire", Long.toString(System.currentTimeMillis() / 1000 + 7 * 24 * 3600));
	}

	private static JSONObject result(int errorcode, String errordesc) throws JSONException {
		return new JSONObject().put("errorcode", Integer.toString(errorcode)).put("errordesc", errordesc);
	}

	// the pay page of the order in the address; no order is ever paid here
	private static String payPage(Map<String, String> order) {
		return "<html><body><p>" + order.get("title") + "</p><p>" + order.get("money") + "元</p><p>"
				+ order.get("cporderid") + "</p><p id=\"status\">未支付</p></body></html>";
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && form.length() > 0) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
