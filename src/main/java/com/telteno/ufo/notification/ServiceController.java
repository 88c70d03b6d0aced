package com.telteno.ufo.notification;

import android.app.Notification;

/**
 * Interface through which the notification helper controls its Service.
 */
public interface ServiceController {
    /**
     * Force the service to stop.
     */
    public void forceStop();
    /**
     * Ask the Service to stop running in the foreground.
     */
    public void callStopForeground(boolean removeNotification);
    /**
     * Ask the Service to run in the foreground with the given notification.
     */
    public void callStartForeground(int notificationID, Notification notification);
}
