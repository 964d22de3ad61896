package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the game company's partner portal, pay and store servers (the *.example hosts that
 * httpstuf.setbypost calls), over HTTPS only, on 127.0.0.1:443 with the key made at
 * build time (system property stubs.keystore); -Djdk.net.hosts.file=stubs/hosts points the names
 * here. Answers are computed from the posted form:
 * getInfo exchanges an SDK stand-in code "authcode.NAME" for the passport NAME and signs it in;
 * reflash gives a token to a signed-in user; initMobile360Pay makes a new order for a signed-in
 * uid; the store list is stubs/store.json (system property stubs.dir).
 */
public class PortalServer implements HttpHandler {
	/** Passports signed in through getInfo. */
	public static final Set<String> signedIn = ConcurrentHashMap.newKeySet();
	private static final AtomicInteger counter = new AtomicInteger();
	private static boolean started = false;

	/** Starts the server once per JVM. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("stubs.keystore", "target/tls/server.p12"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", new PortalServer());
		https.start();
		started = true;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String path = exchange.getRequestURI().getPath();
		String answer;
		if (path.endsWith("/portOpenWebAccess.do")) {
			answer = portal(form);
		} else if (path.endsWith("/m360payingame.do")) {
			answer = order(form);
		} else if (path.endsWith("/mobile_store_dict.jsp") && form.get("gameCode") != null) {
			answer = new String(Files.readAllBytes(Paths.get(System.getProperty("stubs.dir", "stubs"), "store.json")),
					StandardCharsets.UTF_8);
		} else {
			answer = error("1", "unknown request");
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String portal(Map<String, String> form) {
		if (!"mobile360AccessToken".equals(form.get("method"))) {
			return error("1", "unknown method");
		}
		if ("getInfo".equals(form.get("todo"))) {
			String code = String.valueOf(form.get("authCode"));
			if (!code.startsWith("authcode.") || code.length() == "authcode.".length()) {
				return error("007", "授权码无效");
			}
			String passport = code.substring("authcode.".length());
			signedIn.add(passport);
			String time = String.valueOf(System.currentTimeMillis() / 1000);
			return "{\"code\":\"006\",\"passport\":\"" + passport + "\",\"time\":\"" + time + "\",\"pnCode\":\""
					+ form.get("sitecode") + "\",\"ck\":\"" + Integer.toHexString((passport + time).hashCode()) + "\"}";
		}
		if ("reflash".equals(form.get("todo"))) {
			String user = form.get("userid");
			if (user == null || !signedIn.contains(user)) {
				return error("009", "用户未登录");
			}
			return "{\"code\":\"008\",\"access_token\":\"token." + user + "." + counter.incrementAndGet() + "\"}";
		}
		return error("1", "unknown todo");
	}

	private static String order(Map<String, String> form) {
		String uid = form.get("uid");
		if (!"initMobile360Pay".equals(form.get("method")) || uid == null || !signedIn.contains(uid)) {
			return error("1", "用户未登录");
		}
		return "{\"code\":\"9\",\"callbackUrl\":\"http://pay.partnerportal.example/m360pay/notify.do\",\"welrizoOrderId\":\"WO"
				+ counter.incrementAndGet() + "\"}";
	}

	private static String error(String code, String msg) {
		return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}";
	}
}
