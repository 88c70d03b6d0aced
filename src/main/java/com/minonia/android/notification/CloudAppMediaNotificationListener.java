/*
 * Extends the media notification listener with a flashback callback carrying an int result and
 * bitmap.
 */
package com.minonia.android.notification;

import android.graphics.Bitmap;

public interface CloudAppMediaNotificationListener extends MediaNotificationListener {

    void flashbackNotify(int shuffleResult,  Bitmap resizedImage);
}
