/*
 * Extends BitmapLoadedCallback by also supplying a notification for starting foreground work for
 * an upload id.
 */
package com.minonia.syncdrive.android.image.util;

import android.app.Notification;

public interface NotificationDisplayer extends BitmapLoadedCallback {
    Notification getStartForegroundNotification(int uploadId);
}
