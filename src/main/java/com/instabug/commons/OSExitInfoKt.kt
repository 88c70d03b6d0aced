/*
 * Classifies exit records by comparing their reason and importance codes with the platform's
 * ApplicationExitInfo and RunningAppProcessInfo constants. It also runs a caller action on a
 * record's trace stream. Every member needs API level R.
 */
@file:JvmName("OSExitInfoKt")

package com.instabug.commons

import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ApplicationExitInfo
import android.os.Build
import androidx.annotation.RequiresApi
import java.io.InputStream

@RequiresApi(Build.VERSION_CODES.R)
val OSExitInfo.isUserTermination get() = internalReason == ApplicationExitInfo.REASON_USER_REQUESTED

@RequiresApi(Build.VERSION_CODES.R)
val OSExitInfo.isAnr get() = internalReason == ApplicationExitInfo.REASON_ANR

@RequiresApi(Build.VERSION_CODES.R)
val OSExitInfo.isExplicitlyInForeground get() = importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND

/**
 * Counts both foreground and foreground-service importance as visible.
 */
@RequiresApi(Build.VERSION_CODES.R)
val OSExitInfo.isOfVisibleImportance get() = isExplicitlyInForeground || importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE

// Returns true if a trace stream was available and the action was run on it.
@RequiresApi(Build.VERSION_CODES.R)
fun OSExitInfo.safelyActOnTraceStream(action: (InputStream) -> Unit): Boolean {
    val stream = traceStream() ?: return false
    // use closes the stream even if the action throws; such an exception propagates instead of
    // yielding false.
    return stream.use { action(it) }.let { true }
}
