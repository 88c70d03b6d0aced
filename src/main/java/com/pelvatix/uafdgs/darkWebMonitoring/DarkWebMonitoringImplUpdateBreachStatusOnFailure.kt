/*
 * Decides what happens after a breach-status update fails. An expired token triggers a local token
 * refresh and then a fresh update call. Bad-gateway, failed-dependency and gateway-timeout errors
 * get one repeat call. Every other case is logged and returned to the caller through completion.
 * isRetriedOnes tells this object whether the failed call was already a repeat.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.RemediationStatus
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

/**
 * Handles the failure callback of updateBreachStatus.
 * If the error is an expired token, refreshes the token locally and calls update breach again;
 * gateway errors are retried once.
 */
internal class DarkWebMonitoringImplUpdateBreachStatusOnFailure(
    private val monitor: DarkWebMonitoringImpl,
    private val error: Error,
    private val breachReferenceID: String,
    private val remediationStatus: RemediationStatus,
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val isRetriedOnes:Boolean
) {

    fun execute() {
        val builder = StringBuilder()
        StringAndPathUtils.appendTag(monitor, builder, " onFailure updateBreachStatus ")
        Timber.d(builder.append(error).toString())
        if (error == Error.EXPIRED_TOKEN) {
            val isSuccess = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" updateBreachStatus ")
            Timber.d(
                StringAndPathUtils.buildTagLog(
                    monitor,
                    StringBuilder(),
                    " onFailure localRefreshToken returned ",
                    isSuccess,
                    " updateBreachStatus"
                )
            )
            if (isSuccess) {
                monitor.updateBreachStatus(breachReferenceID, remediationStatus, completion)
            } else {
                // The refresh failed, so the caller gets the original expired-token error.
                completion(DarkWebMonitoringCompletion.error(error))
            }

        } else if(!isRetriedOnes && ( error == Error.BAD_GATEWAY || error == Error.FAILED_DEPENDENCY || error == Error.GATEWAY_TIMEOUT) ) {
            // The true flag marks the repeat as a retry. When isRetriedOnes is set, these gateway
            // errors skip this branch and go to the final one.
            monitor.updateBreachStatus(breachReferenceID, remediationStatus, completion, true)
        }
        else {
            // This branch also takes gateway errors when isRetriedOnes is set. The error is sent
            // to the logger API before the caller hears of it.
            Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendAndBuild(StringBuilder("DGS- "), error, " invoked from updateBreachStatus"))
            completion(DarkWebMonitoringCompletion.error(error))
        }
    }
}
