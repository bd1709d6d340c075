/*
 * Stand-in for the game's stats server (setting snowman.stats, https://stats.example) and crash-report
 * server (setting snowman.reports, http://crashreports.example): a plain HTTP server on 127.0.0.1, free port.
 * GET /ios/event.php answers the config body the run gave it; every request to it, GET /ios/referer_api.php
 * and the form fields of POST /ios/error_reporter.php are recorded (and logged) as decoded parameters.
 */
package com.gartevik.snowman.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class StatsServer {
	public static final String EVENT = "/ios/event.php";
	public static final String REFERRER = "/ios/referer_api.php";
	public static final String REPORT = "/ios/error_reporter.php";

	/** The body GET /ios/event.php answers with. */
	public volatile String config;
	private final HttpServer server;
	private final Map<String, BlockingQueue<Map<String, String>>> recorded = new ConcurrentHashMap<>();

	public StatsServer(String config) throws IOException {
		this.config = config;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		for (String path : new String[] {EVENT, REFERRER, REPORT}) {
			recorded.put(path, new LinkedBlockingQueue<>());
			server.createContext(path, this::handle);
		}
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The parameters of the next request recorded at path, waiting up to timeoutMs; null if none came. */
	public Map<String, String> next(String path, long timeoutMs) throws InterruptedException {
		return recorded.get(path).poll(timeoutMs, TimeUnit.MILLISECONDS);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		boolean post = REPORT.equals(path);
		if (!recorded.containsKey(path) || !ex.getRequestMethod().equals(post ? "POST" : "GET")) {
			ex.sendResponseHeaders(post ? 405 : 404, -1);
			ex.close();
			return;
		}
		String query = post ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: ex.getRequestURI().getRawQuery();
		Map<String, String> params = new LinkedHashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (pair.isEmpty()) continue;
				int eq = pair.indexOf('=');
				params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		System.out.println("[stats server] " + ex.getRequestMethod() + " " + path + " " + params);
		recorded.get(path).add(params);
		byte[] body = (EVENT.equals(path) && config != null ? config : "").getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}
}
