/*
 * Context extensions that reach the ActivityManager system service. The current-process lookup
 * matches entries by this process's pid, and the foreground check builds on that lookup. Exit
 * history needs Android R or later.
 */
package com.instabug.commons.utils

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

fun Context.getActivityManager(): ActivityManager =
    getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

/**
 * Returns null when the system gives no process list or no entry has this pid.
 */
fun Context.getCurrentProcessInfo(): ActivityManager.RunningAppProcessInfo? =
    getActivityManager().runningAppProcesses?.find {
        it.pid == android.os.Process.myPid()
    }

@RequiresApi(Build.VERSION_CODES.R)
fun Context.getExitInfo(): List<ApplicationExitInfo> =
    getActivityManager().getHistoricalProcessExitReasons(null, 0, 0)

/**
 * Only IMPORTANCE_FOREGROUND counts. A visible or service importance, or a missing entry, gives
 * false.
 */
fun Context.isProcessInForeground(): Boolean {
    val runningProcess = getCurrentProcessInfo()
    return runningProcess != null &&
            runningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}
