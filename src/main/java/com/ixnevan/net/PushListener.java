package com.ixnevan.net;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/** Handles the pushes whose command equals its tag. */
interface PushListener {

    void onMessage(GameEvent event) throws JSONException;

    void onPush(JsonResponse response) throws JSONException;

    /**
     * The tag must be unique among push listeners, since it is the key in GameEventManager.
     */
    String getTag();
}
