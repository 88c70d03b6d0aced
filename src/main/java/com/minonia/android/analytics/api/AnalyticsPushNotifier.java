package com.minonia.android.analytics.api;

import android.os.Bundle;

/**
 * Interface indicating the required methods to handle opened push notifications.
 */
public interface AnalyticsPushNotifier {

    /**
     * Handles the message when notification has been opened.
     *
     * @param data the push notification data
     */

    void onPushMessageReceived(Bundle data);
}
