package com.ixnevan.object;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.utils.Logger;

/**
 * Groups contact values in lists under their keys.
 */
public final class ContactData {

    JSONObject payload = new JSONObject();
    private String name;

    /**
     * Add a value to the list stored under the key
     *
     * @param key
     *            list key
     * @param val
     *            value to add
     */
    public final void addValue(String key, String val) {
        // Creates the array on the first value for a key, so repeated keys append and duplicates
        // are kept.
        try {
            if (!payload.has(key))
                payload.put(key, new JSONArray());
            payload.getJSONArray(key).put(val);
        } catch (JSONException e) {
            Logger.logException("Contact_JDOE", "Error@put:" + e.getMessage(), e);
        }
    }

    public final JSONObject getPayload() {
        return payload;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

}
