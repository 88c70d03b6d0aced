package com.instabug.apm.util

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.content.Context

/**
 * Checks if the application that invoked this Context started the current session in background.
 *
 * For more information, check [ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND]
 *
 * @return true app process started in background, otherwise false.
 */
internal fun Context.didAppStartInBackground(): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    val packageName = packageName
    // A missing service, a null list or an empty list all count as started in background, since no
    // foreground entry can be found.
    return activityManager?.runningAppProcesses
        ?.takeUnless { it.isNullOrEmpty() }
        ?.find {
            // Only this app's own process counts; other foreground processes are ignored.
            it.importance == IMPORTANCE_FOREGROUND && it.processName == packageName
        } == null
}
