/*
 * Reports whether Facebook features are on, fixed to true, and whether a user is logged in: an
 * active session counts only when open; without one, any session reopened from cache counts, tried
 * only when the app metadata yields an application id.
 */
package com.ixnevan.utils;

import android.content.Context;

import com.facebook.Session;
import com.facebook.internal.Utility;

public final class FacebookHelper {
    /** Whether the Facebook features are on in this build. */
    public static boolean isEnabled() {
        return true;
    }

    public static boolean isFacebookLoggedIn(Context c) {
        boolean _result = false;
        if (c != null) {
            Session session = Session.getActiveSession();
            if (session != null) {
                _result = session.isOpened();
            } else if (Utility.getMetadataApplicationId(c) != null) {
                session = Session.openActiveSessionFromCache(c);
                if (session != null) {
                    _result = true;
                }
            }
        }
        return _result;
    }
}
