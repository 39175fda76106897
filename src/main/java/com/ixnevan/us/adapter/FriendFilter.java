package com.ixnevan.us.adapter;

import android.widget.Filter;

import com.ixnevan.object.TimedMessage;

import java.util.ArrayList;

/**
 * Filters the friend rows by a "status@@@name" query: the shown list becomes the rows of that
 * status (any, with no status) whose name contains the name part.
 */
final class FriendFilter extends Filter {
	final FriendListAdapter adapter;

	FriendFilter(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		// query[0] is the status and query[1] the name part; an empty status matches any status.
		String[] query = FriendListAdapter.splitQuery(constraint);
		ArrayList<TimedMessage> list = query[0].length() == 0 ? adapter.filterByName(query[1])
				: adapter.filterByTypeAndName(query[0], query[1]);
		FilterResults results = new FilterResults();
		results.values = list;
		results.count = list.size();
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		// Emptied first, so the filtered rows replace the shown list instead of being added to it.
		FriendListAdapter.clearBase(adapter);
		adapter.addAll((ArrayList<TimedMessage>) results.values);
		adapter.notifyDataSetChanged();
	}
}
