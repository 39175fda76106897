/*
 * Wraps a packet whose body is a JSON object, parsing it once in the constructor. The keyed
 * getters throw JSONException when a key is missing or holds another type, so callers check has
 * first.
 */
package com.ixnevan.net.message;

import com.ixnevan.net.Packet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A message whose body is a JSON object: every reply, and some pushes. */
public class JsonResponse extends GameMessage {

    /** The packet's sub-code. */
    public final int code;
    /** The raw body. */
    public final byte[] content;
    public final JSONObject json;

    public JsonResponse(Packet packet) throws JSONException {
        super(packet);
        // subCommand is a signed byte, so a code byte of 200 comes out as -56.
        this.code = packet.subCommand;
        this.content = packet.data;
        // The body is decoded with the default charset, and a body that is not a JSON object, such
        // as an array, makes the constructor throw.
        this.json = new JSONObject(new String(packet.data));
    }

    public final boolean has(String key) {
        return json.has(key);
    }

    public final int getInt(String key) throws JSONException {
        return json.getInt(key);
    }

    public final String getString(String key) throws JSONException {
        return json.getString(key);
    }

    public final JSONArray getArray(String key) throws JSONException {
        return json.getJSONArray(key);
    }

    public final JSONObject getObject(String key) throws JSONException {
        return json.getJSONObject(key);
    }

    @Override
    public String toString() {
        // Prints the parsed object, so key order and spacing may differ from the raw content.
        return json.toString();
    }
}
