package com.ixnevan.us.transaction;

import com.ixnevan.customviews.popup.PopupItemClickListener;

/**
 * A picked filter reloads the log from its first page with that type.
 */
final class FilterSelectListener implements PopupItemClickListener {
    final LogActivity activity;

    FilterSelectListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // position indexes typeValues, so the menu items and typeValues must keep the same order.
        activity.adapter.changeType(activity.typeValues[position]);
    }
}
