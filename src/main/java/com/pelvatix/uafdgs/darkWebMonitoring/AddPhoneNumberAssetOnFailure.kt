/*
 * Handles a failed add-phone-number-asset request by deciding, from the error kind, whether to
 * send it again through impl or to report the error to completion. The handler stores every input
 * of that request (phoneNumber, countryCode, otpCode, transactionKey and label), so a retry sends
 * the same values in the same order. isRetriedOnes marks whether the failed request was already
 * the single gateway retry. In every branch, completion is either handed to a new request or
 * called once with the original error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

class AddPhoneNumberAssetOnFailure(private val impl: DarkWebMonitoringImpl,
                                   private val error: Error,
                                   private val phoneNumber: String,
                                   private val countryCode: String,
                                   private val otpCode: String,
                                   private val transactionKey: String,
                                   private val label: String,
                                   private val completion: (DarkWebMonitoringCompletion) -> Unit,
                                   private val isRetriedOnes: Boolean) {

    fun onFailure() {
        val builder = StringBuilder()
        // impl's tag and the error form one debug line before branching, so the failure is traced
        // whichever branch runs.
        StringAndPathUtils.appendTag(impl, builder, " onFailure addPhoneNumberAsset ")
        Timber.d(builder.append(error).toString())
        when (error) {
            Error.EXPIRED_TOKEN -> {
                // Refresh the token and repeat the request once it succeeds
                val statusResp = UnifiedDigitalSecureImpl.getInstance().localRefreshToken(" addPhoneNumberAsset ")
                Timber.d(StringAndPathUtils.buildTagLog(impl, StringBuilder(), " onFailure localRefreshToken returned ", statusResp, " addPhoneNumberAsset"))
                if (statusResp) {
                    // The request is rebuilt with the same otpCode and transactionKey, and no
                    // retried flag is passed, so the gateway-retry state does not carry over.
                    impl.addPhoneNumberAsset(phoneNumber, countryCode, otpCode, transactionKey, label, completion)

                } else {
                    // If the refresh fails, completion receives EXPIRED_TOKEN itself and no logger
                    // API entry is made.
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            Error.BAD_GATEWAY, Error.GATEWAY_TIMEOUT, Error.FAILED_DEPENDENCY -> {
                // Gateway errors are retried a single time
                if (!isRetriedOnes) {
                    // Example: the first attempt fails with FAILED_DEPENDENCY while the flag is
                    // false, so it is sent again with true. If that attempt fails with
                    // BAD_GATEWAY, the next handler sees true and logs and reports the error, so
                    // there are at most two attempts.
                    impl.addPhoneNumberAsset(phoneNumber, countryCode, otpCode, transactionKey, label, completion, true)
                } else {
                    Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addPhoneNumberAsset"))
                    completion(DarkWebMonitoringCompletion.error(error))
                }
            }
            else -> {
                // Errors outside the token and gateway cases are reported straight away after
                // logging, with no retry.
                Utils.logToLoggerApi("info", "10005", StringAndPathUtils.appendErrorDetail(StringBuilder("DGS- "), error, " invoked from addPhoneNumberAsset"))
                completion(DarkWebMonitoringCompletion.error(error))
            }
        }
    }
}
