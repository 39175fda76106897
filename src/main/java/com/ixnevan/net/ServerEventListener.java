package com.ixnevan.net;

import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

/** The screen that receives the acknowledgement, token and link pushes. */
public interface ServerEventListener {

    /**
     * command is the tag of the push handler, and message is the event's single string.
     */
    void onMessage(String command, String message);

    void onServerData(JSONArray params) throws JSONException;

    void onSystemMessage(JsonResponse response);
}
