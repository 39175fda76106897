package com.ixnevan.net;

/** A reply callback that tells whether it runs off the UI thread. */
public abstract class BaseResponseCallback implements ResponseCallback {

    /**
     * True when this callback runs off the UI thread.
     */
    public abstract boolean isAsync();
}
