/*
 * Callbacks raised by friend list rows: join or invite a friend entry, or select a contact.
 */
package com.ixnevan.us.adapter;

import com.ixnevan.games.friend.ContactInfo;
import com.ixnevan.object.TimedMessage;

public interface FriendActionListener {
  public void onFriendJoin(TimedMessage entry);
  
  public void onFriendInvite(TimedMessage entry);
  
  public void onContactSelected(ContactInfo entry);
}
