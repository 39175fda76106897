/*
 * Sends one file as a multipart POST and passes the reply to a listener. The calls must come in
 * order: setFilePath, setListener, then prepare on the caller's thread, which loads the whole file
 * into memory. Last comes execute with the request. doInBackground writes the part header, the
 * bytes and the closing boundary, and onPostExecute hands the UTF-8 body, or null, to the
 * listener.
 */
package com.ixnevan.utils.upload;

import android.os.AsyncTask;

import com.ixnevan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file to an UploadRequest's URL as an HTTP multipart/form-data POST (field "file")
 * and gives the server's answer to the listener; null when the upload failed. prepare() reads the
 * file, so a missing file fails before anything is sent.
 */
public final class UploadTask extends AsyncTask<UploadRequest, Void, String> {
	/**
	 * The boundary must not appear inside the file's bytes, or the server would end the part
	 * early.
	 */
	private static final String BOUNDARY = "----ixnevanUploadBoundary";

	private String filePath;
	private UploadListener listener;
	/**
	 * prepare fills this, and doInBackground writes it as the part body.
	 */
	private byte[] fileData;

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public final void prepare() throws IOException {
		InputStream in = new FileInputStream(filePath);
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int read;
			while ((read = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, read);
			}
			fileData = buffer.toByteArray();
		}
		finally {
			in.close();
		}
	}

	@Override
	protected final String doInBackground(UploadRequest... requests) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(requests[0].url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			// Each header line ends in CRLF, and a blank line separates the headers from the
			// bytes; the filename is the path's last segment, so /sdcard/img1.jpg gives img1.jpg.
			String head = "--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + new File(filePath).getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n";
			// The closing delimiter is the boundary followed by two trailing dashes.
			String tail = "\r\n--" + BOUNDARY + "--\r\n";
			OutputStream out = connection.getOutputStream();
			try {
				out.write(head.getBytes("UTF-8"));
				out.write(fileData);
				out.write(tail.getBytes("UTF-8"));
			}
			finally {
				out.close();
			}
			// Any status but 200, even another 2xx, counts as a failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int read;
				while ((read = in.read(chunk)) != -1) {
					buffer.write(chunk, 0, read);
				}
				return buffer.toString("UTF-8");
			}
			finally {
				in.close();
			}
		}
		catch (IOException e) {
			Logger.logException("UploadTask", "Error@upload:" + e.getMessage(), e);
			return null;
		}
		finally {
			// This runs on every path, including the early null return and exceptions.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected final void onPostExecute(String result) {
		listener.onUploadFinished(result);
	}
}
