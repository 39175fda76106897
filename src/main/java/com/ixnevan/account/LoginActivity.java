/*
 * Sets up the login screen and routes its four buttons through small listener classes back into
 * this activity. The submit button goes to login(), the register and forgot buttons go to
 * openRegister() and openResetPassword(), and the guest button goes to BaseActivity's guest login.
 * login() checks the two trimmed fields and shows a message for the first empty one. Otherwise it
 * shows progress and sends the login with a LoginResponseCallback that already holds the
 * credentials.
 */
package com.ixnevan.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.ixnevan.net.api.ServiceRequests;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.us.login.LoginResponseCallback;
import com.malaysia.developing.R;

/**
 * The login screen, opened after logout or a refused login: user name and password login, guest
 * login, and the way to registration.
 */
public class LoginActivity extends BaseActivityBeforeLogin {

	/** Boolean extra: true when the screen is opened after logout or a refused login. */
	public static final String EXTRA_LOGOUT = "EXTRA_LOGOUT";

	EditText usernameInput;
	EditText passwordInput;

	/**
	 * Pushed commands are ignored on this screen.
	 */
	@Override
	public final void handleCommand(JsonResponse r) {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// login() reads these two fields, so they are set before any listener is attached.
		usernameInput = (EditText) findViewById(R.id.username_txt);
		passwordInput = (EditText) findViewById(R.id.password_txt);
		Button loginButton = (Button) findViewById(R.id.login_btn);
		Button guestButton = (Button) findViewById(R.id.login_guest_btn);
		Button registerButton = (Button) findViewById(R.id.login_register_btn);
		Button forgotButton = (Button) findViewById(R.id.login_forgot_btn);

		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		guestButton.setOnClickListener(new LoginGuestClickListener(this));
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		forgotButton.setOnClickListener(new LoginForgotClickListener(this));
		setBackgroundImage();
	}

	void login() {
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// Input is trimmed first, so a field of only spaces counts as empty. The user name is
		// checked first, so only one message shows.
		if (username.length() == 0) {
			showMessage(getString(R.string.login_error_username_not_filled), 0, null);
			return;
		}
		if (password.length() == 0) {
			showMessage(getString(R.string.login_error_password_not_filled), 0, null);
			return;
		}

		showProgress(true);
		LoginResponseCallback cb = new LoginResponseCallback(this);
		cb.setCredentials(username, password, app, "ibet");
		ServiceRequests.sendLogin(cb, username, password, getApplicationContext());
	}

	void openRegister() {
		startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
	}

	void openResetPassword() {
		startActivity(new Intent(getApplicationContext(), ResetPassActivity.class));
	}
}
