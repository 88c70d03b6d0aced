/*
 * Handles a failed add-SSN-asset request by deciding, from the error kind, whether to send it
 * again through impl or to report the error to completion. The handler keeps value and label so a
 * retry repeats the same request. isRetriedOnes marks whether the failed request was already the
 * single gateway retry. Each branch of onFailure either passes completion to a new request or
 * calls it once with the original error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

class AddSsnAssetOnFailure(private val impl: DarkWebMonitoringImpl,
                           private val error: Error,
                           private val value: String,
                           private val label: String,
                           private val completion: (DarkWebMonitoringCompletion) -> Unit,
                           private val isRetriedOnes: Boolean) {

    fun onFailure() {
        val builder = StringBuilder()
        // impl's tag and the error are written to the debug log before branching, so every path is
        // traced.
        StringAndPathUtils.appendTag(impl, builder, " onFailure addSsnAsset ")
        Timber.d(builder.append(error).toString())
        when (error) {
            Error.EXPIRED_TOKEN -> {
                // Refresh the token and repeat the request once it succeeds
                val statusResp = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" addSsnAsset ")
                Timber.d(StringAndPathUtils.buildTagLog(impl, StringBuilder(), " onFailure localRefreshToken returned ", statusResp, " addSsnAsset"))
                if (statusResp) {

                    // No retried flag is passed here, so a repeat after a token refresh does not
                    // carry the gateway-retry state.
                    impl.addSsnAsset(value, label, completion)

                } else {
                    // A failed refresh returns EXPIRED_TOKEN to completion without a logger API
                    // entry.
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            // The three constants are listed in a different order from the other handlers, but any
            // one of them matches this branch, so the order has no effect.
            Error.BAD_GATEWAY, Error.FAILED_DEPENDENCY, Error.GATEWAY_TIMEOUT -> {
                // Gateway errors are retried a single time
                if (!isRetriedOnes) {
                    // Passing true means a second gateway failure takes the logging path below.
                    // For example, BAD_GATEWAY then GATEWAY_TIMEOUT ends after two attempts.
                    impl.addSsnAsset(value, label, completion, true)
                } else {
                    Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addSsnAsset"))
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            else -> {

                // Errors outside the token and gateway cases are final: they are logged with their
                // detail and reported without a retry.
                Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addSsnAsset"))
                completion(DarkWebMonitoringCompletion.error(error))

            }
        }
    }
}
