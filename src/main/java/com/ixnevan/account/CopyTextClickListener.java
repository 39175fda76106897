package com.ixnevan.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.malaysia.developing.R;

/**
 * The copy-text button of the SMS invite screen: puts the invite text on the clipboard, to paste
 * into any chat app.
 */
final class CopyTextClickListener implements View.OnClickListener {
	final SMSSendActivity activity;

	CopyTextClickListener(SMSSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// "invite" is only the clip's label; the pasted text is sms_invite_message.
		clipboard.setPrimaryClip(ClipData.newPlainText("invite", activity.getString(R.string.sms_invite_message)));
		// The toast confirms the copy, since the clipboard gives no visible sign of it.
		Toast.makeText(activity, R.string.invite_text_copied, Toast.LENGTH_SHORT).show();
	}
}
