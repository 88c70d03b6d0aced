/*
 * Handles a failed add-email-asset request by choosing, from the error kind, whether to send the
 * same request again through impl or to report the error to completion. The instance keeps every
 * argument of the failed request so a retry can repeat it unchanged. isRetriedOnes records whether
 * that request was already the gateway retry. onFailure is the only entry point, and each branch
 * either passes completion on to a new request or calls it with the original error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

class AddEmailAssetOnFailure(private val impl: DarkWebMonitoringImpl,
                             private val error: Error,
                             private val email: String,
                             private val otpCode: String,
                             private val transactionKey: String,
                             private val label: String,
                             private val completion: (DarkWebMonitoringCompletion) -> Unit,
                             private val isRetriedOnes: Boolean) {

    fun onFailure() {
        val builder = StringBuilder()
        // The tag prefix from impl and the error are joined into one debug line before any
        // branching, so every failure is traced whatever path follows.
        StringAndPathUtils.appendTag(impl, builder, " onFailure addEmailAsset ")
        Timber.d(builder.append(error).toString())
        when (error) {
            Error.EXPIRED_TOKEN -> {
                // Refresh the token and repeat the request once it succeeds
                val statusResp = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" addEmailAsset ")
                Timber.d(StringAndPathUtils.buildTagLog(impl, StringBuilder(), " onFailure localRefreshToken returned ", statusResp, " addEmailAsset"))
                if (statusResp) {
                    // This repeat passes no retried flag, so isRetriedOnes is not carried into the
                    // request sent after a refresh.
                    impl.addEmailAsset(email, otpCode, transactionKey, label, completion)

                } else {
                    // A failed refresh reports the original EXPIRED_TOKEN to completion and makes
                    // no logger API entry, unlike the two branches below.
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            Error.BAD_GATEWAY, Error.GATEWAY_TIMEOUT, Error.FAILED_DEPENDENCY -> {
                // Gateway errors are retried a single time
                if (!isRetriedOnes) {
                    // Example: the first attempt fails with BAD_GATEWAY while isRetriedOnes is
                    // false, so the request goes out again with true. If that attempt fails with
                    // GATEWAY_TIMEOUT, the new handler sees true and takes the logging path, so
                    // there are at most two attempts.
                    impl.addEmailAsset(email, otpCode, transactionKey, label, completion, true)
                } else {
                    Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addEmailAsset"))
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            else -> {
                // Any error not matched above is final: it is logged with its detail and reported
                // without a retry.
                Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addEmailAsset"))
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
    }
}
