/*
 * Watches connection status after ServerConnector has switched servers. Status 0 sends device
 * info, with ProfileCheckCallback choosing the next step. Status 2 falls back, through a new
 * GameConnector, to the host and port saved before the switch. Both cases unregister this
 * listener, and other statuses leave it registered.
 */
package com.ixnevan.vip.connect;

import com.ixnevan.net.api.NotificationHandler;
import com.ixnevan.net.api.NotificationListener;
import com.ixnevan.net.api.ServiceRequests;

import org.json.JSONException;

final class NetworkListener implements NotificationListener {
    final ServerConnector connector;

    NetworkListener(ServerConnector serverConnector) {
        this.connector = serverConnector;
    }

    @Override
    public final void onNotification(String event, int param, String message) {
        if (event.equals("NETWORK_NOTIFICATION")) {
            if (param == 0) {
                try {
                    // A JSONException while building the request is only printed; the listener
                    // still unregisters, so no further step follows for this connection.
                    ServiceRequests.sendDeviceInfo(new ProfileCheckCallback(this), connector.activity.getApplicationContext());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
            } else if (param == 2) {
                // savedHost and savedPort were read from ConnectionManager in
                // ServerConnector.onSuccess just before the switch.
                new GameConnector(connector.activity).connectTo(connector.savedHost, connector.savedPort);
                NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", this);
            }
        }
    }
}
