package com.ixnevan.net;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

/**
 * Hands its pushes to the screen's event listener: an event's string to onMessage, or its array to
 * onServerData when it has no string first; a JSON push to onSystemMessage.
 */
abstract class AbstractPushHandler implements PushListener {

    final GameEventManager manager;

    AbstractPushHandler(GameEventManager manager, byte marker) {
        this.manager = manager;
    }

    @Override
    public final void onMessage(GameEvent event) throws JSONException {
        // The listener is read once into a local, so the check and the call use the same object.
        ServerEventListener listener = manager.eventListener;
        if (listener == null) {
            // With no listener, the push is logged and dropped, not kept for later.
            Logger.logWithTag("ServerPush", getTag() + " has no listener");
        } else if (event.data.length() == 1 && event.data.get(0) instanceof String) {
            listener.onMessage(getTag(), event.getString(0));
        } else {
            listener.onServerData(event.data);
        }
    }

    @Override
    public final void onPush(JsonResponse response) {
        if (manager.eventListener != null) {
            manager.eventListener.onSystemMessage(response);
        }
    }
}
