// Stand-in for the promotion SDK's backend (the contract in shared/sdk DECISIONS H and MAP section 6), on 127.0.0.1 at a
// free port: GET /promotions/{breakpoint} answers what the run put for that name (204 when nothing), POST /register_push
// answers 204, POST /events answers 200, GET /assets/... serves registered bytes or files from a folder. Every request
// is recorded and printed. It only hands back what it was given: it computes nothing the SDK should compute.
package com.gartevik.snowman.host;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PromotionServer implements AutoCloseable {

	/** One request as the server received it. */
	public static final class Request {
		public final String method;
		/** decoded path, without the query */
		public final String path;
		/** raw query, or null */
		public final String query;
		/** header names in lower case */
		public final Map<String, String> headers;
		public final String body;

		Request(String method, String path, String query, Map<String, String> headers, String body) {
			this.method = method;
			this.path = path;
			this.query = query;
			this.headers = headers;
			this.body = body;
		}

		public String header(String name) {
			return headers.get(name.toLowerCase());
		}

		@Override
		public String toString() {
			return method + " " + path + (query != null ? "?" + query : "");
		}
	}

	private static final class Asset {
		final byte[] data;
		final String type;

		Asset(byte[] data, String type) {
			this.data = data;
			this.type = type;
		}
	}

	private static final Pattern TOKEN = Pattern.compile("\"token\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

	private final HttpServer server;
	private final ExecutorService executor;
	private final Map<String, String> promotions = new ConcurrentHashMap<String, String>();
	private final Map<String, Integer> failures = new ConcurrentHashMap<String, Integer>();
	private final Map<String, Asset> assets = new ConcurrentHashMap<String, Asset>();
	private final List<Request> requests = new CopyOnWriteArrayList<Request>();
	private final List<String> pushTokens = new CopyOnWriteArrayList<String>();
	private final List<String> events = new CopyOnWriteArrayList<String>();
	private volatile File assetFolder;

	/** Starts a server with no asset folder. */
	public PromotionServer() throws IOException {
		this(null);
	}

	/** Starts a server that also serves the files under assetFolder as /assets/... (null for none). */
	public PromotionServer(File assetFolder) throws IOException {
		this.assetFolder = assetFolder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "promotion-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The base URL, http://127.0.0.1:port; the SDK's API base URL setting takes it as is. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The URL under which /assets/{name} is served. */
	public String assetUrl(String name) {
		return url() + "/assets/" + name;
	}

	/** GET /promotions/{breakpoint} answers 200 with this JSON from now on. */
	public void put(String breakpoint, String json) {
		promotions.put(breakpoint, json);
	}

	/** A later page of a breakpoint's promotion: answered for GET /promotions/{breakpoint}?page={page}. */
	public void putPage(String breakpoint, int page, String json) {
		promotions.put(breakpoint + "?page=" + page, json);
	}

	/** GET /promotions/{breakpoint} answers 204 again. */
	public void remove(String breakpoint) {
		promotions.remove(breakpoint);
	}

	/**
	 * Every request whose path is this one or lies under it (e.g. "/promotions/main", "/promotions",
	 * "/register_push", "/events") answers this status with a short error body until {@link #clearFailure}.
	 */
	public void fail(String path, int status) {
		failures.put(path, status);
	}

	public void clearFailure(String path) {
		failures.remove(path);
	}

	/** Registers bytes served as /assets/{name}; returns their URL. */
	public String asset(String name, byte[] data, String contentType) {
		assets.put(name, new Asset(data, contentType));
		return assetUrl(name);
	}

	/** Serves the files under this folder as /assets/... (null for none). */
	public void assetFolder(File folder) {
		assetFolder = folder;
	}

	/** Every request so far, in arrival order. */
	public List<Request> requests() {
		return new ArrayList<Request>(requests);
	}

	/** The requests so far on this path (query ignored). */
	public List<Request> requests(String path) {
		List<Request> found = new ArrayList<Request>();
		for (Request request : requests) {
			if (request.path.equals(path)) {
				found.add(request);
			}
		}
		return found;
	}

	/** The tokens received by successful POST /register_push, in order. */
	public List<String> pushTokens() {
		return new ArrayList<String>(pushTokens);
	}

	/** The bodies received by successful POST /events, in order. */
	public List<String> events() {
		return new ArrayList<String>(events);
	}

	/** Forgets the recorded requests, tokens and events. */
	public void clearRequests() {
		requests.clear();
		pushTokens.clear();
		events.clear();
	}

	@Override
	public void close() {
		server.stop(0);
		executor.shutdownNow();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			Request request = new Request(method, path, query, headers(exchange.getRequestHeaders()), body);
			requests.add(request);
			System.out.println("[promotion server] " + request + (method.equals("POST") ? " " + body : ""));

			Integer failure = failureFor(path);
			if (failure != null) {
				send(exchange, failure, "application/json",
						("{\"error\":\"stand-in failure " + failure + "\"}").getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/promotions/") && method.equals("GET")) {
				String breakpoint = path.substring("/promotions/".length());
				String json = null;
				String page = queryValue(query, "page");
				if (page != null) {
					json = promotions.get(breakpoint + "?page=" + page);
				}
				if (json == null) {
					json = promotions.get(breakpoint);
				}
				if (json == null) {
					send(exchange, 204, null, null);
				} else {
					send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.equals("/register_push") && method.equals("POST")) {
				Matcher matcher = TOKEN.matcher(body);
				if (matcher.find()) {
					pushTokens.add(matcher.group(1).replaceAll("\\\\(.)", "$1"));
				}
				send(exchange, 204, null, null);
			} else if (path.equals("/events") && method.equals("POST")) {
				events.add(body);
				send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/assets/") && (method.equals("GET") || method.equals("HEAD"))) {
				serveAsset(exchange, path.substring("/assets/".length()), method.equals("HEAD"));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	private Integer failureFor(String path) {
		for (Map.Entry<String, Integer> entry : failures.entrySet()) {
			String key = entry.getKey();
			if (path.equals(key) || path.startsWith(key.endsWith("/") ? key : key + "/")) {
				return entry.getValue();
			}
		}
		return null;
	}

	private void serveAsset(HttpExchange exchange, String name, boolean headOnly) throws IOException {
		Asset asset = assets.get(name);
		if (asset == null && assetFolder != null) {
			File root = assetFolder.getCanonicalFile();
			File file = new File(root, name).getCanonicalFile();
			if (file.isFile() && file.toPath().startsWith(root.toPath())) {
				asset = new Asset(Files.readAllBytes(file.toPath()), typeOf(name));
			}
		}
		if (asset == null) {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} else if (headOnly) {
			exchange.getResponseHeaders().set("Content-Type", asset.type);
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(asset.data.length));
			exchange.sendResponseHeaders(200, -1);
		} else {
			send(exchange, 200, asset.type, asset.data);
		}
	}

	private static String typeOf(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".png")) {
			return "image/png";
		} else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (lower.endsWith(".gif")) {
			return "image/gif";
		} else if (lower.endsWith(".webp")) {
			return "image/webp";
		} else if (lower.endsWith(".mp4")) {
			return "video/mp4";
		} else if (lower.endsWith(".webm")) {
			return "video/webm";
		} else if (lower.endsWith(".3gp")) {
			return "video/3gpp";
		}
		return "application/octet-stream";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		if (type != null) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		if (body == null || status == 204) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> headers(Headers headers) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
			if (!entry.getValue().isEmpty()) {
				map.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
			}
		}
		return Collections.unmodifiableMap(map);
	}

	private static String queryValue(String query, String name) {
		if (query == null) {
			return null;
		}
		for (String part : query.split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0 && part.substring(0, eq).equals(name)) {
				return part.substring(eq + 1);
			}
		}
		return null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
