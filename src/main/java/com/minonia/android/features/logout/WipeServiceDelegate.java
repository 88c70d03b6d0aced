/*
 * Cancels every notification through the injected NotificationManager when WipeService calls
 * clearData as its last wipe step.
 */
package com.minonia.android.features.logout;

import com.minonia.android.notification.NotificationManager;

import javax.inject.Inject;

public class WipeServiceDelegate {
    private final NotificationManager notificationManager;

    @Inject
    public WipeServiceDelegate(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public void clearData() {
        this.notificationManager.cancelAll();
    }
}
