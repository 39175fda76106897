package com.ixnevan.us.adapter;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters the contact rows by name: the shown list becomes the contacts whose name contains the
 * query, in any case.
 */
public final class ContactFilter extends Filter {
	final ContactAdapter adapter;

	ContactFilter(ContactAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		// Lowercased here so matching ignores case; a null query is treated as empty.
		ArrayList<ContactEntry> list = adapter.filterByName(constraint == null ? "" : constraint.toString().toLowerCase());
		FilterResults results = new FilterResults();
		results.values = list;
		results.count = list.size();
		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		// The base list is emptied first, so the results replace the rows instead of being added
		// to them.
		ContactAdapter.clearBase(adapter);
		adapter.addAll((ArrayList<ContactEntry>) results.values);
		adapter.notifyDataSetChanged();
	}
}
