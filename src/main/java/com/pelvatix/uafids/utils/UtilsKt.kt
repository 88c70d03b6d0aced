/*
 * Exposed to Java as UtilsKt, these top-level helpers send error and info logs through
 * UnifiedLoggerImpl on background coroutines and format elapsed time in milliseconds.
 */
@file:JvmName("UtilsKt")

package com.pelvatix.uafids.utils

import com.pelvatix.uaflogger.UnifiedLoggerImpl
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun logError(code: String, message: String, map: MutableMap<String, String> = mutableMapOf()) {
    // The call returns at once. The session token is read when the coroutine runs and is written
    // into the caller's map, which is changed in place.
    CoroutineScope(Dispatchers.IO).launch {
        UnifiedLoggerImpl().log("error", "UAFIDS-$code", message, map.apply { this["session-token"] = Utils.SESSION_TOKEN })
    }
}

fun logInfo(code: String, message: String, map: MutableMap<String, String> = mutableMapOf()) {
    CoroutineScope(Dispatchers.IO).launch {
        UnifiedLoggerImpl().log("info", "UAFIDS-$code", message, map.apply { this["session-token"] = Utils.SESSION_TOKEN })
    }
}

fun timeStampMillis(startTime: Long) = "[${System.currentTimeMillis() - startTime} ms]"

/**
 * Uses the monotonic clock, so startTime must come from System.nanoTime.
 */
fun timeStampNano(startTime: Long) = "[${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)} ms]"
