/*
 * Shows shop items with their name, price and icon. The price shows the ncoin amount with one chip
 * icon, or else the gcoin amount with another. The icon is fetched through ImageCache, and a blank
 * image is shown until a bitmap is returned.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.object.ImageCache;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.List;

public final class ShopItemAdapter extends ArrayAdapter<ShopItem> {
  Handler handler = new Handler();
  private LayoutInflater inflater;

  public ShopItemAdapter(Context context, List<ShopItem> list) {
    super(context, R.layout.shopitem_item, list);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    ShopViewHolder holder = null;
    if (row == null) {
      holder = new ShopViewHolder(this);
      row = inflater.inflate(R.layout.shopitem_item, null);
      holder.title = (TextView) row.findViewById(R.id.title);
      holder.icon = (ImageView) row.findViewById(R.id.icon);
      holder.coin = (TextView) row.findViewById(R.id.coin);
      // Scaling runs once per inflated row; recycled rows were already scaled when first created.
      DimensUtils.scaleLayout(row);
      row.setTag(holder);

    } else {
      holder = (ShopViewHolder) row.getTag();
    }

    ShopItem item = ((ShopItem) getItem(position));
    holder.title.setText(item.getItemName());
    // Reset to blank first so a recycled row does not show the previous item's icon.
    holder.icon.setImageResource(R.drawable.blank);
    // ncoin takes precedence when both amounts are positive; when neither is, the coin text and
    // icon are not set here and a recycled row keeps its earlier values.
    if (item.getNcoin() > 0) {
      // Amounts are shortened using the suffixes K, M, B and T.
      holder.coin.setText("" + NumberFormatter.formatWithSuffixes(item.getNcoin(), new String[]{"K", "M", "B", "T"}));
      holder.coin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chipsilvertiny, 0, 0, 0);
    } else if (item.getGcoin() > 0) {
      holder.coin.setText("" + NumberFormatter.formatWithSuffixes(item.getGcoin(), new String[]{"K", "M", "B", "T"}));
      holder.coin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chipgoldtiny, 0, 0, 0);
    }
    holder.coin.setCompoundDrawablePadding(getContext().getResources()
        .getDimensionPixelOffset(R.dimen.dimen5));
    // Only a non-empty large image URL is fetched, and a null result from the cache leaves the
    // blank image in place.
    if (item.getItemUrlLarge() != null && !item.getItemUrlLarge().equals("")) {
      Bitmap b = ImageCache.getInstance().fetchBitmap(new ShopImageCallback(this, holder),
          item.getItemUrlLarge());
      if (b != null) {
        holder.icon.setImageBitmap(b);
      }
    }
    return row;
  }
}
