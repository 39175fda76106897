package com.ixnevan.us.transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * List of a PagingAdapter: the adapter follows the scrolling, and a spinner at the foot of the
 * list shows while the adapter says that another page follows (told from the network thread, shown
 * on the UI thread).
 */
public final class AmazingListView extends ListView implements PagingListener, Runnable {
    private final ProgressBar loadingView;
    /**
     * Written on the network thread and read in run on the UI thread; volatile makes the write
     * visible there.
     */
    private volatile boolean loading;

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        // Added before any adapter is set, as older Android versions require for footers; false
        // makes it unselectable.
        addFooterView(loadingView, null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof PagingAdapter) {
            setOnScrollListener((PagingAdapter) adapter);
            ((PagingAdapter) adapter).setListener(this);
        }
    }

    /** The rows have no section headers: nothing is pinned at the top. */
    final void updateHeader(int firstVisibleItem) {
    }

    @Override
    public final void onStartLoading() {
        loading = true;
        post(this);
    }

    @Override
    public final void onStopLoading() {
        loading = false;
        post(this);
    }

    @Override
    public final void run() {
        // Reads the latest flag, so when a start and a stop are posted back to back, both runs
        // show the final state.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
