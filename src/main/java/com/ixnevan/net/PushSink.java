package com.ixnevan.net;

import com.ixnevan.net.message.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

/** The screen side of the general pushes that the push listeners unpack. */
public interface PushSink {

    /**
     * Set through GameEventManager.setPushSink; a later call replaces the sink.
     */
    void onJsonPush(JsonResponse response) throws JSONException;

    void onEventData(JSONArray data) throws JSONException;

    void onEventValue(String text, int value);

    void onEventNotice(JSONArray data);

    void onEventUpdate(JSONArray data);

    void onBytes(int code, byte[] content);
}
