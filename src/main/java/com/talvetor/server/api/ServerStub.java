/*
 * Sends each server call as one JSON POST and reads the JSON reply into the wanted type. The
 * public methods build the body, either the whole entity through Gson or a flat object of string
 * fields, and pass it with a path to post, which appends the path to the base URL. Any reply other
 * than HTTP 200 becomes an IOException, which the background tasks turn into a failure toast.
 * Every call blocks, so it must run off the main thread.
 */
package com.talvetor.server.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.inject.Inject;
import com.talvetor.palm.wuhandaxuekouqiang.R;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.OrderRuleEntity;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.SubmitOrderResult;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's client of the hospital server: JSON posted to R.string.server_url; not 200 throws.
 */
public class ServerStub {

	/**
	 * One Gson serves both writing requests and reading replies.
	 */
	private final Gson gson = new Gson();

	private final String baseUrl;

	@Inject
	public ServerStub(Context context) {
		// Read once at construction. The path is appended directly, so the resource must end where
		// a path can follow, for example with a slash.
		baseUrl = context.getString(R.string.server_url);
	}

	public SubmitOrderResult submitOrder(OrderSubmitEntity entity) throws IOException {
		return post("submitOrder", gson.toJsonTree(entity), SubmitOrderResult.class);
	}

	public AppointmentOrder getOrder(String orderNo) throws IOException {
		return post("getOrder", fields("orderNo", orderNo), AppointmentOrder.class);
	}

	public void resendMessage(String phone, String message) throws IOException {
		// The reply is read and discarded; only a 200 status matters here.
		post("resendMessage", fields("phone", phone, "message", message), JsonObject.class);
	}

	public OrderRuleEntity getOrderRule(String hospitalId, String departmentId,
			String doctorId) throws IOException {
		return post("orderRule", fields("hospitalId", hospitalId, "departmentId", departmentId,
				"doctorId", doctorId), OrderRuleEntity.class);
	}

	/**
	 * Takes name and value pairs: fields("phone", p, "message", m) gives {"phone":p,"message":m}.
	 * An odd count throws ArrayIndexOutOfBoundsException on the last name, and a null value is
	 * written as JSON null.
	 */
	private static JsonObject fields(String... namesAndValues) {
		JsonObject body = new JsonObject();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			body.addProperty(namesAndValues[i], namesAndValues[i + 1]);
		}
		return body;
	}

	private <T> T post(String path, JsonElement body, Class<T> type) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path)
				.openConnection();
		try {
			// Allowing output makes the connection send a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
			gson.toJson(body, writer);
			// Closing the writer finishes the body, which must happen before getResponseCode sends
			// the request and waits for the reply.
			writer.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// For example, a 404 on "orderRule" becomes the message "orderRule: HTTP 404".
				throw new IOException(path + ": HTTP " + connection.getResponseCode());
			}
			return gson.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"),
					type);
		} finally {
			// Runs on every path, including the status exception and failed parsing.
			connection.disconnect();
		}
	}
}
