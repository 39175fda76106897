/*
 * Downloads one image URL on a background thread and hands the result to the shared ImageCache on
 * the UI thread: onDownloaded with the bytes on success, cancelPending on any failure. The URL as
 * requested is kept in a field, so the result is reported under the same key the cache queued.
 */
package com.ixnevan.object;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.Logger;

final class ImageDownloadTask extends AsyncTask<String, Void, byte[]> {
  final ImageCache owner;
  private String url = "";

  ImageDownloadTask(ImageCache owner) {
    super();
    this.owner = owner;
  }

  @Override
  protected final byte[] doInBackground(String... params) {
    return downloadBytes(params);
  }

  @Override
  protected final void onPostExecute(byte[] data) {
    if (data != null) {
      ImageCache.getInstance().onDownloaded(url, data);
    } else {
      ImageCache.getInstance().cancelPending(url);
    }
  }

  private byte[] downloadBytes(String... params) {
    byte[] data = null;
    try {
      String imagesUrl = params[0];
      this.url = imagesUrl;
      // A URL that doesn't start with "http" loses its first eight characters. One shorter than
      // eight throws, which is caught and gives a null result.
      imagesUrl = !url.startsWith("http") ? url.substring(8) : url;
      imagesUrl = EncoderHelper.applyCachedDomain(
          ImageCache.appContext, imagesUrl);

      Logger.logDebug("IMAGE", "Download: " + imagesUrl);
      HttpGet httpGet = new HttpGet(imagesUrl.toString());
      HttpClient client = new DefaultHttpClient();
      HttpResponse response = client.execute(httpGet);

      StatusLine statusLine = response.getStatusLine();
      int statusCode = statusLine.getStatusCode();
      // Any status other than 200 counts as a failure, so an error body never reaches the cache.
      if (statusCode != HttpStatus.SC_OK) {
        throw new IOException("Download failed, HTTP response code "
            + statusCode + " - " + statusLine.getReasonPhrase());
      }
      data = EntityUtils.toByteArray(response.getEntity());

    } catch (StringIndexOutOfBoundsException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return data;
  }
}
