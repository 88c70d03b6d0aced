/*
 * Callback that receives a mount id with its used and remaining byte counts.
 */
package com.minonia.android.notification;

public interface MediaNotificationListener {
    void storageUpgradeNotify(int mountID, long usedBytes, long remainingBytes);
}
