package com.ixnevan.net.message;

import com.ixnevan.net.Packet;

import org.json.JSONArray;
import org.json.JSONException;

/** A pushed game event: a JSON array body read by position. A reply's object body does not parse. */
public class GameEvent extends GameMessage {

    /** The event id: the packet's sub-code. */
    public final int type;
    public final JSONArray data;

    public GameEvent(Packet packet) throws JSONException {
        super(packet);
        // subCommand is a signed byte, so wire values 128-255 arrive as -128 to -1.
        this.type = packet.subCommand;
        // Decoded with the platform charset. A body that is not a JSON array throws JSONException
        // here.
        this.data = new JSONArray(new String(packet.data));
    }

    public final String getString(int index) throws JSONException {
        // These getters throw JSONException for an index past the end of the array.
        return data.getString(index);
    }

    public final int getInt(int index) throws JSONException {
        return data.getInt(index);
    }

    public final long getLong(int index) throws JSONException {
        return data.getLong(index);
    }

    public final boolean getBoolean(int index) throws JSONException {
        return data.getBoolean(index);
    }

    public final JSONArray getArray(int index) throws JSONException {
        return data.getJSONArray(index);
    }
}
