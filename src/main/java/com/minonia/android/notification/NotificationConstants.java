/*
 * Shared defaults. CNID_DEFAULT 0x10100 splits as channel 1, Android id 1 and sub-type 0. The
 * pending intent type codes run 0, 1, 2, and the strings are the keys for Intent extras.
 */
package com.minonia.android.notification;

public interface NotificationConstants {
    int CNCID_DEFAULT = 1;

    int PENDINGINTENT_TYPE_BROADCAST = 0;
    int PENDINGINTENT_TYPE_ACTIVITY = PENDINGINTENT_TYPE_BROADCAST + 1;
    int PENDINGINTENT_TYPE_SERVICE = PENDINGINTENT_TYPE_ACTIVITY + 1;

    int CNID_DEFAULT = 0x10100;
    String EXTRA_NOTIFICATION_TITLE = "extra_notification_title";
    String EXTRA_POST_ACTION_NOTIFICATION_CANCEL = "extra_post_action_notification_cancel";
    String EXTRA_NOTIFICATION_ACTION_ID = "extra_notification_notify_action_id";
}
