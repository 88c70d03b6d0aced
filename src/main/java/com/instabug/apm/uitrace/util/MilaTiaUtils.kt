/*
 * Builds the end parameters for a UI trace from an activity and formats the debug log lines
 * written when an automatic UI trace starts or ends.
 */
package com.instabug.apm.uitrace.util

import android.app.Activity
import com.instabug.apm.cache.model.UiTraceCacheModel
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.uitrace.model.UiTraceEndParams
import com.instabug.apm.util.ClassModuleHelper
import com.instabug.apm.util.device.APMDeviceStateProvider

/**
 * Combines the screen name, the module of the runtime class, this activity's refresh rate and the
 * elapsed time in microseconds.
 */
internal fun Activity.getMilaTiaEndParams(
    deviceStateProvider: APMDeviceStateProvider,
    elapsedTimeMicro: Long
): UiTraceEndParams {
    return UiTraceEndParams(
        this.getScreenName(),
        ClassModuleHelper.getModuleName(this::class.java),
        deviceStateProvider.getRefreshRate(this),
        elapsedTimeMicro
    )
}

internal fun Logger.logAutomaticMilaTiaSuccessfullyStarted(screenName: String) {
    logSDKDebug(
        "Started Auto UI Trace for screen with name \"$screenName\".",
    )
}

/**
 * The with block brings totalDurationInSeconds and totalHangDurationMillis into scope. For
 * example, a duration of 3,200,000 µs is logged as 3 seconds.
 */
internal fun Logger.logAutomaticMilaTiaSuccessfullyEnded(
    screenName: String,
    cacheModel: UiTraceCacheModel
): Unit = with(cacheModel) {
    logSDKDebug(
        "Ended Auto UI Trace for screen with name \"$screenName\".\n" +
            "Total duration: $totalDurationInSeconds seconds\n" +
            "Total hang duration: $totalHangDurationMillis ms",
    )
}
