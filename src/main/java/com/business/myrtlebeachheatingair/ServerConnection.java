package com.business.myrtlebeachheatingair;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Fetches a JSON answer from the company's web service and keeps it for getJsonResponse. The
 * service wraps its answer in an envelope: "success" true with the items under "data", or false
 * with the reason under "msg".
 */
public class ServerConnection {

	private JSONObject jsonResponse;

	/**
	 * @return 3 the answer holds the data; 4 the service answered with an error under "msg"; 5 the
	 *         service is down (HTTP 5xx); 8 the request timed out; 2 any other failure; 1 out of
	 *         memory
	 */
	public int doJsonGet(String url) {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each wait at most 10 seconds, as the picture downloads do.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			int status = conn.getResponseCode();
			if (status >= 500) {
				return 5;
			}
			if (status != HttpURLConnection.HTTP_OK) {
				return 2;
			}
			is = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			jsonResponse = new JSONObject(body.toString("UTF-8"));
			return jsonResponse.optBoolean("success") ? 3 : 4;
		} catch (SocketTimeoutException e) {
			return 8;
		} catch (IOException e) {
			e.printStackTrace();
			return 2;
		} catch (JSONException e) {
			e.printStackTrace();
			return 2;
		} catch (OutOfMemoryError e) {
			return 1;
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (conn != null)
				conn.disconnect();
		}
	}

	public JSONObject getJsonResponse() {
		return jsonResponse;
	}
}
