/*
 * Sends one report as a form-encoded POST on its own thread: each Bundle key and value is
 * URL-encoded into a UTF-8 body, which is written at a fixed length, and only the response status
 * is read and logged.
 */
package com.ixnevan.activation;

import android.os.Bundle;

import com.ixnevan.utils.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * POSTs the params of one ActivationManager report to its address; errors are logged.
 */
final class ActivationPostThread extends Thread {
	final String url;
	final Bundle params;

	ActivationPostThread(String url, Bundle params) {
		this.url = url;
		this.params = params;
	}

	@Override
	public final void run() {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Pairs follow the Bundle's key-set order, and a null value is sent as the text
			// "null"; username "a b" with an empty reg_id gives a body like username=a+b&reg_id=.
			for (String key : this.params.keySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(this.params.get(key)), "UTF-8"));
			}
			byte[] bytes = body.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(this.url).openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// The length must equal the body's byte count, since the body is streamed without
			// buffering.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// The response body is never read.
			int status = conn.getResponseCode();
			Logger.logDebug("ActivationManager", this.url + " -> " + status);
		} catch (Exception e) {
			Logger.logException("ActivationManager", "Error@sendRequest " + this.url + ": " + e.getMessage(), e);
		} finally {
			// conn stays null when building the body or opening the URL failed.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
