package com.minonia.android.notification.applaunch

import android.app.PendingIntent

/**
 * Factory interface to create appropriate intent on user clicking notification
 */
interface AppLaunchIntentFactory {
    /**
     * Creates appropriate pending intent for app launch
     */
    fun createAppLaunchReceiverIntent(): PendingIntent
}
