/*
 * Declares the screen-loading contract: starting, switching on or off when state changes, ending
 * native activity loading, reporting, ending and caching CP traces keyed by milaTiaId, and ending
 * all.
 */
package com.instabug.apm.screenloading.manager

import android.app.Activity
import com.instabug.apm.model.EventTimeMetricCapture

internal interface ScreenLoadingManager {

    fun start()
    fun startSynchronous()

    fun onStateChanged()

    fun <T : Activity> endScreenLoading(
        activityClass: Class<T>?,
        timeMetric: EventTimeMetricCapture?
    )

    fun cacheCurrentScreenLoadingCP()

    fun reportScreenLoadingCP(
        startTimeStampMicro: Long?,
        durationMicro: Long?,
        milaTiaId: Long?
    )

    fun endScreenLoadingCP(timeStampMicro: Long?, milaTiaId: Long?)

    fun endAll()
}
