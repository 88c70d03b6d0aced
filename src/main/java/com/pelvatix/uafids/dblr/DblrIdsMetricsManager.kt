package com.pelvatix.uafids.dblr

import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Performance records of the personal data cleanup calls: each call is logged with its name,
 * description, duration since its stopwatch (a System.nanoTime value) and outcome.
 */
internal object DblrIdsMetricsManager {

    private const val TAG = "DblrIdsMetrics"

    const val DELETE_USER_INFO = "dblr_delete_user_info"
    const val DELETE_USER_INFO_DESC = "Delete the user info of the personal data cleanup"
    const val GET_RECORDS = "dblr_get_records"
    const val GET_RECORDS_DESC = "Get the personal data cleanup records"
    const val GET_STATUS = "dblr_get_status"
    const val GET_STATUS_DESC = "Get the personal data cleanup status"
    const val GET_USER_INFO = "dblr_get_user_info"
    const val GET_USER_INFO_DESC = "Get the user info of the personal data cleanup"
    const val OBSERVE_SCAN_STATUS = "dblr_observe_scan_status"
    const val OBSERVE_SCAN_STATUS_DESC = "Observe the personal data cleanup scan status"
    const val SET_USER_INFO = "dblr_set_user_info"
    const val SET_USER_INFO_DESC = "Set the user info of the personal data cleanup"

    private fun elapsedMs(stopWatch: Long) = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - stopWatch)

    /** Marks the start of a measured call. */
    fun instrumentPerformance() {
        Timber.tag(TAG).d("instrumentPerformance start")
    }

    /** Records a call that ended with an adapter result; Loading is not recorded. */
    fun instrumentPerformanceSummary(
        stopWatch: Long,
        result: UnifiedIdentitySecureResult<*, *>,
        eventName: String,
        eventDesc: String
    ) {
        if (result is UnifiedIdentitySecureResult.Loading) return
        log(stopWatch, eventName, eventDesc, result.isSuccessful)
    }

    /** Records a call that ended with an SDK result; Loading is not recorded. */
    fun instrumentSdkPerformanceSummary(
        stopWatch: Long,
        eventName: String,
        eventDesc: String,
        result: SdkResult<*, *>
    ) {
        if (result is SdkResult.Loading<*>) return
        log(stopWatch, eventName, eventDesc, result is SdkResult.Success<*>)
    }

    /** Records the sending of the usage summary event. */
    fun logInfraSendEvent(stopWatch: Long) {
        Timber.tag(TAG).d("infra send event - duration ${elapsedMs(stopWatch)} ms")
    }

    private fun log(stopWatch: Long, eventName: String, eventDesc: String, success: Boolean) {
        Timber.tag(TAG).d(
            "$eventName ($eventDesc) ${if (success) "success" else "failure"} - duration ${elapsedMs(stopWatch)} ms"
        )
    }
}
