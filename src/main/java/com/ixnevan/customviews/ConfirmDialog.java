package com.ixnevan.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.malaysia.developing.R;

/**
 * The app's dialog builder. With a content view it builds a dialog with a close button on top of
 * that view; otherwise a message dialog with a title and up to three buttons, where a button
 * without text is hidden. Button listeners dismiss the dialog themselves.
 */
public final class ConfirmDialog
{
	final Context context;

	/**
	 * Null hides the title, the same as hideTitle.
	 */
	private String title;

	private boolean titleHidden = false;

	private String message;

	private String positiveText;

	private DialogInterface.OnClickListener positiveListener;

	private String negativeText;

	private DialogInterface.OnClickListener negativeListener;

	private String neutralText;

	private DialogInterface.OnClickListener neutralListener;

	private View contentView;

	/**
	 * When false, Back does nothing and the cancel listener is never called.
	 */
	private boolean cancelable = true;

	private DialogInterface.OnCancelListener cancelListener;

	private DialogInterface.OnDismissListener dismissListener;

	DialogInterface.OnClickListener dialogListener;

	public ConfirmDialog(final Context context)
	{
		this.context = context;
		// Without setTitle the dialog is titled with the notice label.
		this.title = context.getString(R.string.general_notice);
	}

	public final ConfirmDialog setTitle(final String title)
	{
		this.title = title;
		return this;
	}

	/**
	 * Removes the title and the divider under it.
	 */
	public final ConfirmDialog hideTitle()
	{
		titleHidden = true;
		return this;
	}

	public final ConfirmDialog setMessage(final String message)
	{
		this.message = message;
		return this;
	}

	public final ConfirmDialog setPositiveButton(final String text,
			final DialogInterface.OnClickListener listener)
	{
		positiveText = text;
		positiveListener = listener;
		return this;
	}

	public final ConfirmDialog setNegativeButton(final String text,
			final DialogInterface.OnClickListener listener)
	{
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	public final ConfirmDialog setCloseButton(final String text,
			final DialogInterface.OnClickListener listener)
	{
		neutralText = text;
		neutralListener = listener;
		return this;
	}

	/**
	 * Replaces the title, message and buttons by this view, under a close button.
	 */
	public final ConfirmDialog setContentView(final View view)
	{
		contentView = view;
		return this;
	}

	public final ConfirmDialog setCancelable(final boolean cancelable)
	{
		this.cancelable = cancelable;
		return this;
	}

	/**
	 * Called when Back cancels the dialog.
	 */
	public final ConfirmDialog setCancelListener(final DialogInterface.OnCancelListener listener)
	{
		cancelListener = listener;
		return this;
	}

	/**
	 * Called whenever the dialog is dismissed, by a button, the close button or Back.
	 */
	public final ConfirmDialog setDismissListener(final DialogInterface.OnDismissListener listener)
	{
		dismissListener = listener;
		return this;
	}

	/**
	 * Told of a click on the close button of a content dialog, as BUTTON_NEUTRAL, before the
	 * dialog is dismissed.
	 */
	public final ConfirmDialog setDialogListener(final DialogInterface.OnClickListener listener)
	{
		dialogListener = listener;
		return this;
	}

	/**
	 * Builds a new dialog on each call; the builder's state is read at this moment.
	 */
	public final Dialog create()
	{
		final LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final TransparentDialog dialog = new TransparentDialog(context);
		final View layout;

		if (contentView != null) {
			layout = inflater.inflate(R.layout.dialog_closetop, null);
			((ViewGroup) layout.findViewById(R.id.dialogclosetop_content)).addView(contentView);
			layout.findViewById(R.id.dialogclosetop_close).setOnClickListener(
					new ConfirmCloseClickListener(this, dialog));
		}
		else {
			layout = inflater.inflate(R.layout.dialog_default, null);

			// The divider goes with the title, so no line is left at the top.
			if (titleHidden || title == null) {
				layout.findViewById(R.id.dialog_default_title).setVisibility(View.GONE);
				layout.findViewById(R.id.dialog_default_divider).setVisibility(View.GONE);
			}
			else {
				((TextView) layout.findViewById(R.id.dialog_default_title)).setText(title);
			}
			((TextView) layout.findViewById(R.id.dialog_default_message)).setText(message);

			bindButton(layout, R.id.dialog_default_positivebutton, positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE, dialog);
			bindButton(layout, R.id.dialog_default_negativebutton, negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE, dialog);
			bindButton(layout, R.id.dialog_default_neutralbutton, neutralText, neutralListener,
					DialogInterface.BUTTON_NEUTRAL, dialog);
		}

		// Cancel and dismiss listeners are set after the content; on Back the cancel listener runs
		// first, then the dismiss listener.
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.setOnDismissListener(dismissListener);
		return dialog;
	}

	private void bindButton(final View layout, final int id, final String text,
			final DialogInterface.OnClickListener listener, final int which, final Dialog dialog)
	{
		final Button button = (Button) layout.findViewById(id);
		// Only null hides the button; an empty string shows a button with no text.
		if (text == null) {
			button.setVisibility(View.GONE);
			return;
		}
		button.setText(text);
		button.setOnClickListener(new ConfirmButtonClickListener(this, dialog, listener, which));
	}
}
