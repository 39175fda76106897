package com.ixnevan.net;

import com.ixnevan.net.message.JsonResponse;

import org.json.JSONException;

/**
 * Receives the reply to one request. A server error reaches onError; onFailure gets the errors that
 * name a game round ("id_van_choi").
 */
public interface ResponseCallback {

    /**
     * The reply is a JsonResponse, so its body must be a JSON object.
     */
    void onSuccess(JsonResponse response) throws JSONException;

    void onError(String message, int code);

    void onFailure(String message, int code);
}
