/*
 * Builds a screen that lists a user's log entries through a paging adapter bound to an
 * AmazingListView, with a popup filter menu that has one entry per log type. onCreate creates the
 * adapter from the current user's text and the activity handler. It fills the filter menu from the
 * parallel typeValues and typeLabels arrays and wires the back, menu and filter selections to
 * listener objects that each receive this activity. The server-data and command callbacks are
 * empty, so this screen does not react to responses directly.
 */
package com.ixnevan.us.transaction;

import android.os.Bundle;
import android.widget.ImageButton;

import com.ixnevan.customviews.popup.FilterItem;
import com.ixnevan.customviews.popup.PopupMenu;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.account.BaseActivity;
import com.malaysia.developing.R;

import org.json.JSONArray;

public class LogActivity extends BaseActivity {

    private final int pageSize = 10;

    private AmazingListView logList;
    LogAdapter adapter;

    PopupMenu filterMenu;
    ImageButton menuButton;

    /**
     * These are server-side type codes, and position i must match position i of typeLabels,
     * because the menu loop walks this array's length and reads each label by the same index.
     */
    String[] typeValues = new String[] { "ALL", "CASH_IN", "CASH_OUT",
            "TIENLEN_NAM" };
    private String[] typeLabels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels are filled here rather than in a field initialiser because getString needs the
        // activity's resources, which are not ready at construction. Adding a type here without
        // adding a label at the same index makes the menu loop throw
        // ArrayIndexOutOfBoundsException.
        typeLabels = new String[] { getString(R.string.log_type_all),
                getString(R.string.get_chip),
                getString(R.string.log_type_cash_out),
                getString(R.string.gamename_poker) };
        setContentView(R.layout.log);

        logList = (AmazingListView) findViewById(R.id.log_list);
        adapter = new LogAdapter(getApplicationContext(), app.getCurrentUser().text,
                handler);
        logList.setAdapter(adapter);
        menuButton = (ImageButton) findViewById(R.id.log_menu_btn);
        filterMenu = new PopupMenu(getApplicationContext());
        filterMenu.clear();
        // Builds one menu entry per type code in array order, each sized by the same dimension
        // resource.
        for (int i = 0; i < typeValues.length; i++) {
            String label = typeLabels[i];
            final FilterItem filterItem = new FilterItem(i, label,
                    filterMenu.getItemCount());
            filterMenu.addItem(filterItem,
                    getResources().getDimensionPixelOffset(R.dimen.dimen150));
        }
        this.findViewById(R.id.button_back).setOnClickListener(
                new BackClickListener(this));
        menuButton.setOnClickListener(new MenuClickListener(this));
        filterMenu.setOnItemClickListener(new FilterSelectListener(this));
        setBackgroundImage();

    }

    @Override
    public final void onServerData(final JSONArray jsonArray) {

    }

    @Override
    public final void handleCommand(final JsonResponse jsonResponse) {

    }

}
