package com.cybemex.engage;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;

/**
 * Firebase messaging entry point. It handles nothing itself and forwards messages and token
 * refreshes to Engage.
 */
public class FCMReceiver extends FirebaseMessagingService {
    public FCMReceiver() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Engage.onFCMMessageReceived(this, remoteMessage);
    }

    /**
     * Called when a new FCM token is generated. Empty tokens are ignored.
     *
     * @param token The new FCM token.
     */
    @Override
    public void onNewToken(String token) {
        // Null or empty tokens are dropped here, so Engage.onFCMTokenRefresh is only called with a
        // non-empty token.
        if (!TextUtils.isEmpty(token)) {
            String.format(Locale.US, "onNewToken called. Received new FCM token: %s", token);
            Engage.onFCMTokenRefresh(this, token);
        }
    }
}
