/*
 * Downloads the bytes at one URL on a background thread and passes the decoded result to an
 * observer. The constructor registers the observer on a DownloadObservable. doInBackground fetches
 * with Apache HttpClient, and onPostExecute, on the UI thread, decodes the bytes and notifies.
 */
package com.ixnevan.utils.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ixnevan.utils.Logger;

import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Used to download resources (images).
 */
final class ImageDownloadTask extends AsyncTask<String, Void, byte[]> {

	/**
	 * Field initializers run before the constructor body, so this exists when the constructor
	 * calls addObserver.
	 */
	Observable observers = new DownloadObservable(this);

	@Override
	protected byte[] doInBackground(String... url) {
		return downloadBytes(url);
	}

	@Override
	protected void onPostExecute(byte[] result) {
		if (result == null) {
			// A failed download is still reported, with null, so the observer is told either way.
			observers.notifyObservers(null);
		} else {
			// BitmapFactory returns null for bytes it cannot decode, so the observer may get null
			// here too.
			Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
			observers.notifyObservers(bitmap);
		}
	}

	/**
	 * Creates a new download task.
	 * 
	 * @param downloadObserver observer to receive the result of the download.
	 */
	public ImageDownloadTask(Observer downloadObserver) {
		observers.addObserver(downloadObserver);
	}

	private static byte[] downloadBytes(String... url) {
		byte[] bytes = null;
		try {
			// Only the first argument is used; any further URLs passed to execute are ignored.
			String text = url[0];
			
			Logger.logDebug("IMAGE", "Download: " + text);
			
			HttpGet request = new HttpGet(text.toString());
			HttpClient client = new DefaultHttpClient();
			HttpResponse httpRes = client.execute(request);
			StatusLine status = httpRes.getStatusLine();
			int statusCode = status.getStatusCode();
			// Any status other than 200 becomes an IOException, so the method returns null rather
			// than an error body.
			if (statusCode != HttpStatus.SC_OK) {
				throw new IOException("Download failed, HTTP response code " + statusCode + " - "
						+ status.getReasonPhrase());
			}
			HttpEntity entity = httpRes.getEntity();
			bytes = EntityUtils.toByteArray(entity);
		} catch (StringIndexOutOfBoundsException ene) {
			ene.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null on any failure, since every exception is caught above.
		return bytes;
	}
}
