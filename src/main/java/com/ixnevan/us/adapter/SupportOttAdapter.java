/*
 * Lists support contact channels from a JSONArray whose elements are arrays of type, title and
 * value. The type picks an icon and the value is shown as text. Rows are addressed by position
 * only, because getItem gives null and getItemId gives 0.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.malaysia.developing.R;

import org.json.JSONArray;
import org.json.JSONException;

public final class SupportOttAdapter extends BaseAdapter {
  JSONArray data;
  Context context;
  LayoutInflater inflater;

  public SupportOttAdapter(Context context, JSONArray data) {
    this.data = data;
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final int getCount() {
    // One row for each element of data.
    return data.length();
  }

  @Override
  public final Object getItem(int position) {
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // Only a new row gets a holder; both paths then read it back from the tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.support_ott_item, null);
      SupportViewHolder viewHolder = new SupportViewHolder(this);
      viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
      viewHolder.content = (TextView) convertView.findViewById(R.id.content);
      DimensUtils.scaleLayout(convertView);
      convertView.setTag(viewHolder);
    }

    SupportViewHolder viewHolder = (SupportViewHolder) convertView.getTag();
    try {
      // Each element must be an array with at least three strings. A missing index or a non-array
      // raises JSONException, which is printed, and the row is returned without new content.
      JSONArray prop = data.getJSONArray(position);
      String type = prop.getString(0);
      String title = prop.getString(1);
      String value = prop.getString(2);
      // Example: ["skype", "Skype", "id"] shows the Skype icon with the text "id". "sms" reuses
      // the inbox icon, and an unmatched type sets neither icon nor text, so a recycled row keeps
      // its previous channel's content.
      if (type.equals("skype")) {
        viewHolder.icon.setImageResource(R.drawable.ic_skype);
        viewHolder.content.setText(value);
      } else if (type.equals("inbox")) {
        viewHolder.icon.setImageResource(R.drawable.ic_inbox);
        viewHolder.content.setText(value);
      } else if (type.equals("viber")) {
        viewHolder.icon.setImageResource(R.drawable.ic_viber);
        viewHolder.content.setText(value);
      } else if (type.equals("whatapp")) {
        viewHolder.icon.setImageResource(R.drawable.ic_whatapp);
        viewHolder.content.setText(value);
      }else if (type.equals("facebook")) {
        viewHolder.icon.setImageResource(R.drawable.ic_facebook);
        viewHolder.content.setText(value);
      }
      else if (type.equals("line")) {
        viewHolder.icon.setImageResource(R.drawable.ic_line);
        viewHolder.content.setText(value);
      }else if (type.equals("kakao")) {
        viewHolder.icon.setImageResource(R.drawable.ic_kakaotalk);
        viewHolder.content.setText(value);
      }else if (type.equals("wechat")) {
        viewHolder.content.setText(value);
        viewHolder.icon.setImageResource(R.drawable.ic_wechat);
      }
      else if (type.equals("sms")) {
        viewHolder.content.setText(value);
        viewHolder.icon.setImageResource(R.drawable.ic_inbox);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return convertView;
  }
}
