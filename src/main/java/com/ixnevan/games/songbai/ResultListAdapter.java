/*
 * Lists result rows for the game result dialog, each holding three strings shown as player, money
 * and note. The constructor copies the items into the adapter's own rows list, and getCount,
 * getItem and getView read only that list.
 */
package com.ixnevan.games.songbai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.List;

final class ResultListAdapter extends ArrayAdapter<String[]> {
    /**
     * Filled once by the constructor; each row must hold at least three entries, or getView
     * throws.
     */
    final ArrayList<String[]> rows = new ArrayList<>();

    @Override
    public String[] getItem(int position) {
        return this.getRow(position);
    }

    public ResultListAdapter(Context context, List<String[]> items) {
        super(context, 0, items);
        this.rows.addAll(items);
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    private String[] getRow(int position) {
        return this.rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the rows keep their order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        // A new row view is inflated, scaled and tagged with its holder only when no recycled view
        // is passed in; a recycled view reuses the holder in its tag.
        if(convertView == null) {
            convertView = View.inflate(this.getContext(), R.layout.view_game_result_item, (ViewGroup)null);
            holder = new ResultViewHolder();
            holder.player = (TextView)convertView.findViewById(R.id.tv_player);
            holder.money = (TextView)convertView.findViewById(R.id.tv_money);
            holder.note = (TextView)convertView.findViewById(R.id.tv_note);
            DimensUtils.scaleLayout(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder)convertView.getTag();
        }

        String[] row = this.getRow(position);
        holder.player.setText(row[0]);
        String money = row[1];
        String moneyText;
        // amounts without a sign are shown as winnings
        if(!row[1].contains("-") && !money.contains("+")) {
            moneyText = "+" + money;
        } else {
            moneyText = money;
        }

        holder.money.setText(moneyText);
        holder.note.setText(row[2]);
        return convertView;
    }
}
