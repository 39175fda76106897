/*
 * Shows phone contacts as list rows, each with a name, a number, a shared rounded avatar and a
 * send button. The base ArrayAdapter holds the rows on display, while items keeps every entry ever
 * added. That lets filterByName search the whole set after the display has been narrowed. add,
 * addItem and clear change both lists together, while clearBase empties only the display so a
 * filter can refill it.
 */
package com.ixnevan.us.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContactAdapter extends ArrayAdapter {
   /**
    * Full set of entries, filled by the constructor and addItem and emptied only by clear;
    * filterByName reads it instead of the displayed list.
    */
   ArrayList<ContactEntry> items = new ArrayList<ContactEntry>();
  LayoutInflater inflater;
  /**
   * Rounded copy of the default avatar, built once in the constructor and set on every row.
   */
  Bitmap avatar;
  Resources resources;
  Context context;
  ContactListener listener;
  private ContactFilter filter;

  // Clears only the displayed list, keeping the full item list.
  static void clearBase(ContactAdapter adapter) {
    adapter.superClear();
  }

  public ContactAdapter(Context context, ArrayList<ContactEntry> list, ContactListener listener) {
    super(context, R.layout.contact_item, list);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    resources = context.getResources();
    // Copies the starting entries into items so filters can see them; the base class already
    // displays them through the list passed to super.
    addItems(list);
    this.context = context;

    // Masks the avatar to a rounded rectangle: the rectangle is painted first, then the image is
    // drawn with SRC_IN so only pixels over the painted area survive.
    Bitmap original = BitmapFactory.decodeResource(resources, R.drawable.avatar2014_male);
    // Create the new bitmap
    Bitmap rounded = Bitmap.createBitmap(original.getWidth(), original.getHeight(),
        Bitmap.Config.ARGB_8888);
    // Create the Canvas of the round bitmap.
    Canvas canvas = new Canvas(rounded);
    // Create the Paint
    Paint paint = new Paint();
    // --- Create the Rectangle for Source Rounded Bitmap ---
    final Rect rect = new Rect(0, 0, original.getWidth(), original.getHeight());
    final RectF rectF = new RectF(rect);
    // Corner radius of 4 dp converted to pixels for this screen, for example 8 px at a display
    // density of 2.0.
    float roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context
                .getResources().getDisplayMetrics());
    paint.setAntiAlias(true);
    // Starts from fully transparent pixels so the corners outside the rounded rectangle stay
    // see-through.
    canvas.drawARGB(0, 0, 0, 0);
    // Only this colour's full alpha matters, because SRC_IN keeps the bitmap's pixels where the
    // rectangle was painted and discards the colour itself.
    paint.setColor(0xFF424242);
    // Draw the RoundRect
    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
    // Apply the Xfermode
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    // Draw your Bitmap
    canvas.drawBitmap(original, rect, rect, paint);

    avatar = rounded;
    this.listener = listener;
  }

  @Override
  public final void add(Object object) {
    // Routes the base add through addItem so items stays in step; an object that is not a
    // ContactEntry throws ClassCastException.
    addItem((ContactEntry) object);
  }

  public final void addItem(ContactEntry object) {
    super.add(object);
    items.add(object);
  }

  private void addItems(ArrayList<ContactEntry> list) {
    Iterator<ContactEntry> itr = list.iterator();
    while (itr.hasNext()) {
      items.add(itr.next());
    }
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    ContactViewHolder holder = null;
    // New rows look up their child views once and keep them in a holder stored as the tag;
    // recycled rows take the holder back.
    if (row == null) {
      holder = new ContactViewHolder(this);
      row = inflater.inflate(R.layout.contact_item, null);
      holder.avatar = (ImageView) row.findViewById(R.id.avatar);
      holder.name = (TextView) row.findViewById(R.id.name);
      holder.phoneNumber = (TextView) row.findViewById(R.id.phonenumber);
      holder.sendButton = (Button) row.findViewById(R.id.send);
      row.setTag(holder);
    } else {
      holder = (ContactViewHolder) row.getTag();
    }

    ContactEntry entry = ((ContactEntry) getItem(position));
    holder.name.setText(entry.name);
    holder.phoneNumber.setText(entry.phone);
    holder.avatar.setImageBitmap(avatar);
    // The holder also carries this entry's phone and name, and a new listener built with the
    // holder replaces the one from the row's previous binding.
    holder.phone = entry.phone;
    holder.displayName = entry.name;
    holder.sendButton.setOnClickListener(new SendClickListener(this, holder));
    return row;
  }

  @Override
  public final void clear() {
    super.clear();
    items.clear();
  }

  @Override
  public final Filter getFilter() {
    return obtainFilter();
  }
  
  public final ContactFilter obtainFilter() {
    if (filter == null) {
      filter = new ContactFilter(this);
    }
    return filter;
  }
  
  /**
   * Keeps entries from a copy of items whose lower-cased name contains filterText. filterText is
   * not lower-cased here, so with a name of Anna, "an" matches and "An" does not. An empty
   * filterText keeps every entry.
   */
  public final ArrayList<ContactEntry> filterByName(String filterText) {
    ArrayList<ContactEntry> resultList = new ArrayList<ContactEntry>();
    ArrayList<ContactEntry> resultList2 = new ArrayList<ContactEntry>();
    ArrayList<ContactEntry> tempItems = new ArrayList<ContactEntry>();
    tempItems.addAll(items);
    Iterator<ContactEntry> itr1 = tempItems.iterator();
    while (itr1.hasNext()) {
      resultList.add(itr1.next());
    }
    itr1 = resultList.iterator();
    while (itr1.hasNext()) {
      ContactEntry o = itr1.next();
      if (o.name.toString().toLowerCase().contains(filterText)) {
        resultList2.add(o);
      }
    }
    return resultList2;
  }

  private void superClear() {
    super.clear();
  }
}
