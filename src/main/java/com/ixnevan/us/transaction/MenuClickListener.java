package com.ixnevan.us.transaction;

import android.view.View;

/**
 * Opens or closes the filter menu under the menu button.
 */
final class MenuClickListener implements View.OnClickListener {
    final LogActivity activity;

    MenuClickListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Anchored at the menu button; a second tap closes the menu.
        activity.filterMenu.toggle(activity.menuButton);
    }
}
