package com.ixnevan.net;

/** A reply callback that tells whether its errors are shown to the player. */
public abstract class AbstractResponseCallback implements ResponseCallback {

    /**
     * True keeps this request's errors from being shown to the player.
     */
    public abstract boolean isSilent();
}
