/*
 * Receives Firebase Cloud Messaging events and forwards them to one static callback. A message's
 * data map is copied into a Bundle, which is passed on only when it is not empty. A token refresh
 * is signalled without the token itself. While no callback is set, both messages and token signals
 * go nowhere.
 */
package com.telteno.ucf.services.push.fcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FcmService extends FirebaseMessagingService {

    /**
     * Shared by all instances and assigned from outside; while it is null, incoming messages are
     * dropped.
     */
    public static FcmCallback sCallback;

    private static final String LOG_TAG = "FcmService";

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (sCallback == null) {
            // no callback registered, the message is dropped
            return;
        }
        final Bundle data = mapToBundle(message.getData());
        // A message with no data entries yields an empty Bundle, which does not reach the
        // callback.
        if (data != null && !data.isEmpty()) {
            logBundle(data);
            sCallback.onMessageReceived(data);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Let the callback know that the token has changed.
        if (sCallback != null) {
            sCallback.onTokenRefreshed();
        }
    }

    /**
     * Copies each pair as a string value; an empty map gives an empty, non-null Bundle.
     */
    private Bundle mapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    private void logBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
        }
    }
}
