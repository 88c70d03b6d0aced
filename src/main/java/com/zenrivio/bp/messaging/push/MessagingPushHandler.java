package com.zenrivio.bp.messaging.push;

import android.content.Context;
import android.os.Bundle;

import com.zenrivio.bp.messaging.internal.logging.Tracer;
import com.zenrivio.notificationtray.NotificationTray;

/**
 * Pushes sent by the messaging platform itself: they carry the platform's marker key and their
 * text is shown in the notification tray.
 */
final class MessagingPushHandler {

    private static final String logTag = MessagingPushHandler.class.getSimpleName();

    /** Key that marks a messaging platform push. */
    static final String KEY_MESSAGING_PUSH = "bp_messaging";
    static final String KEY_MESSAGE = "message";

    private MessagingPushHandler() {
    }

    static boolean isMessagingPush(Bundle data) {
        return data != null && data.containsKey(KEY_MESSAGING_PUSH);
    }

    static void handlePush(Context context, Bundle data) {
        String text = data.getString(KEY_MESSAGE);
        Tracer.d(logTag, "Messaging push received");
        if (text != null && text.trim().length() > 0) {
            NotificationTray.getInstance(context).showInfo(0, text);
        }
    }
}
