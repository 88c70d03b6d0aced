/*
 * Handles a failed add-passport-asset request by deciding, from the error kind, whether to send it
 * again through impl or to report the error to completion. The handler keeps value and label so a
 * retry sends the same request. isRetriedOnes marks whether the failed request was already the
 * single gateway retry. In every branch, completion is either passed to a new request or called
 * once with the original error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

class AddPassportAssetOnFailure(private val impl: DarkWebMonitoringImpl,
                                private val error: Error,
                                private val value: String,
                                private val label: String,
                                private val completion: (DarkWebMonitoringCompletion) -> Unit,
                                private val isRetriedOnes: Boolean) {

    fun onFailure() {
        val builder = StringBuilder()
        // impl's tag and the error are logged at debug level before branching, so every path
        // leaves a trace.
        StringAndPathUtils.appendTag(impl, builder, " onFailure addPassportAsset ")
        Timber.d(builder.append(error).toString())
        when (error) {
            Error.EXPIRED_TOKEN -> {
                // Refresh the token and repeat the request once it succeeds
                val statusResp = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" addPassportAsset ")
                Timber.d(StringAndPathUtils.buildTagLog(impl, StringBuilder(), " onFailure localRefreshToken returned ", statusResp, " addPassportAsset"))
                if (statusResp) {

                    // The repeat after a refresh passes no retried flag, so the gateway-retry
                    // state is not carried forward.
                    impl.addPassportAsset(value, label, completion)

                } else {
                    // A failed refresh reports the original EXPIRED_TOKEN and writes no logger API
                    // entry.
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            Error.BAD_GATEWAY, Error.GATEWAY_TIMEOUT, Error.FAILED_DEPENDENCY -> {
                // Gateway errors are retried a single time
                if (!isRetriedOnes) {
                    // Example: GATEWAY_TIMEOUT on the first attempt (flag false) sends the request
                    // again with true. A second gateway error then reaches the logging path, so
                    // there are two attempts at most.
                    impl.addPassportAsset(value, label, completion, true)
                } else {
                    Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addSsnAsset"))
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            else -> {
                // Any other error is final: it is logged with its detail and passed to completion
                // without a retry.
                Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addSsnAsset"))
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
    }
}
