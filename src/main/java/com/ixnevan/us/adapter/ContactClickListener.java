/*
 * Click handler for a contact row: it hands the bound contact to the adapter's action listener
 * when one is set, and does nothing otherwise.
 */
package com.ixnevan.us.adapter;

import android.view.View;

import com.ixnevan.games.friend.ContactInfo;

final class ContactClickListener implements View.OnClickListener {
  final FriendListAdapter adapter;
  final ContactInfo contact;

  ContactClickListener(FriendListAdapter adapter, ContactInfo contact) {
    this.adapter = adapter;
    this.contact = contact;
  }

  @Override
  public final void onClick(View v) {
    if (adapter.actionListener != null) {
      adapter.actionListener.onContactSelected(contact);
    }
  }
}
