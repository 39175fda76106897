/*
 * Lists help guide titles and highlights the one whose selected flag is set. setSelected moves
 * that flag from the previously chosen item to a new one and asks the list to redraw.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.object.HelpGuide;
import com.malaysia.developing.R;

import java.util.List;

public final class HelpGuideAdapter extends ArrayAdapter<HelpGuide> {
  /**
   * Starts at 0, so the first setSelected call clears the flag on item 0; an item must exist at
   * both the old and the new index.
   */
  int selectedPosition = 0;
  LayoutInflater inflater;
  
  public HelpGuideAdapter(Context context, List<HelpGuide> list) {
    super(context, R.layout.help_guilde_listitem, R.layout.main, list);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    HelpViewHolder holder = null;

    if (row == null) {
      row = inflater.inflate(R.layout.help_guilde_listitem, null);
      holder = new HelpViewHolder(this);
      holder.title = (TextView) row.findViewById(R.id.title);
      row.setTag(holder);
    } else {
      holder = (HelpViewHolder) row.getTag();
      holder.title.setText("");
    }

    HelpGuide entry = (getItem(position));
    holder.title.setText(entry.title);
    // Both branches set the background, so a recycled row never keeps an earlier item's highlight.
    if (entry.selected) {
       holder.title.setBackgroundResource(R.drawable.color_gradient_green);
    } else {
      holder.title.setBackgroundColor(Color.parseColor("#00000000"));
    }
    return row;
  }
  
  public final void setSelected(int pos) {
    HelpGuide prevSelectedItem = getItem(selectedPosition);
    prevSelectedItem.selected = false;
    HelpGuide selectedItem = getItem(pos);
    selectedItem.selected = true;
    selectedPosition = pos;
    notifyDataSetChanged();
  }
}
