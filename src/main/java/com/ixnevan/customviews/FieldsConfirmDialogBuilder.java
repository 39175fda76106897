/*
 * Builds a full-screen translucent form dialog with a title, close, exit and submit buttons, and
 * one FillCardInfoRow per FieldInfo. create adds the rows in list order and records each one in a
 * table keyed by the field's key. It then hands that table to FieldsSubmitClickListener, which
 * reads the texts and reports them through the callback. The close and exit buttons only dismiss,
 * and the back key cannot cancel the dialog.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Hashtable;

public final class FieldsConfirmDialogBuilder
{
	private Context context;

	private ArrayList<FieldInfo> fieldList;

	/**
	 * Package-visible so FieldsSubmitClickListener can report results; when it is null, submit
	 * does nothing.
	 */
	FieldsResultCallback callback;

	String title = "";

	public FieldsConfirmDialogBuilder(Context context, ArrayList<FieldInfo> fieldList, String title,
			FieldsResultCallback callback)
	{
		this.context = context;
		// A null list gives a dialog with no rows, and a null title falls back to a string
		// resource.
		if (fieldList == null)
			fieldList = new ArrayList<FieldInfo>();
		if (title == null)
			title = context.getString(R.string.vip_udt_confirm);
		this.title = title;
		this.fieldList = fieldList;
		this.callback = callback;
	}

	public final TranslucentFullScreenDialog create()
	{
		final LayoutInflater inflater =
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final TranslucentFullScreenDialog dialog = new TranslucentFullScreenDialog(context);
		View layout = inflater.inflate(R.layout.dialog_fields_confirm, null, false);

		// Must come before setContentView, because requestWindowFeature fails once content has
		// been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);

		Button btnClose = (Button) layout.findViewById(R.id.dialog_exit_btn);
		Button btnSubmit = (Button) layout.findViewById(R.id.dialog_confirm_btn);

		final Hashtable<String, FillCardInfoRow> fields = new Hashtable<String, FillCardInfoRow>();

		LinearLayout field_root = (LinearLayout) layout.findViewById(R.id.field_root);

		for (FieldInfo field : fieldList) {
			final FillCardInfoRow mField = new FillCardInfoRow(context);
			mField.setTitle(field.label);
			mField.setFieldHint(field.hint);
			mField.setTag(field.key);

			// Only the key "phone" switches a row to phone input; other rows keep their default
			// input type.
			if(field.key.equals("phone"))
				mField.setFieldInputType(InputType.TYPE_CLASS_PHONE);
			
			mField.setFieldTextBlack();
			mField.setTitleWhite();
			mField.setFieldTextSize();
			mField.setTitleSize();
			
			field_root.addView(mField);
			// Rows that share a key overwrite each other in the table, so all of them are shown
			// but only the last one is read on submit.
			fields.put(field.key, mField);
		}

		TextView txtVerify = (TextView) layout.findViewById(R.id.dialog_default_message);
		// The title is upper-cased using the default locale.
		txtVerify.setText(title.toUpperCase());

		Button closeButton = (Button) layout.findViewById(R.id.dialogclosetop_close);
		closeButton.setOnClickListener(new CloseDialogClickListener(this, dialog));

		btnClose.setOnClickListener(new ExitDialogClickListener(this, dialog));

		btnSubmit.setOnClickListener(new FieldsSubmitClickListener(this, fields, dialog));
		dialog.setCancelable(false);
		return dialog;
	}
}
