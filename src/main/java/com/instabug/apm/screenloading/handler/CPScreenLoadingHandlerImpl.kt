/*
 * Keeps at most one pending screen-loading model, with the id it was reported under, and writes it
 * to the cache handler when a newer report arrives, when an activity pauses, or when a cache is
 * requested. reportScreenLoading, cacheCurrentTrace and onActivityPaused run their work on the
 * executor, and only while auto UI loading metrics are fully enabled; cacheSynchronous caches
 * directly. endScreenLoading changes the pending model in place, so it only has an effect after a
 * report and before that model is cached. Errors are caught and passed to reportAndLogError rather
 * than thrown.
 */
package com.instabug.apm.screenloading.handler

import android.app.Activity
import androidx.annotation.WorkerThread
import com.instabug.apm.cache.handler.uitrace.UiLoadingMetricCacheHandler
import com.instabug.apm.cache.model.UiLoadingModel
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.milatia.activitycallbacks.APMMilaTiaActivityCallbacks
import com.instabug.apm.util.reportAndLogError
import java.util.concurrent.Executor

internal class CPScreenLoadingHandlerImpl(
    private val configurationProvider: APMConfigurationProvider,
    private val cacheHandler: UiLoadingMetricCacheHandler,
    private val executor: Executor,
    private val logger: Logger
) : APMMilaTiaActivityCallbacks {
    /**
     * Pending model. It is null when nothing has been reported since the last cache.
     */
    private var currentScreenLoadingModel: UiLoadingModel? = null
    /**
     * Id that the pending model will be inserted under. endScreenLoading must receive this same id
     * to change the model.
     */
    private var currentMilaTiaId: Long? = null

    private fun UiLoadingModel.handleEarlyScreenLoading() {
        // end timestamp not positive: record a zero-length stage
        stages = mapOf("esl_mus" to 0L)
    }

    private fun createUiLoadingModel(startTimeStampMicro: Long, durationMicro: Long, milaTiaId: Long) {
        currentScreenLoadingModel = UiLoadingModel().apply {
            this.startTimeStampMicro = startTimeStampMicro
            this.durationInMicro = durationMicro
        }
        currentMilaTiaId = milaTiaId
    }

    /**
     * Inserts only when both the model and the id are set, then clears both in every case, so a
     * second call in a row inserts nothing.
     */
    private fun cacheUiLoadingModel() {
        currentScreenLoadingModel?.let { loadingModel ->
            currentMilaTiaId?.let { cacheHandler.insert(loadingModel, it) }
        }
        currentMilaTiaId = null
        currentScreenLoadingModel = null
    }

    /**
     * Caching first means a new report never replaces a pending model without storing it.
     */
    internal fun handleScreenLoading(startTimeStampMicro: Long, durationMicro: Long, milaTiaId: Long) {
        cacheUiLoadingModel()
        createUiLoadingModel(startTimeStampMicro, durationMicro, milaTiaId)
    }

    fun cacheCurrentTrace() {
        executor.execute {
            try {
                if (configurationProvider.isAutoUiLoadingMetricsFullyEnabled()) {
                    cacheUiLoadingModel()
                } else {
                    logger.logSDKProtected("CPScreenLoadingHandler.cacheCurrentTrace was not called because feature is disabled")
                }
            } catch (e: Throwable) {
                reportAndLogError(logger, "Failed to cache current screenLoading trace", e)
            }
        }
    }

    @WorkerThread
    fun cacheSynchronous() {
        // Skips the executor and the feature check that cacheCurrentTrace applies, so the caller
        // must already be on a worker thread.
        cacheUiLoadingModel()
    }

    @Suppress("MaximumLineLength")
    private fun UiLoadingModel.handleEndScreenLoading(timeStampMicro: Long) {
        // Example: start 1000, duration 500, end timestamp 2000 gives screenLoadingEnd 1500 and a
        // new duration of 1000. The stages become esl_mus_st 1500 and esl_mus 500.
        val screenLoadingEnd = startTimeStampMicro + durationInMicro
        val sanityPeriod = timeStampMicro - startTimeStampMicro

        // the duration now spans from the model's start to the reported end
        durationInMicro = sanityPeriod

        stages = mapOf(
            "esl_mus_st" to screenLoadingEnd,
            "esl_mus" to timeStampMicro - screenLoadingEnd
        )
    }

    fun endScreenLoading(timeStampMicro: Long, milaTiaId: Long) {
        try {
            currentScreenLoadingModel?.let {
                // Rejects an end whose id differs from the pending one, so it cannot change a
                // model reported under another id.
                if (currentMilaTiaId == null || milaTiaId != currentMilaTiaId) {
                    logger.logSDKProtected("endScreenLoading not reported because of invalid milaTiaId")
                    return
                }
                // A zero or negative timestamp takes the early path, which keeps the stored
                // duration and only sets the stages.
                if (timeStampMicro > 0) {
                    it.handleEndScreenLoading(timeStampMicro)
                } else {
                    it.handleEarlyScreenLoading()
                }
            }
        } catch (e: Throwable) {
            reportAndLogError(logger, "error while reporting endScreenLoading", e)
        }
    }

    /**
     * Pausing caches the pending model. The activity and time metric arguments are not used.
     */
    override fun onActivityPaused(activity: Activity, timeMetric: EventTimeMetricCapture) {
        executor.execute {
            try {
                if (configurationProvider.isAutoUiLoadingMetricsFullyEnabled()) {
                    cacheUiLoadingModel()
                } else {
                    logger.logSDKProtected("CPScreenLoadingHandler.onActivityPaused was not called because feature is disabled")
                }
            } catch (e: Throwable) {
                reportAndLogError(logger, "error while reporting ScreenLoading", e)
            }
        }
    }

    fun reportScreenLoading(startTimeStampMicro: Long, durationMicro: Long, milaTiaId: Long) {
        executor.execute {
            try {
                if (configurationProvider.isAutoUiLoadingMetricsFullyEnabled()) {
                    handleScreenLoading(startTimeStampMicro, durationMicro, milaTiaId)
                } else {
                    logger.logSDKProtected("CPScreenLoadingHandler.reportScreenLoading was not called because feature is disabled")
                }
            } catch (e: Throwable) {
                reportAndLogError(logger, "error while reporting ScreenLoading", e)
            }
        }
    }
}
