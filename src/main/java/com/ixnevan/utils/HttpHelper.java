package com.ixnevan.utils;

public final class HttpHelper {
	
	/**
	 * Sends a GET request on a new thread.
	 * @param url Full formatted url to send to server.
	 * @param callback
	 */
	public static void httpGet(String url, ResponseCallback callback) {
		// The language is added only to URLs that already have a query string; a URL without "?"
		// is sent as it is.
		if (url.contains("?") && !url.contains("&lang=")) {
			url = url + "&lang=" + LocaleConfig.defaultLanguage;
		}
		Logger.logWithTag("MyHttpClient", "Real GET URL: " + url);
		Thread thread = new Thread(new HttpGetTask(url, callback));
		thread.start();
	}
}
