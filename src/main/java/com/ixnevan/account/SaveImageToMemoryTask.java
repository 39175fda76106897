package com.ixnevan.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixnevan.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes an avatar bitmap to a PNG file in the app's external cache. Mode 0 (a cropped or scaled
 * picture) then asks for the upload address; mode 1 (a picture the gallery handed back as a
 * bitmap) goes to cropping when its result code is RESULT_OK. A failed write shows the "avatar not
 * updated" dialog.
 */
final class SaveImageToMemoryTask extends AsyncTask<Bitmap, Void, String> {
	final BaseLobby lobby;
	/**
	 * Defaults to 0, the upload path, when setMode is not called before execute.
	 */
	private int mode;
	private int resultCode;

	SaveImageToMemoryTask(BaseLobby lobby) {
		this.lobby = lobby;
	}

	final void setMode(int mode) {
		this.mode = mode;
	}

	final void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	@Override
	protected final String doInBackground(Bitmap... bitmaps) {
		// The timestamp makes each name new, for example avatar1234567890123.png, so earlier
		// avatar files are never overwritten.
		File file = new File(this.lobby.getExternalCacheDir(), "avatar" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality of 100 is ignored. The boolean result is not
				// checked, so only an IOException counts as failure.
				bitmaps[0].compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			finally {
				// Closed in finally, even when compress throws.
				out.close();
			}
			return file.getAbsolutePath();
		}
		catch (IOException e) {
			Logger.logException("BaseActivity", "Error@SaveImageToMemoryTask:" + e.getMessage(), e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(String path) {
		if (path == null) {
			// A failed write stops here, so neither cropping nor upload runs.
			this.lobby.showDialogById(-5);
			return;
		}
		if (this.mode == 1) {
			// In mode 1, any other result code leaves the saved file unused.
			if (this.resultCode == Activity.RESULT_OK) {
				BaseLobby.cropImage(this.lobby, Uri.fromFile(new File(path)));
			}
		}
		else {
			BaseLobby.getUploadAvatarUrl(this.lobby, path);
		}
	}
}
