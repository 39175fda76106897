/*
 * Pairs an Activity class with a label, a hint and a priority, plus an optional public title,
 * subtitle and string extras that are set directly.
 */
package com.ixnevan.object;

import android.app.Activity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Describes an activity to open, with its label, hint and priority.
 */
public final class NavigationTarget implements Serializable {
    private Class<? extends Activity> targetActivity;
    private String label;
    private String hint;
    private int priority;
    /**
     * These stay null unless assigned after construction; the four-argument constructor also
     * leaves extras null.
     */
    public String title;
    public String subtitle;
    public HashMap<String, String> extras;

    public NavigationTarget(Class<? extends Activity> targetActivity, String label, String hint,
            int priority) {
        this.targetActivity = targetActivity;
        this.label = label;
        this.hint = hint;
        this.priority = priority;
    }

    /**
     * Delegates to the four-argument constructor, then stores the given extras map itself, not a
     * copy.
     */
    public NavigationTarget(Class<? extends Activity> targetActivity, String label, String hint,
            int priority, HashMap<String, String> extras) {
        this(targetActivity, label, hint, priority);
        this.extras = extras;
    }

    public final String getLabel() {
        return label;
    }

    public final String getHint() {
        return hint;
    }

    public final int getPriority() {
        return priority;
    }

    public final Class<? extends Activity> getTargetActivity() {
        return targetActivity;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
