/*
 * Defines per-screen loading tracking: a screen is started with an id, then receives stage
 * timings, and is finally ended to persist its data or cleared to discard it.
 */
package com.instabug.apm.screenloading.repo

import com.instabug.apm.model.EventTimeMetricCapture

internal interface NativeScreenLoadingRepo {
    fun start(screenName: String, milaTiaId: Long)
    fun startIfNotStarted(screenName: String, milaTiaId: Long)
    fun end(screenName: String)
    fun endAll()
    fun clearAll()
    fun addStage(screenName: String, timeMetric: EventTimeMetricCapture, activityEvent: Int)
    fun addResumedPostRunStage(screenName: String, timeMetric: EventTimeMetricCapture)
    fun setEndScreenLoadingStage(screenName: String, timeMetric: EventTimeMetricCapture): Boolean
}
