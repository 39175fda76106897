/*
 * Base class for list adapters that page their data, group rows into sections, and also act as the
 * list's scroll listener. Subclasses supply row views, section lookups and page loading. getView
 * requests the current page when the last row is drawn while the loading flag is set. startLoading
 * and stopLoading flip that flag and relay the change to an optional PagingListener. nextPage only
 * advances the counter, so a subclass decides when to call it.
 */
package com.ixnevan.us.transaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class PagingAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, SectionIndexer {
    public static final String TAG = PagingAdapter.class.getSimpleName();

    public int page = 1;
    int startPage = 1;
    /**
     * This flag gates the page request in getView; it is set only through startLoading and cleared
     * through stopLoading.
     */
    boolean loading = false;
    PagingListener listener;

    final void setListener(PagingListener pagerListener) {
        listener = pagerListener;
    }

    public abstract View bindView(int arg0, View arg1);

    public abstract void onRefresh();

    /**
     * Returns 0 for a negative position or an empty adapter, 2 for the last row of its section,
     * and 1 otherwise. For example, if section 0 spans positions 0 to 4 and section 1 starts at 5,
     * position 4 yields 2. A next-section lookup that returns -1 means there is no following
     * section, so the row yields 1.
     */
    public final int getRowType(int position) {
        int type = 0;
        if (position < 0 || getCount() == 0) {
            return type;
        }
        int section = getSectionForPosition(position);
        int nextSectionPos = getPositionForSection(section + 1);
        if (nextSectionPos != -1 && position == nextSectionPos - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public abstract int getSectionForPosition(int pos);

    @Override
    public abstract int getPositionForSection(int section);

    protected abstract void loadPage(int pageNumber);

    public final void nextPage() {
        page++;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Keeps the AmazingListView's pinned header in step with the first visible row; any other
        // list type is ignored.
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).updateHeader(firstVisibleItem);

        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View view = bindView(position, convertView);

        // A load is requested only while loading is true and the final row is being bound, so a
        // subclass must call startLoading before the list reaches its end for another page to be
        // asked for.
        if (position == getCount() - 1 && loading) {
            loadPage(page);
        }

        int section = getSectionForPosition(position);
        int pos = getPositionForSection(section);

        return view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * The flag is cleared before notifying, so the listener already sees the adapter out of its
     * loading state.
     */
    public final void stopLoading() {
        loading = false;
        if (listener != null) {
            listener.onStopLoading();
        }
    }

    public final void startLoading() {
        loading = true;
        if (listener != null) {
            listener.onStartLoading();
        }
    }
}
