/*
 * Builds a progress dialog with an optional message. create inflates the close-top frame, hides
 * its close button and places the infinite-progress layout in the frame's content area. It then
 * applies the cancelable flag and the cancel listener. Set the message and cancelable state before
 * create; each create call inflates fresh views, so one builder can yield separate dialogs.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

public final class InfiniteProgressDialogBuilder
{

	private Context context;

	private String message;

	private boolean cancelable = true;

	private DialogInterface.OnCancelListener cancelListener;

	public InfiniteProgressDialogBuilder(final Context context)
	{
		this.context = context;
	}

	public final InfiniteProgressDialogBuilder setMessage(final String message)
	{
		this.message = message;
		return this;
	}

	public final InfiniteProgressDialogBuilder setNotCancelable()
	{
		cancelable = false;
		return this;
	}

	@SuppressWarnings("deprecation")
	public final InfiniteProgressDialog create()
	{
		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final InfiniteProgressDialog dialog = new InfiniteProgressDialog(context);
		View layout =
				inflater.inflate(com.malaysia.developing.R.layout.dialog_closetop, null);

		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Button closeButton =
				(Button) layout
						.findViewById(com.malaysia.developing.R.id.dialogclosetop_close);
		closeButton.setVisibility(View.GONE);

		// add a progress bar
		inflater =
				(LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layoutProgress =
				(LinearLayout) inflater.inflate(
						com.malaysia.developing.R.layout.dialog_progress_infinite,
						null);

		// see if there's a message
		TextView messageTextView =
				(TextView) layoutProgress
						.findViewById(com.malaysia.developing.R.id.dialogprogress_message);

		// A null message hides the text view with GONE, so the spinner alone sets the size; an
		// empty string still shows a blank view.
		if (message == null) {
			messageTextView.setVisibility(View.GONE);
		}
		else {
			messageTextView.setText(message);
			messageTextView.setVisibility(View.VISIBLE);
		}

		// add the progress bar to the dialog's layout
		((RelativeLayout) layout
				.findViewById(com.malaysia.developing.R.id.dialogclosetop_content))
				.addView(layoutProgress, new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// set the dialog's parameters
		dialog.setContentView(layout);
		// The flag controls back-key cancel; it stays true unless setNotCancelable was called.
		dialog.setCancelable(cancelable);

		// With cancelable true and no listener, this passes null and clears any cancel listener;
		// with neither, the call is skipped.
		if (cancelListener != null || cancelable) {
			dialog.setOnCancelListener(cancelListener);
		}
		return dialog;
	}
}
