/*
 * Builds a dialog from a list of buttons, optional header and footer text, and a cancelable flag,
 * all set through chained calls. create inflates a layout and appends to its content container the
 * header, then the buttons, then the footer. Each add method stores its listener and its view at
 * the same index in two parallel lists. create pairs them again through
 * ButtonListItemClickListener, which looks up the listener by index when the button is clicked.
 * loadHeaderMessage must run before create for a header to appear.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevan.utils.AppHelper;
import com.malaysia.developing.R;

import java.util.ArrayList;

public final class ButtonListDialogBuilder
{
	private Context context;

	/**
	 * Package-visible so ButtonListItemClickListener can fetch a listener by index at click time;
	 * it stays index-aligned with buttonViews.
	 */
	ArrayList<DialogInterface.OnClickListener> buttonListeners;

	private ArrayList<View> buttonViews;

	private String headerText;

	private String footerText;

	/**
	 * Read only by create, where it is applied to the content LinearLayout; no method here changes
	 * it.
	 */
	private int orientation = LinearLayout.VERTICAL;

	/**
	 * Passed to Dialog.setCancelable in create; setNotCancelable clears it and nothing sets it
	 * back to true.
	 */
	private boolean cancelable = true;

	public ButtonListDialogBuilder(final Context context)
	{
		this.context = context;
		buttonListeners = new ArrayList<DialogInterface.OnClickListener>();
		buttonViews = new ArrayList<View>();
	}

	public final ButtonListDialogBuilder addGreenButtonRes(final int resId, DialogInterface.OnClickListener listener)
	{
		return addGreenButton(context.getString(resId), listener);
	}

	public final ButtonListDialogBuilder addGreenButton(final String message,
			final DialogInterface.OnClickListener listener)
	{
		// The listener and the view are appended together, so index i in both lists refers to the
		// same button.
		buttonListeners.add(listener);
		ButtonGreen button = new ButtonGreen(context);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// setMargins takes raw pixels, so the 5px gap is not scaled by screen density.
		params.setMargins(5, 5, 5, 5);
		button.setLayoutParams(params); // causes layout update
		
		button.setText(message);
		buttonViews.add(button);
		return this;
	}

	public final ButtonListDialogBuilder setFooter(final String message)
	{
		footerText = message;
		return this;
	}

	public final ButtonListDialogBuilder addCloseButton(final DialogInterface.OnClickListener listener)
	{
		// The close button reuses the rate-app decline string and the black button style.
		return addBlackButton(context.getString(R.string.dialog_rateapp_nothanks), listener);
	}

	public final ButtonListDialogBuilder addBlackButton(final String message,
			final DialogInterface.OnClickListener listener)
	{
		buttonListeners.add(listener);
		ButtonBlack button = new ButtonBlack(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		params.setMargins(5, 5, 5, 5);
		button.setLayoutParams(params); // causes layout update
		
		button.setText(message);
		buttonViews.add(button);
		return this;
	}

	public final ButtonListDialogBuilder setNotCancelable()
	{
		cancelable = false;
		return this;
	}

	/**
	 * Builds a new view hierarchy from the stored settings on each call; the stored button views
	 * move into the newest one. Listeners are shared
	 * between the dialogs it creates.
	 */
	@SuppressWarnings("deprecation")
	public final ButtonListDialog create()
	{
		LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final ButtonListDialog dialog = new ButtonListDialog(context);
		// inflate the custom layout
		View layout =
				inflater.inflate(
						com.malaysia.developing.R.layout.dialog_linear_layout_closetop,
						null);

		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Button closeButton =
				(Button) layout
						.findViewById(com.malaysia.developing.R.id.dialogclosetop_close);
		// The layout's built-in top close button is hidden, so the dialog offers only the added
		// buttons, plus back-key cancel when cancelable.
		closeButton.setVisibility(View.GONE);

		// The header is added only when loadHeaderMessage has set non-empty text; adding it before
		// the loop puts it above the buttons.
		if (headerText != null && !headerText.equals("")) {
			TextView headerView = new TextView(context);
			LinearLayout.LayoutParams headerParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			headerParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen10));
			headerView.setLayoutParams(
					headerParams);
			headerView.setMinWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen260));
			headerView.setText(headerText);
			((LinearLayout) layout
					.findViewById(com.malaysia.developing.R.id.dialogclosetop_content))
					.addView(headerView);
		}

		LinearLayout listView =
				(LinearLayout) layout
						.findViewById(com.malaysia.developing.R.id.dialogclosetop_content);
		listView.setOrientation(orientation);
		listView.setBackgroundResource(R.drawable.dialogclosetop_bg);
		
		listView.setPadding(20, 20, 20, 20);
		
		final int listenerCount = buttonListeners.size();
		// The listener count bounds the loop; both add methods append to both lists, so the sizes
		// match.
		for (int i = 0; i < listenerCount; i++) {
			View button = buttonViews.get(i);
			// A view placed by an earlier create call is still attached to that older layout, and
			// addView throws IllegalStateException for a child that already has a parent, so it is
			// detached first.
			if (button.getParent() instanceof ViewGroup) {
				((ViewGroup) button.getParent()).removeView(button);
			}
			// Index i lets the click listener pick the matching entry from buttonListeners, and
			// the listener is bound to the dialog built in this call.
			button.setOnClickListener(new ButtonListItemClickListener(this, i, dialog));
			((LinearLayout) layout
					.findViewById(com.malaysia.developing.R.id.dialogclosetop_content))
					.addView(button);
		}

		// The footer goes last and, like the header, is skipped when null or empty.
		if (footerText != null && !footerText.equals("")) {
			TextView footerView = new TextView(context);
			footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			footerView.setMinWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen150));
			footerView.setText(footerText);
			((LinearLayout) layout
					.findViewById(com.malaysia.developing.R.id.dialogclosetop_content))
					.addView(footerView);
		}

		dialog.setCancelable(cancelable);
		dialog.setContentView(layout);
		return dialog;
	}

	public final void loadHeaderMessage()
	{
		// The header text is the rate-app message string after AppHelper.replaceBrandName has
		// processed it.
		headerText =
				AppHelper.replaceBrandName(context, context.getString(R.string.dialog_rateapp_message));
	}
}
