/*
 * Downloads an update package from the URL in the intent extras to external storage on a
 * background thread and then opens it with the package installer. Dialog 0 asks to confirm
 * cancelling and dialog 1 reports a failure with a retry; both choose their message by the
 * forceUpdate extra. Leaving by back, or returning from the installer, sets RESULT_CANCELED with
 * that flag.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.download.FileDownloader;
import com.malaysia.developing.R;

import java.io.File;
import java.io.IOException;

public class UpdateActivity extends Activity {

	// For updating
	FileDownloader downloader;
	String updateUrl = "";
	ProgressBar progressBar;
	ProgressBarChipSilver chipProgressBar;
	Handler handler = new Handler();

	/**
	 * Needs updateUrl set first; the file is saved under the downloader's file name in the
	 * external storage root, progress goes to DownloadProgressListener, and an IOException reaches
	 * the caller.
	 */
	static void startDownload(UpdateActivity activity) throws IOException {
		activity.downloader = new FileDownloader(activity.updateUrl, activity.updateUrl);
		activity.downloader.setListener(new DownloadProgressListener(activity, (byte) 0));
		File file = new File(Environment.getExternalStorageDirectory(), activity.downloader.getFileName());
		activity.downloader.download(file);
	}

	@Override
	protected void onCreate(Bundle savedinstances) {
		super.onCreate(savedinstances);
		setContentView(R.layout.activity_update);

		try {
			// Never taken; keeps the IOException handler below valid
			if (false) {
				throw (IOException) null;
			}
			cancelButton = ((Button) findViewById(R.id.cancel));
			progressBar = ((ProgressBar) findViewById(R.id.progress));
			chipProgressBar = (ProgressBarChipSilver) findViewById(R.id.progressBarChipSilver);
			progressBar.setMax(100);
			progressBar.setProgress(0);

			Bundle extras = getIntent().getExtras();
			if (extras == null) {
				finish();
			} else {
				// Both extras are stored before DownloadThread starts, since the download reads
				// updateUrl.
				forceUpdate = extras
						.getBoolean("com.ixnevan.UpdateActivity.Extras.ForceUpdate");
				updateUrl = extras
						.getString("com.ixnevan.UpdateActivity.Extras.URL");

				new DownloadThread(this).start();
			}

			cancelButton.setOnClickListener(new CancelUpdateListener(this));

		} catch (IOException e) {
			Logger.logException("UpdateActivity_JDOE", "Error@onCreate:"
					+ e.getMessage(), e);
			// Shows the error dialog built by case 1 of onCreateDialog.
			showDialog(1);
		}
	}

	// Update variables
	private Button cancelButton;
	/**
	 * False unless the caller asks for a forced update; it picks the dialog messages and is
	 * returned on exit.
	 */
	private boolean forceUpdate = false;

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case 0: {
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(getString(R.string.general_notice));
			if (forceUpdate)
				dialog.setMessage(getString(R.string.update_confirm_cancel_force_update));
			else
				dialog.setMessage(getString(R.string.update_confirm_cancel_not_force_update));
			dialog.setPositiveButton(getString(R.string.general_accept),
					new AcceptCancelListener(this));
			dialog.setNegativeButton(getString(R.string.general_decline),
					new DeclineCancelListener(this));
			return dialog.create();
		}
		case 1: {
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setTitle(getString(R.string.general_notice));
			if (forceUpdate)
				dialog.setMessage(getString(R.string.update_error_message_force_update));
			else
				dialog.setMessage(getString(R.string.update_error_message_not_force_update));
			dialog.setPositiveButton(getString(R.string.general_retry), new RetryUpdateListener(this));
			dialog.setNegativeButton(getString(R.string.general_cancel),
					new CancelErrorListener(this));
			return dialog.create();
		}
		default:
			return super.onCreateDialog(id);
		}
	}

	/**
	 * Restarts LoadingActivity with CLEAR_TOP, removing activities above it in the task, and
	 * closes this screen.
	 */
	protected final void openLoading() {
		Intent intent = new Intent(getApplicationContext(),
				LoadingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	protected final void installApk() {
		// downloader must already exist, so this is only valid after startDownload has run.
		File file = new File(downloader.getFilePath());

		Uri uri = Uri.fromFile(file);

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setDataAndType(uri, "application/vnd.android.package-archive");

		// Request code 0 routes the installer's return to onActivityResult, which leaves through
		// onBackPressed whatever the result.
		startActivityForResult(intent, 0);
	}

	@Override
	public void onBackPressed() {
		// The forceUpdate flag goes back with RESULT_CANCELED on every exit through back.
		Intent intent = new Intent();
		intent.putExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate",
				forceUpdate);

		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 0:
			onBackPressed();
			break;

		default:
			break;
		}
	}

}
