// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
// Told of the push messages the SDK handles; by default it only keeps the last payload.
package com.moengage.pushbase.push;

import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {

    private volatile Bundle lastPayload;

    public void onMessageReceived(Context context, Bundle payload) {
        lastPayload = payload;
    }

    public void onNotificationClick(Context context, Bundle payload) {
        lastPayload = payload;
    }

    public Bundle getLastPayload() {
        return lastPayload;
    }
}
