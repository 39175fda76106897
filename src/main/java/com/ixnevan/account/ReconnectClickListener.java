/*
 * Click handler for the server settings view: it stores the entered port and host in the
 * preferences, disconnects the shared ConnectionManager, and restarts LoadingActivity with the
 * reconnect extra set to true.
 */
package com.ixnevan.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.net.ConnectionManager;

final class ReconnectClickListener implements View.OnClickListener {
	   final Activity activity;
	   final SharedPreferences preferences;
	   final TextView portView;
	   final TextView hostView;

	   ReconnectClickListener(Activity activity, SharedPreferences preferences, TextView portView, TextView hostView) {
	      this.activity = activity;
	      this.preferences = preferences;
	      this.portView = portView;
	      this.hostView = hostView;
	   }

	   @Override
	   public final void onClick(View view) {
	      SharedPreferences.Editor editor = this.preferences.edit();
	      // parseInt throws NumberFormatException on an empty or non-numeric port field, before
	      // anything is saved.
	      editor.putInt("PREF_PORT", Integer.parseInt(this.portView.getText().toString()));
	      editor.putString("PREF_HOST", this.hostView.getText().toString());
	      // commit() writes synchronously, so the new host and port are stored before the
	      // disconnect and restart happen.
	      editor.commit();
	      ConnectionManager.getInstance().disconnect();
	      Intent intent = new Intent(this.activity.getApplicationContext(), LoadingActivity.class);
	      intent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
	      // Clears the activities above an existing loading activity.
	      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      this.activity.startActivity(intent);
	   }
	}
