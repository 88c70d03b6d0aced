package com.minonia.android.notification.actionservice;

import android.content.Intent;

/**
 * Interface of notification action service which is invoked when the user performs actions on the
 * Android notification.
 */
public interface NotificationActionService {

    /**
     * This method is invoked when the user performs actions on the notification.
     *
     * @param notificationId The id used when creating the notification.
     * @param intent         The intent which is used by the activity which receives the notification action,
     *                       contains the notification action id {@link NotificationActionActivity} and the data which
     *                       was put to the intent by the action pending intent.
     */
    void onNotificationAction(int notificationId, Intent intent);
}
