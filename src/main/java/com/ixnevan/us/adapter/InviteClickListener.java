/*
 * Click handler for a row's invite button, passing the friend entry bound to that row to the
 * adapter's invite callback.
 */
package com.ixnevan.us.adapter;

import android.view.View;

import com.ixnevan.games.friend.FriendEntry;

final class InviteClickListener implements View.OnClickListener {
  final FriendListAdapter adapter;
  final FriendEntry item;

  InviteClickListener(FriendListAdapter adapter, FriendEntry item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    adapter.actionListener.onFriendInvite(item);
  }
}
