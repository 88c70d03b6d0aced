/*
 * Adapts an SDK Callback<String> for the key-card URL request to the completion function. On
 * success it logs the time elapsed since startTime, which is compared against
 * System.currentTimeMillis().
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.sdk.Callback
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import timber.log.Timber

class KeyCardUrlCallback(
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val impl: DarkWebMonitoringImpl,
    private val startTime: Long
) : Callback<String> {
    override fun onSuccess(result: String) {
        val endTime = System.currentTimeMillis()
        val builder = StringBuilder()
        StringAndPathUtils.appendTag(impl, builder, " getKeycardURL ")
        Timber.d(
            StringAndPathUtils.appendDifference(
                endTime,
                startTime,
                builder
            )
        )
        completion(
            DarkWebMonitoringCompletion.success(result)
        )
    }

    /**
     * Failures skip the timing log and forward the SDK error as is.
     */
    override fun onFailure(error: Error) {
        completion(
            DarkWebMonitoringCompletion.error(error)
        )
    }
}
