/*
 * Serves JSON over HTTP on port 18080 once constructed: each request body is parsed, routed by
 * path to the synchronized answer, and a null result is sent as 404 with body "null". Orders are
 * numbered from the map size and kept, with messages, in public fields.
 */
package com.talvetor.server.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the hospital server on port 18080: stores orders under new numbers, returns them
 * by number, records resent messages, answers rules from order_rules.json; else 404.
 */
public class HospitalServer implements HttpHandler {

	public final Map<String, JsonObject> orders = new HashMap<>();

	/** Each resent message as "phone: text". */
	public final List<String> messages = new ArrayList<>();

	private final JsonObject rules;

	private final HttpServer server;

	public HospitalServer() throws IOException {
		rules = JsonParser.parseString(new String(Files.readAllBytes(
				Paths.get("stubs/server/order_rules.json")), StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(18080), 0);
		server.createContext("/", this);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new HospitalServer();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JsonObject in = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
				StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject out = answer(exchange.getRequestURI().getPath().substring(1), in);
		byte[] body = String.valueOf(out).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(out == null ? 404 : 200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private synchronized JsonObject answer(String path, JsonObject in) {
		JsonObject out = new JsonObject();
		switch (path) {
		case "submitOrder":
			String orderNo = String.format("GH%06d", orders.size() + 1);
			in.addProperty("orderNo", orderNo);
			boolean alipay = new JsonPrimitive("zhifubao").equals(in.get("payType"));
			in.addProperty("status", alipay ? "待支付" : "已预约");
			orders.put(orderNo, in);
			out.addProperty("orderNo", orderNo);
			out.addProperty("message", "预约成功，订单号" + orderNo);
			return out;
		case "getOrder":
			return orders.get(in.get("orderNo").getAsString());
		case "resendMessage":
			messages.add(in.get("phone").getAsString() + ": " + in.get("message").getAsString());
			return out;
		case "orderRule":
			JsonElement content = rules.get(in.get("hospitalId").getAsString());
			if (content == null) {
				return null;
			}
			out.add("content", content);
			return out;
		default:
			return null;
		}
	}
}
