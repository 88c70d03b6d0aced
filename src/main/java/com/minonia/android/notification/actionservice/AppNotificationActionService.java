package com.minonia.android.notification.actionservice;

import android.content.Context;
import android.content.Intent;

/**
 * Base class of notification action services which are invoked when the user performs actions on the Android
 * notification.
 */
public abstract class AppNotificationActionService implements NotificationActionService {

    protected final Context context;

    public AppNotificationActionService(Context context) {
        this.context = context;
    }

    /**
     * Does nothing by default, so subclasses override only when an action needs handling; the
     * notification id and intent are ignored here.
     */
    @Override
    public void onNotificationAction(int notificationId, Intent intent) {
    }
}
