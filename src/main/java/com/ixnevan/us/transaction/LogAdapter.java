/*
 * Shows a paged list of transaction log rows for one user, fetched from the
 * "/apis/profile/transactions" path. loadPage builds a JSON request from the username, server
 * kind, type filter and page number, and hands it a new LogCallback. That callback parses the
 * reply and posts the rows back through the UI handler. The adapter shares the requesting flag and
 * the pending callback with the callback, so only one page is asked for at a time.
 */
package com.ixnevan.us.transaction;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.utils.AppFlags;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogAdapter extends PagingAdapter {
    private LayoutInflater inflater;
    /**
     * Read by getCount and bindView, so a position passed to getEntry must be below its size.
     */
    List<LogEntry> items = new ArrayList<>();
    Handler handler;
    private final int pageSize = 10;
    /**
     * True from loadPage until the current callback handles a success or error; while set, further
     * loadPage calls return without sending.
     */
    boolean requesting = false;
    /** The callback of the page asked last; a reply to an earlier one (before a filter change) is dropped. */
    LogCallback pending;

    private String type = "ALL";
    /**
     * Stays "vip" unless AppFlags.vipServer is false at construction, when it becomes "normal".
     */
    private String server = "vip";
    private String username = "";

    public LogAdapter(final Context context, final String username,
            final Handler uiHandler) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.username = username;
        handler = uiHandler;
        if (!AppFlags.vipServer) {
            server = "normal";
        }
        // The first page is requested as soon as the adapter exists, with the default "ALL" type.
        loadPage(1);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    public final void changeType(final String type) {
        this.page = this.startPage;
        this.items.clear();
        this.type = type;
        // Cleared so the reload below is not blocked by a request for the old type still in
        // flight; that old reply is later ignored because pending will no longer match it.
        requesting = false;
        this.notifyDataSetChanged();
        loadPage(1);
    }

    @Override
    public final Object[] getSections() {
        return null;
    }

    @Override
    public final int getSectionForPosition(int pos) {
        return 0;
    }

    @Override
    public final int getPositionForSection(int section) {
        return 0;
    }

    private LogEntry getEntry(final int position) {
        return items.get(position);
    }

    @Override
    public final Object getItem(final int position) {
        return getEntry(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    protected final void loadPage(final int pageNumber) {
        if (requesting) {
            return;
        }
        requesting = true;
        LogCallback callback = new LogCallback(this);
        // Set before sending so that a reply arriving at any time can compare itself with the
        // newest callback.
        pending = callback;
        try {
            JSONObject params = new JSONObject();
            params.put("username", username);
            params.put("server", server);
            params.put("type", type);
            // The server receives the page number minus one, so loadPage(1) sends start 0.
            params.put("start", pageNumber - 1);
            // one extra row tells whether another page follows
            params.put("number", pageSize + 1);
            TransactionRequest.sendPathRequest("/apis/profile/transactions", params, null, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View bindView(final int pos, View view) {
        LogViewHolder holder;
        // A null view means nothing can be reused, so the row is inflated and its TextViews are
        // cached in a holder on the view's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.log_item, null);
            holder = new LogViewHolder(this, (byte) 0);
            holder.status = ((TextView) view.findViewById(R.id.log_item_status));
            holder.info = ((TextView) view.findViewById(R.id.log_item_info));
            holder.time = ((TextView) view.findViewById(R.id.log_item_time));
            view.setTag(holder);
        } else {
            holder = (LogViewHolder) view.getTag();
        }
        LogEntry entry = getEntry(pos);
        if (entry != null) {
            holder.time.setText(entry.time);
            holder.info.setText(entry.info);
            holder.status.setText(entry.status);
            // State 0 gets one fixed colour and every other state shows red.
            if (entry.state == 0) {
                holder.status.setTextColor(-16738048);
            } else {
                holder.status.setTextColor(Color.RED);
            }
        }
        return view;
    }

    @Override
    public final void onRefresh() {

    }

}
