/*
 * Applies the lobby filter panel: it toggles the filter button's selected state, copies both
 * filter selections into the activity, hides the panel with the dismiss animation, shows the lobby
 * loading indicator and refreshes the tables. Unlike TableSortCallback, it leaves sortValue
 * unchanged.
 */
package com.ixnevan.account;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixnevan.customviews.v2.LobbyActionListener;
import com.malaysia.developing.R;

final class TableFilterCallback implements LobbyActionListener {
	   final LobbyActivity_v2 activity;

	   TableFilterCallback(LobbyActivity_v2 activity) {
	      this.activity = activity;
	   }

	   @Override
	   public final void onAction() {
	      this.activity.filterButton.setSelected(!this.activity.filterButton.isSelected());
	      this.activity.primaryFilterValue = this.activity.primaryFilter.getSelection();
	      this.activity.secondaryFilterValue = this.activity.secondaryFilter.getSelection();
	      this.activity.filterPanel.setVisibility(View.GONE);
	      this.activity.filterPanel.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.dialog_dismiss));
	      this.activity.findViewById(R.id.lobby_loading).setVisibility(View.VISIBLE);
	      // refreshTables comes last so that it runs with the new primary and secondary filter
	      // values.
	      this.activity.refreshTables();
	   }
	}
