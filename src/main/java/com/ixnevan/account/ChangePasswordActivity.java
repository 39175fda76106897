/*
 * Lets the player change the password. onCreate binds three input fields, a submit button and a
 * home button, and builds one non-cancelable progress dialog that is reused for every attempt.
 * changePassword trims the inputs and collects every validation error into a single dialog. Only
 * when no errors are found does it show the progress dialog and send the old and new passwords
 * with a ChangePasswordCallback.
 */
package com.ixnevan.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevan.customviews.ConfirmDialog;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.InfiniteProgressDialog;
import com.ixnevan.customviews.InfiniteProgressDialogBuilder;
import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.malaysia.developing.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ChangePasswordActivity extends BaseActivityOutGame {
	private EditTextWithClear oldPasswordField, newPasswordField, retypePasswordField;
	
	private Button submitButton;
	
	InfiniteProgressDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentLayout(R.layout.base_change_password);
		
		TextView title = (TextView) findViewById(R.id.preferences_title);
		DimensUtils.scaleLayout((View) title);
    	title.getLayoutParams().width = LayoutParams.FILL_PARENT;
		
		oldPasswordField = (EditTextWithClear) findViewById(R.id.oldpassword);
		newPasswordField = (EditTextWithClear) findViewById(R.id.newpassword);
		retypePasswordField = (EditTextWithClear) findViewById(R.id.retypenewpassword);
		
		submitButton = (Button) findViewById(R.id.submit);
		
		headerView.setVisibility(View.GONE);
		
		homeButton = (ImageButton) findViewById(R.id.btn_home);
		DimensUtils.scaleLayout(homeButton);
		
		InfiniteProgressDialogBuilder dialogBuilder = new InfiniteProgressDialogBuilder(this);
		dialogBuilder.setMessage(getString(R.string.changepassword_changing)).setNotCancelable();
		loadingDialog = dialogBuilder.create();
		
		submitButton.setOnClickListener(new ChangePasswordSubmitListener(this));
		homeButton.setOnClickListener(new ChangePasswordHomeListener(this));
	}

	protected final void changePassword() {
		String oldPassword = oldPasswordField.getText().toString().trim();
		String newPassword = newPasswordField.getText().toString().trim();
		String newPasswordRetyped = retypePasswordField.getText().toString().trim();
		
		// Saved on the activity before validation, so it is updated even when the checks fail.
		this.newPassword = newPassword;
		
		ArrayList<String> errors = new ArrayList<String>();
		
    	// Every check runs, so several messages can show at once; for example, an empty old
    	// password and a mismatched retype give two lines. Because of trimming, input made only of
    	// spaces counts as empty.
    	if (oldPassword.length() == 0)
    		errors.add(getString(R.string.changepassword_error_oldpassword_not_filled));
    	if (newPassword.length() == 0)
    		errors.add(getString(R.string.changepassword_error_newpassword_not_filled));
    	// Two empty new-password fields are equal, so for them only the "not filled" message
    	// appears.
    	if (!newPasswordRetyped.equals(newPassword))
    		errors.add(getString(R.string.changepassword_error_newpassword_not_equal));
    	
    	if (errors.size() > 0)
    		showErrors(errors);
    	else {
    		loadingDialog.show();
    		try {
				ServiceRequests.sendStringPair(oldPassword, this.newPassword, new ChangePasswordCallback(this));
			} catch (JSONException e) {
				Logger.logException("BaseActivity", "Error@changePassword:" + e.getMessage(), e);
			}
    	}
	}
	
	/**
	 * Last new password passed to the server request; it stays empty until changePassword runs.
	 */
	String newPassword = "";
	
	private void showErrors(ArrayList<String> errors) {
		StringBuilder builder = new StringBuilder();
		// Each message ends with a newline, including the last one.
		for (int i = 0, to = errors.size(); i < to; i++) {
			builder.append(errors.get(i)).append("\n");
		}
		
		showMessage(builder.toString());
	}

	private void showMessage(String text) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(text);
		dialog.setCloseButton(getString(R.string.general_close), new ChangePasswordCloseListener(this));
		
		dialog.create().show();
	}

	@Override
	public final void onDataReceived(JSONArray json) { }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected final void onLanguageChanged() { }
}
