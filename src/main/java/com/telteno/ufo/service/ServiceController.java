package com.telteno.ufo.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.telteno.ufo.notification.NotificationHelper;

/**
 * Keeps the scanning service's foreground state: the handlers report when work starts and ends,
 * the service enters and leaves idle operation, and the ongoing notification follows through
 * {@link NotificationHelper}. The service itself is reached through the notification
 * {@link com.telteno.ufo.notification.ServiceController} it implements.
 */
public final class ServiceController {
    private final com.telteno.ufo.notification.ServiceController service;
    private final NotificationHelper notifications;
    private int working = 0;
    private boolean idle = false;
    private boolean enabled = true;

    public ServiceController(Context context, com.telteno.ufo.notification.ServiceController service) {
        this.service = service;
        this.notifications = new NotificationHelper(context, service);
    }

    /** A handler has started a busy period: the scanning notification is shown. */
    public synchronized void onWorkStarted() {
        working++;
        if (enabled) {
            notifications.showNotification();
        }
    }

    /** A handler's queue has drained. */
    public synchronized void onWorkFinished() {
        if (working > 0) {
            working--;
        }
        notifications.stop();
    }

    /** Re-reads the stored content intent and refreshes the notification while it is shown. */
    public synchronized void refresh() {
        notifications.setContentIntent(null);
        if (working > 0 || idle) {
            notifications.updateNotification();
        }
    }

    public synchronized void enterIdle() {
        idle = true;
        notifications.start();
    }

    public synchronized void exitIdle() {
        idle = false;
        notifications.resume();
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Leaves idle operation and the foreground; fast keeps the notification on screen. */
    public synchronized void reset(boolean fast) {
        idle = false;
        enabled = true;
        notifications.stopForeground(!fast);
    }

    public void setContentIntent(Intent intent) {
        notifications.setContentIntent(intent);
    }

    public boolean startForegroundWith(Notification notification, int id) {
        return notifications.startForegroundWith(notification, id);
    }

    /** Leaves the foreground and removes the notification. */
    public void release() {
        notifications.stopForeground(true);
    }

    /** Stops the service for good. */
    public synchronized boolean disable() {
        enabled = false;
        service.forceStop();
        return true;
    }

    /** Refreshes the foreground notification while there is work or idle operation. */
    public synchronized void updateForegroundState() {
        if (working > 0 || idle) {
            notifications.updateNotification();
        }
    }

    /** No work is running and idle operation is off. */
    public synchronized boolean isInactive() {
        return working == 0 && !idle;
    }

    /** Whether the notification stays when the service leaves the foreground. */
    public boolean keepNotification() {
        return notifications.isFlag();
    }

    public void leaveForeground(boolean removeNotification) {
        notifications.stopForeground(removeNotification);
    }
}
