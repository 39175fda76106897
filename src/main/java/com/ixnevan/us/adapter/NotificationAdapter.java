/*
 * Shows announcement titles in a list, giving highlighted announcements a different background
 * from the rest. A new row gets its holder once; a recycled row reads it back from the tag.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.object.Announcement;
import com.ixnevan.utils.AppHelper;
import com.malaysia.developing.R;

import java.util.List;

public final class NotificationAdapter extends ArrayAdapter<Announcement> {
  LayoutInflater inflater;

  public NotificationAdapter(Context context, List<Announcement> list) {
    super(context, R.layout.item_notificationlist, list);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    NotificationViewHolder holder = null;

    if (row == null) {
      row = inflater.inflate(R.layout.item_notificationlist, null);
      holder = new NotificationViewHolder(this);
      holder.title = (TextView) row.findViewById(R.id.title);
      row.setTag(holder);
    } else {
      holder = (NotificationViewHolder) row.getTag();
    }

    Announcement entry = (getItem(position));
      // The title text passes through AppHelper.replaceBrandName before it is displayed.
      holder.title.setText(AppHelper.replaceBrandName(getContext(), entry.getTitle().toString()));
    // Both branches set a background, so a recycled row drops the previous announcement's marker.
    if (!entry.isHighlighted()) {
        holder.title.setBackgroundResource(R.drawable.blank);
    } else {
        holder.title.setBackgroundResource(R.drawable.img_hot);
    }
    return row;
  }
}
