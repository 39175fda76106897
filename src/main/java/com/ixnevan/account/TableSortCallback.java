/*
 * Applies the lobby sort and filter panel: it toggles the filter button's selected state, copies
 * the sort choice and both filter selections into the activity, hides the panel with the dismiss
 * animation, shows the lobby loading indicator and refreshes the tables.
 */
package com.ixnevan.account;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixnevan.customviews.v2.LobbyActionListener;
import com.malaysia.developing.R;

final class TableSortCallback implements LobbyActionListener {
	   final LobbyActivity_v2 activity;

	   TableSortCallback(LobbyActivity_v2 activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onAction() {
	      this.activity.filterButton.setSelected(!this.activity.filterButton.isSelected());
	      this.activity.sortValue = this.activity.sortSelector.getSelection();
	      this.activity.primaryFilterValue = this.activity.primaryFilter.getSelection();
	      this.activity.secondaryFilterValue = this.activity.secondaryFilter.getSelection();
	      this.activity.filterPanel.setVisibility(View.GONE);
	      this.activity.filterPanel.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.dialog_dismiss));
	      this.activity.findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
	      // All three values are stored before this call, so the refresh uses the new sort and
	      // filters together.
	      this.activity.refreshTables();
	   }
	}
