/*
 * Binds friend entries to list rows in one of three modes fixed at construction. Mode 0 offers a
 * join button for friends who are playing, mode 1 an invite button for every friend, and mode 2
 * lists phone contacts, looking up missing numbers through the contacts provider. The base
 * ArrayAdapter holds the rows on display while items keeps every entry added, so the filterBy
 * methods always search the full set. add, insert, addFriend and clear update both lists, and
 * splitQuery turns a filter string into the status and name those methods take.
 */
package com.ixnevan.us.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.games.GameRegistry;
import com.ixnevan.games.friend.ContactInfo;
import com.ixnevan.games.friend.FriendEntry;
import com.ixnevan.object.ImageCache;
import com.ixnevan.object.NavigationTarget;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.account.FriendListActivity;
import com.ixnevan.utils.NumberFormatter;
import com.malaysia.developing.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class FriendListAdapter extends ArrayAdapter {
   ArrayList<TimedMessage> items = new ArrayList<TimedMessage>();
  private LayoutInflater inflater;
  Handler handler = new Handler();
  ContentResolver contentResolver;
  /**
   * Shared by all instances and decoded only by the first constructor that finds it null; used as
   * the placeholder avatar.
   */
  public static Bitmap defaultAvatar = null;
  FriendActionListener actionListener;
  private int mode = 0;
  private FriendFilter filter;
  ListClickCallback clickCallback;

  // Splits a filter string of the form "status@@@name" into the status and the lower-cased name.
  static String[] splitQuery(CharSequence sequence) {
    // Examples: "online@@@Bo" gives status "online" and name "bo"; "online" or "online@@@" gives
    // an empty name; an empty string gives two empty strings. Parts after the second are ignored,
    // and only surrounding whitespace is trimmed.
    String s = sequence.toString().trim();
    String[] parts = s.split("@@@");
    String status = "";
    String name = "";
    // This checks the split result, because s.split gives an empty array when the trimmed text is
    // only the separator.
    if (parts.length > 0) {
      if (parts.length == 1) {
        if (s.startsWith("@@@")) {
          status = "";
          name = parts[0].toLowerCase();
        } else {
          status = parts[0];
          name = "";
        }
      } else {
        status = parts[0];
        name = parts[1].toLowerCase();
      }
    }
    return new String[] { status, name };
  }

  // Clears only the displayed list, keeping the full item list.
  static void clearBase(FriendListAdapter adapter) {
    adapter.superClear();
  }

  public FriendListAdapter(Context context, ArrayList<TimedMessage> list,
      FriendActionListener actionListener, int mode, ListClickCallback clickCallback) {
    super(context, R.layout.friendlist_item, list);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.actionListener = actionListener;
    addItems(list);
    this.mode = mode;
    this.clickCallback = clickCallback;
    if (FriendListAdapter.defaultAvatar == null) {
      FriendListAdapter.defaultAvatar = BitmapFactory.decodeResource(context.getResources(),
          R.drawable.avatar2014_male);
    }
    // Only the contacts mode queries the provider, so in other modes contentResolver stays null.
    if (this.mode == 2) {
      contentResolver = context.getContentResolver();
    }
  }

  @Override
  public final void add(Object object) {
    addFriend((TimedMessage) object);
  }

  @Override
  public final void insert(Object object, int index) {
    TimedMessage o = (TimedMessage) object;
    super.insert(o, index);
    // Mirrors the insert into items at the same index.
    items.add(index, o);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView;
    FriendViewHolder holder = null;
    if (row == null) {
      holder = new FriendViewHolder(this);
      row = inflater.inflate(R.layout.friendlist_item, null);
      holder.avatar = (ImageView) row.findViewById(R.id.avatar);
      holder.name = (TextView) row.findViewById(R.id.name);
      holder.cash = (TextView) row.findViewById(R.id.cash);
      holder.status = (TextView) row.findViewById(R.id.status);
      holder.join = (Button) row.findViewById(R.id.join);
      row.setTag(holder);
    } else {
      holder = (FriendViewHolder) row.getTag();
      // Clears the recycled row so the previous friend's text and avatar do not show for this
      // entry.
      holder.name.setText("");
      holder.cash.setText("");
      holder.status.setText("");
      holder.avatar.setImageBitmap(FriendListAdapter.defaultAvatar);
    }

    FriendEntry entry = ((FriendEntry) getItem(position));
    holder.name.setText(entry.text);
    // A non-positive value hides the cash view; a positive one is shown in compact form.
    if (entry.timestamp <= 0) {
      holder.cash.setVisibility(View.GONE);
    } else {
      holder.cash.setVisibility(View.VISIBLE);
      holder.cash.setText(NumberFormatter.formatCompact(entry.timestamp));
    }
    if (entry.extra == null || entry.extra.equals("")) {
      holder.avatar.setImageBitmap(FriendListAdapter.defaultAvatar);
    } else {
      // A non-null bitmap from the cache is shown at once; on null the default avatar stays, and
      // the callback is given the holder of the row being bound.
      Bitmap b = ImageCache.getInstance().fetchBitmap(new ImageLoadCallback(this, holder),
          entry.extra);
      if (b != null) {
        holder.avatar.setImageBitmap(b);
      } else {
        holder.avatar.setImageBitmap(FriendListAdapter.defaultAvatar);
      }
    }
    if (this.mode != 2) {
      // Status -1, 0 and 1 select the offline, online and playing text; playing adds the game's
      // hint on a second line only when GameRegistry finds entry.gameId. Any other status, or a
      // game that is not found, leaves a recycled row's status text empty.
      switch (entry.status) {
      case -1:
        holder.status.setText(this.getContext().getString(R.string.friendlist_filter_offline));
        break;
      case 0:
        holder.status.setText(this.getContext().getString(R.string.friendlist_filter_online));
        break;
      case 1:
        NavigationTarget target = GameRegistry.getInstance().findById(entry.gameId);
        if (target != null) {
          holder.status.setText(this.getContext().getString(R.string.friendlist_filter_playing)
              + "\n" + target.getHint());
        }
        break;
      }
    }
    if (this.mode == 0) {
      // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not a
      // friend can be joined.
      holder.join.setText(this.getContext().getString(R.string.friendlist_item_join));
      if (entry.status == 1) {
        holder.join.setOnClickListener(new JoinClickListener(this, entry));
        holder.join.setVisibility(View.VISIBLE);
      } else {
        holder.join.setVisibility(View.INVISIBLE);
      }
    } else if (this.mode == 1) {
      holder.join.setText(this.getContext().getString(R.string.friendlist_item_invite));
      holder.join.setOnClickListener(new InviteClickListener(this, entry));
      holder.join.setVisibility(View.VISIBLE);
    } else if (this.mode == 2) {
      // Mode 2 requires every entry to be a ContactInfo; the cast throws otherwise.
      ContactInfo cEntry = (ContactInfo) entry;
      // The lookup runs only while phoneNumber is empty. Each cursor row overwrites the number, so
      // the last row wins, and a number is kept only if it starts with "+" or "0": rows "0123"
      // then "555" end as "". An empty result leaves the field empty, so the query runs again at
      // the next binding.
      if (cEntry.phoneNumber.length() == 0) {
        Cursor phones = contentResolver.query(Phone.CONTENT_URI, new String[] { Phone.DATA1 },
            Phone.CONTACT_ID + " = ?", new String[] { cEntry.contactId }, null);
        String number = "";
        while (phones != null && phones.moveToNext()) {
          cEntry.phoneNumber = phones.getString(phones.getColumnIndex(Phone.DATA1));
          number = cEntry.phoneNumber;
          if (!number.startsWith("+") && !number.startsWith("0")) {
            number = "";
          }
          cEntry.phoneNumber = number;
        }
        // The query may return null, so the cursor is closed only when one was returned.
        if (phones != null) {
          phones.close();
        }
      }

      holder.cash.setText(cEntry.phoneNumber);
      // Join and status are hidden and the cash view shows the phone number; the whole row becomes
      // the click target for selecting the contact.
      holder.join.setVisibility(View.GONE);
      holder.status.setVisibility(View.GONE);
      holder.cash.setVisibility(View.VISIBLE);
      row.setOnClickListener(new ContactClickListener(this, cEntry));
    }
    return row;
  }

  public final void addFriend(TimedMessage object) {
    super.add(object);
    items.add(object);
  }

  /**
   * Keeps entries of the requested status, then those whose lower-cased text contains filterText.
   * status must equal one of the FriendListActivity filter constants, or the result is empty, and
   * filterText must already be lower case, as splitQuery gives it. Every entry is cast to
   * FriendEntry to read its status.
   */
  public final ArrayList<TimedMessage> filterByTypeAndName(String status, String filterText) {
    ArrayList<TimedMessage> resultList1 = new ArrayList<TimedMessage>();
    ArrayList<TimedMessage> resultList3 = new ArrayList<TimedMessage>();
    ArrayList<TimedMessage> tempItems = new ArrayList<TimedMessage>();
    tempItems.addAll(items);
    Iterator<TimedMessage> itr1 = tempItems.iterator();
    while (itr1.hasNext()) {
      TimedMessage element = itr1.next();
      if (status.equals(FriendListActivity.FILTER_ALL)) {
        resultList1.add(element);
      } else if (status.equals(FriendListActivity.FILTER_ONLINE)) {
        if (((FriendEntry) element).status == 0) {
          resultList1.add(element);
        }
      } else if (status.equals(FriendListActivity.FILTER_OFFLINE)) {
        if (((FriendEntry) element).status == -1) {
          resultList1.add(element);
        }
      } else if (status.equals(FriendListActivity.FILTER_PLAYING)) {
        if ( ((FriendEntry) element).status == 1) {
          resultList1.add(element);
        }
      }
    }
    itr1 = resultList1.iterator();
    while (itr1.hasNext()) {
      TimedMessage element = itr1.next();
      if (((TimedMessage) element).text.toString().toLowerCase().contains(filterText)) {
        resultList3.add(element);
      }
    }
    return resultList3;
  }

  /**
   * Same status step as filterByTypeAndName without the name check; FILTER_ALL returns a copy of
   * every entry.
   */
  public final ArrayList<TimedMessage> filterByType(String status) {
    ArrayList<TimedMessage> resultList1 = new ArrayList<TimedMessage>();
    ArrayList<TimedMessage> tempItems = new ArrayList<TimedMessage>();
    tempItems.addAll(items);
    Iterator<TimedMessage> itr1 = tempItems.iterator();
    while (itr1.hasNext()) {
      TimedMessage element = itr1.next();
      if (status.equals(FriendListActivity.FILTER_ALL)) {
        resultList1.add(element);
      } else if (status.equals(FriendListActivity.FILTER_ONLINE)) {
        if (((FriendEntry) element).status == 0) {
          resultList1.add(element);
        }
      } else if (status.equals(FriendListActivity.FILTER_OFFLINE)) {
        if (((FriendEntry) element).status == -1) {
          resultList1.add(element);
        }
      } else if (status.equals(FriendListActivity.FILTER_PLAYING)) {
        if ( ((FriendEntry) element).status == 1) {
          resultList1.add(element);
        }
      }
    }
    return resultList1;
  }

  /**
   * Name step alone, over a copy of items: an entry is kept when its lower-cased text contains
   * filterText, and an empty filterText keeps all.
   */
  public final ArrayList<TimedMessage> filterByName(String filterText) {
    ArrayList<TimedMessage> resultList2 = new ArrayList<TimedMessage>();
    ArrayList<TimedMessage> tempItems = new ArrayList<TimedMessage>();
    tempItems.addAll(items);
    Iterator<TimedMessage> itr1 = tempItems.iterator();
    while (itr1.hasNext()) {
      TimedMessage element = itr1.next();
      if ( ((TimedMessage) element).text.toString().toLowerCase().contains(filterText)) {
        resultList2.add(element);
      }
    }
    return resultList2;
  }

  private void addItems(ArrayList<TimedMessage> list) {
    Iterator<TimedMessage> itr = list.iterator();
    while (itr.hasNext()) {
      items.add(itr.next());
    }
  }

  @Override
  public final Filter getFilter() {
    // Created on the first request and reused for later ones.
    if (filter == null) {
      filter = new FriendFilter(this);
    }
    return filter;
  }

  @Override
  public final void clear() {
    // Empties both the displayed list and items; clearBase empties only the display.
    super.clear();
    items.clear();
  }

  private void superClear() {
    super.clear();
  }
}
