/*
 * Runnable that fetches a URL with GET and hands the whole body to a ResponseCallback. URLs
 * starting with "https" go through HttpsURLConnection, others through HttpURLConnection; both
 * branches copy the stream in 1024-byte chunks into memory and disconnect in finally. A malformed
 * URL or I/O error leaves the result null, which becomes onFailure, while any body read, even an
 * empty one, goes to onSuccess. The callback runs on whatever thread executes run, and a null
 * callback is skipped.
 */
package com.ixnevan.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

final class HttpGetTask implements Runnable {
	final String url;
    final ResponseCallback callback;
    
    HttpGetTask(String url, ResponseCallback callback) {
    	this.url = url;
    	this.callback = callback;
    }
	
	@Override
	public final void run() {
		byte[] result = null;
		if (url.startsWith("https")) {
			HttpsURLConnection urlConnection = null;
			try {
				urlConnection = (HttpsURLConnection) new URL(url).openConnection();
				urlConnection.connect();
				// HttpURLConnection throws an IOException here for status codes of 400 and above,
				// so those responses end in onFailure.
				InputStream inputStream = urlConnection.getInputStream();
				
			    ByteArrayOutputStream bos = new ByteArrayOutputStream();
			    byte[] buffer = new byte[1024];
			    int len;
			    while ((len = inputStream.read(buffer)) != -1) {
			        bos.write(buffer, 0, len);
			    }
			    result = bos.toByteArray();
			    
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		} else {
			HttpURLConnection urlConnection = null;
			try {
				urlConnection = (HttpURLConnection) new URL(url).openConnection();
				urlConnection.connect();
				// As in the https branch, error statuses throw here and lead to onFailure.
				InputStream inputStream = urlConnection.getInputStream();
				
			    ByteArrayOutputStream bos = new ByteArrayOutputStream();
			    byte[] buffer = new byte[1024];
			    int len;
			    while ((len = inputStream.read(buffer)) != -1) {
			        bos.write(buffer, 0, len);
			    }
			    result = bos.toByteArray();
			    
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}
		}	
		
		if (result != null) {
			if (AppConfig.debugMode) {
				Logger.logWithTag("MyHttpClient", "Http GET Received: " + new String(result));
			}
			if (callback != null) {
				callback.onSuccess(result);
			}
		}
		else if (callback != null) {
			callback.onFailure();
		}
	}
}
