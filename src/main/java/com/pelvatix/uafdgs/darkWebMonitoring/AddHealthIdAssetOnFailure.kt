/*
 * Handles a failed add-health-ID-asset request by either sending it again through impl or
 * reporting the error to completion, depending on the error kind. The handler holds healthInsID
 * and label so a retry repeats the same request. isRetriedOnes marks a request that was already
 * the one gateway retry. Each branch of onFailure either hands completion to a new request or
 * calls it once with the original error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

class AddHealthIdAssetOnFailure(private val impl: DarkWebMonitoringImpl,
                                private val error: Error,
                                private val healthInsID: String,
                                private val label: String,
                                private val completion: (DarkWebMonitoringCompletion) -> Unit,
                                private val isRetriedOnes: Boolean) {

    fun onFailure() {
        val builder = StringBuilder()
        // The debug line joins impl's tag and the error before branching, so the trace is written
        // on every path.
        StringAndPathUtils.appendTag(impl, builder, " onFailure addHealthIdAsset ")
        Timber.d(builder.append(error).toString())
        when (error) {
            Error.EXPIRED_TOKEN -> {
                // Refresh the token and repeat the request once it succeeds
                val statusResp = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" addHealthIdAsset ")
                Timber.d(StringAndPathUtils.buildTagLog(impl, StringBuilder(), " onFailure localRefreshToken returned ", statusResp, " addHealthIdAsset"))
                if (statusResp) {
                    // No retried flag is passed here, so a request repeated after a refresh does
                    // not carry the gateway-retry state.
                    impl.addHealthIdAsset(healthInsID, label, completion)

                } else {
                    // When the refresh fails, completion gets EXPIRED_TOKEN itself and nothing is
                    // sent to the logger API.
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            Error.BAD_GATEWAY, Error.GATEWAY_TIMEOUT, Error.FAILED_DEPENDENCY -> {
                // Gateway errors are retried a single time
                if (!isRetriedOnes) {
                    // Passing true makes any gateway failure of this second attempt fall to the
                    // else path below. For example, BAD_GATEWAY followed by FAILED_DEPENDENCY ends
                    // after two attempts.
                    impl.addHealthIdAsset(healthInsID, label, completion, true)
                } else {
                    Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addHealthIdAsset"))
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            else -> {
                // Errors outside the token and gateway cases are never retried; they are logged
                // and returned as they are.
                Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addHealthIdAsset"))
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
    }
}
