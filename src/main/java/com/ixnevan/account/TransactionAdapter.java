/*
 * List adapter for redeem history rows. It keeps its own HistoryItem list, which drives getCount,
 * getItem and getView, rather than the array passed to ArrayAdapter. getView binds the title, the
 * description and a status column whose text depends on the item's status and the adapter's mode.
 * It also fades status 0 rows and gives even rows a background color. Each row's root sends clicks
 * to TransactionClickListener with that row's position.
 */
package com.ixnevan.account;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;

final class TransactionAdapter extends ArrayAdapter {
    final ArrayList<HistoryItem> items = new ArrayList<>();
    final RedeemHistoryActivity activity;

    /**
     * Selects the status 1 text: mode 0 shows card code, serial and note; mode 1 shows the status
     * label and note; any other value shows the label alone.
     */
    int mode = 0;

    public TransactionAdapter(RedeemHistoryActivity activity, Context context, HistoryItem[] initialItems) {
        super(context, 0, initialItems);
        this.activity = activity;
        this.addAll(initialItems);
    }

    /**
     * Overloads ArrayAdapter's add for HistoryItem and writes only the local list, so callers must
     * call notifyDataSetChanged themselves.
     */
    public final void add(HistoryItem item) {
        this.items.add(item);
    }

    private void addAll(HistoryItem[] newItems) {
        int length = newItems.length;

        for (int index = 0; index < length; ++index) {
            HistoryItem item = newItems[index];
            this.add(item);
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getTransaction(position);
    }

    public final HistoryItem getTransaction(int position) {
        return this.items.get(position);
    }


    /**
     * Empties only the local list; callers redraw separately, as the history screen does after
     * clearing.
     */
    @Override
    public final void clear() {
        this.items.clear();
    }

    /**
     * Recycles convertView through a TransactionViewHolder stored as its tag. Only a newly
     * inflated view is looked up and scaled, so scaling happens once per view.
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {

        TransactionViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.getContext(), R.layout.view_cashout_transaction_item, (ViewGroup) null);
            holder = new TransactionViewHolder(this);
            holder.column1 = (TextView) convertView.findViewById(R.id.col_1);
            holder.column2 = (TextView) convertView.findViewById(R.id.col_2);
            holder.column3 = (TextView) convertView.findViewById(R.id.col_3);
            holder.logo = (ImageView) convertView.findViewById(R.id.logo);
            DimensUtils.scaleLayout(holder.logo);
            DimensUtils.scaleTextView(holder.column1);
            DimensUtils.scaleTextView(holder.column2);
            DimensUtils.scaleTextView(holder.column3);
            convertView.setTag(holder);
        } else {
            holder = (TransactionViewHolder) convertView.getTag();
        }

        HistoryItem item = this.items.get(position);
        holder.column1.setText(item.title);
        holder.column2.setText(item.description);
        View itemRoot = convertView.findViewById(R.id.item_root);
        // A new listener on every bind keeps the position current when a recycled view shows a
        // different row.
        itemRoot.setOnClickListener(new TransactionClickListener(this, position));
        String text;
        String prefix;
        // Only the alpha byte of the text colors changes per status
        if (item.status.equals("0")) {
            holder.column3.setText(this.activity.getString(R.string.cashout_status0));
            // Masking keeps the RGB and replaces the alpha rather than compounding it on recycled
            // views; for example, 0xFF336699 becomes 0x8F336699.
            holder.column1.setTextColor(holder.column1.getCurrentTextColor() & 0xffffff | 0x8f000000);
            holder.column2.setTextColor(holder.column2.getCurrentTextColor() & 0xffffff | 0x8f000000);
            holder.column3.setTextColor(holder.column3.getCurrentTextColor() & 0xffffff | 0x8f000000);
        } else if (item.status.equals("1")) {
            holder.column3.setText(this.activity.getString(R.string.cashout_status1));
            String statusText = this.activity.getString(R.string.cashout_status1);
            String statusLine = statusText;
            if (this.mode == 0) {
                // In mode 0, with card code C, serial S and note N, the final text is "MT: C\nSN:
                // S\nN".
                text = "MT: " + item.cardCode;
                prefix = text + "\n";
                text = prefix + "SN: " + item.serial;
                prefix = text + "\n";
                text = prefix + item.note;
                statusLine = text;
            } else if (this.mode == 1) {
                prefix = this.activity.getString(R.string.cashout_status1);
                text = prefix + "\n";
                text = text + item.note;
                statusLine = text;
            }

            holder.column3.setText(statusLine);
            holder.column1.setTextColor(holder.column1.getCurrentTextColor() & 0xffffff | 0xff000000);
            holder.column2.setTextColor(holder.column2.getCurrentTextColor() & 0xffffff | 0xff000000);
            holder.column3.setTextColor(holder.column3.getCurrentTextColor() & 0xffffff | 0xff000000);
        } else if (item.status.equals("2")) {
            prefix = this.activity.getString(R.string.cashout_status2);
            text = prefix + "\n";
            text = text + item.note;
            holder.column3.setText(text);
            holder.column1.setTextColor(holder.column1.getCurrentTextColor() & 0xffffff | 0xff000000);
            holder.column2.setTextColor(holder.column2.getCurrentTextColor() & 0xffffff | 0xff000000);
            holder.column3.setTextColor(holder.column3.getCurrentTextColor() & 0xffffff | 0xff000000);
        }

        // Even positions get a fixed background color and odd positions are transparent, giving
        // alternating stripes.
        convertView.setBackgroundColor(position % 2 == 0 ? 822083583 : Color.TRANSPARENT);
        return convertView;
    }

}
