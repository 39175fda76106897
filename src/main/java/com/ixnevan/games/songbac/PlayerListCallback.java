/*
 * Serves as both the network callback and the UI task for the player-list dialog. Each reply
 * outcome posts this object to the screen's handler. run then hides the progress view and builds a
 * vertical list of text rows. A success first replaces rows with the reply's "ok" array, while
 * errors and failures leave the initial empty array, so the empty text shows.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixnevan.net.ResponseCallback;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.NumberFormatter;
import org.json.JSONArray;
import org.json.JSONException;

/** Fills the player-list dialog with the rows [name, amount, result] of the reply, or shows it empty. */
final class PlayerListCallback implements ResponseCallback, Runnable {
	final SongBacActivity activity;
	final View progress;
	final TextView emptyView;
	final TextView title;
	final Dialog dialog;
	final RelativeLayout layout;

	PlayerListCallback(SongBacActivity activity, View progress, TextView emptyView, TextView title, Dialog dialog, RelativeLayout layout) {
		this.activity = activity;
		this.progress = progress;
		this.emptyView = emptyView;
		this.title = title;
		this.dialog = dialog;
		this.layout = layout;
	}
	/**
	 * rows starts empty so that run still works when no successful reply has arrived.
	 */
	JSONArray rows = new JSONArray();

	@Override
	public final void onSuccess(JsonResponse response) throws JSONException {
		// rows is set before the post so that run, on the handler's thread, sees the reply data.
		rows = response.getArray("ok");
		activity.handler.post(this);
	}

	@Override
	public final void onError(String message, int code) {
		activity.handler.post(this);
	}

	@Override
	public final void onFailure(String message, int code) {
		activity.handler.post(this);
	}

	@Override
	public final void run() {
		progress.setVisibility(View.GONE);
		emptyView.setVisibility(rows.length() == 0 ? View.VISIBLE : View.GONE);
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < rows.length(); i++) {
			JSONArray row = rows.optJSONArray(i);
			TextView text = new TextView(activity);
			try {
				text.setText(row.getString(0) + "  " + NumberFormatter.formatDefault(row.getLong(1)) + "  " + activity.getResultText(row));
			} catch (JSONException e) {
				// A row missing its name or amount is skipped, and the remaining rows still show.
				continue;
			}
			list.addView(text);
		}
		// Each run adds a new list to the layout.
		layout.addView(list);
	}
}
