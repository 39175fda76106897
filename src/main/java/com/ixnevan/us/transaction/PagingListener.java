package com.ixnevan.us.transaction;

/**
 * Told by a PagingAdapter whether another page follows the rows loaded so far.
 */
interface PagingListener {
    /**
     * May be called off the UI thread.
     */
    void onStartLoading();

    void onStopLoading();
}
