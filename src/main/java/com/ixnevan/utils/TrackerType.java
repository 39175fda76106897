package com.ixnevan.utils;

/**
 * Key for AnalyticsTracker's tracker cache.
 */
public enum TrackerType {
    /**
     * Tracker used only in this app.
     */
    APP_TRACKER
}
