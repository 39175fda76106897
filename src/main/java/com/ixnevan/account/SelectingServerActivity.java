/*
 * Shows the stored server host and port, falling back to resource defaults, and the channel name,
 * then gives the text fields and preferences to ServerSelectListener for the confirm button.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.malaysia.developing.R;

import java.io.InputStream;

public class SelectingServerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ip);
		TextView ip_port_txt = (TextView) findViewById(R.id.dialog_ip_port_txt);
		TextView ip_txt = (TextView) findViewById(R.id.dialog_ip_txt);
		TextView channel_txt = (TextView) findViewById(R.id.dialog_channel_txt);
		Button championship = (Button) findViewById(R.id.dialog_default_positivebutton);
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String defHost = prefs.getString("PREF_HOST", this.getString(R.string.default_host));
		int defPort = prefs.getInt("PREF_PORT", this.getResources().getInteger(R.integer.default_port));
		ip_port_txt.setText("" + defPort);
		ip_txt.setText(defHost);
		// The channel lives in a static field of BaseActivity, so the raw resource is read only
		// while that field is empty.
		if (BaseActivity.channel.length() == 0) {
			try {
				InputStream is = getResources().openRawResource(R.raw.channel);

				int size = is.available();

				// Read the entire asset into a local byte buffer.
				byte[] buffer = new byte[size];
				is.read(buffer);

				// Convert the buffer into a string.
				BaseActivity.channel = new String(buffer);
			} catch (Exception e) {
				BaseActivity.channel = this.getString(R.string.channel);
			} finally {
				// Runs after both the read and the fallback: content that is blank after trimming
				// is also replaced by the string resource, while non-blank content is kept
				// untrimmed.
				if (BaseActivity.channel.trim().length() == 0)
					BaseActivity.channel = this.getString(R.string.channel);
			}
		}
		channel_txt.setText(BaseActivity.channel);

		championship.setOnClickListener(new ServerSelectListener(this, ip_txt, ip_port_txt, prefs, channel_txt));

	}
}
