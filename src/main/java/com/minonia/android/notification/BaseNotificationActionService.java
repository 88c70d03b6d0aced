/*
 * Injectable notification action service that adds nothing to its parent and only passes the
 * context through.
 */
package com.minonia.android.notification;

import android.content.Context;

import com.minonia.android.notification.actionservice.AppNotificationActionService;

import javax.inject.Inject;

public class BaseNotificationActionService extends AppNotificationActionService {

    @Inject
    public BaseNotificationActionService(final Context context) {
        super(context);
    }
}
