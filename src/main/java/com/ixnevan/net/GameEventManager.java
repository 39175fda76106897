/*
 * Keeps one process-wide router for server messages. The constructor registers six push listeners
 * by tag, and screens set the push sink, the event listener and the game listener. dispatchEvent
 * then sends each message to the listener whose tag matches its command, and falls back to the
 * game screen or the event listener when no tag matches. The fields are package-visible so that
 * push handlers such as AbstractPushHandler read eventListener directly.
 */
package com.ixnevan.net;

import android.content.Context;

import com.ixnevan.net.message.GameEvent;
import com.ixnevan.net.message.GameMessage;
import com.ixnevan.net.message.JsonResponse;
import com.ixnevan.utils.Logger;

import java.util.Hashtable;

import org.json.JSONException;

/** Routes each server push to the push listener whose tag equals the push's command. */
public final class GameEventManager {

    private static GameEventManager instance;

    final Hashtable<String, PushListener> pushListeners = new Hashtable<String, PushListener>();
    PushSink pushHandler;
    PushSink bytePushHandler;
    ServerEventListener eventListener;
    GameEventListener2 gameListener;
    Context context;

    /**
     * Synchronized so that two first calls from different threads build only one instance.
     */
    public static synchronized GameEventManager getInstance() {
        if (instance == null) {
            instance = new GameEventManager();
        }
        return instance;
    }

    private GameEventManager() {
        add(new CommandPushListener(this, (byte) 0));
        add(new BaiPushListener(this, (byte) 0));
        add(new BytePushListener(this, (byte) 0));
        add(new AckPushHandler(this, (byte) 0));
        add(new TokenPushHandler(this, (byte) 0));
        add(new UrlPushHandler(this, (byte) 0));
    }

    /**
     * The map is keyed by tag, so a later listener with the same tag replaces the earlier one.
     */
    private void add(PushListener listener) {
        pushListeners.put(listener.getTag(), listener);
    }

    public final void setPushSink(PushSink sink) {
        this.pushHandler = sink;
    }

    /** The listener is also the context that a push may need, such as the current screen. */
    public final void setEventListener(ServerEventListener listener) {
        this.eventListener = listener;
        // A listener that is not a Context leaves the previous context in place.
        if (listener instanceof Context) {
            this.context = (Context) listener;
        }
    }

    /** The game screen in front gets the pushes that no push listener claims (a JSON one goes to the screen's onSystemMessage). */
    public final void register(GameEventListener2 listener) {
        this.gameListener = listener;
    }

    public final void unregister(GameEventListener2 listener) {
        // Only the registered screen can clear itself, so a screen that leaves after its successor
        // has registered does not remove the successor.
        if (this.gameListener == listener) {
            this.gameListener = null;
        }
    }

    public final void dispatchEvent(GameMessage message) throws JSONException {
        // The command bytes become the lookup key, decoded with the platform's default charset.
        PushListener listener = pushListeners.get(new String(message.command));
        // Unclaimed events go to the game screen and unclaimed JSON messages go to the event
        // listener. A claimed message goes to its own listener whatever its type, and with no
        // match and no fallback it is only logged.
        if (listener == null && gameListener != null && message instanceof GameEvent) {
            gameListener.onGameEvent((GameEvent) message);
        } else if (listener == null && eventListener != null && message instanceof JsonResponse) {
            eventListener.onSystemMessage((JsonResponse) message);
        } else if (listener == null) {
            Logger.logWithTag("ServerPush", "No listener for " + new String(message.command));
        } else if (message instanceof GameEvent) {
            listener.onMessage((GameEvent) message);
        } else {
            listener.onPush((JsonResponse) message);
        }
    }
}
