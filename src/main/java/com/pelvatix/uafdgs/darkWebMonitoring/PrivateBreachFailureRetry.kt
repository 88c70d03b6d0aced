/*
 * Chooses the follow-up after getPrivateBreach fails, keeping the breach reference, enrollment id
 * and otp so the same request can be repeated. An expired token leads to a synchronous refresh
 * and, on success, a repeat. A bad gateway, failed dependency or gateway timeout is retried once.
 * Other errors are logged to the logger API and returned through completion.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

class PrivateBreachFailureRetry(
    private val impl: DarkWebMonitoringImpl,
    private val error: Error,
    private val breachReferenceId: String,
    private val enrollmentId: String,
    private val otp: String,
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val isRetriedOnes: Boolean
) {

    fun run() {
        val builder = StringBuilder()
        StringAndPathUtils.appendTag(impl, builder, " onFailure getPrivateBreach ")
        Timber.d(builder.append(error).toString())
        if (error == Error.EXPIRED_TOKEN) {
            val result =
                UnifiedDigitalSecureImpl.getInstance()
                    .localRefreshToken(" getPrivateBreach ")
            Timber.d(
                StringAndPathUtils.buildTagLog(
                    impl, StringBuilder(), " onFailure localRefreshToken returned ", result, " getPrivateBreach"
                )
            )
            if (result) {
                // The repeat after a refresh omits the retry flag, so it uses the default that
                // getPrivateBreach declares for it.
                impl.getPrivateBreach(breachReferenceId, enrollmentId, otp, completion)
            } else {
                completion(
                    DarkWebMonitoringCompletion.error(error)
                )
            }
        } else if (!isRetriedOnes && (error == Error.BAD_GATEWAY || error == Error.FAILED_DEPENDENCY || error == Error.GATEWAY_TIMEOUT)) {
            // The positional true is the retry flag, which stops a second gateway failure from
            // being retried again.
            impl.getPrivateBreach(breachReferenceId, enrollmentId, otp, completion, true)
        } else {
            // Level "info" and code "10005" match those used by the other failure-retry classes
            // here.
            Utils.logToLoggerApi(
                "info",
                "10005",
                StringAndPathUtils.appendErrorDetail(
                    StringBuilder("DGS- "),
                    error,
                    " invoked from getPrivateBreach"
                )
            )
            completion(
                DarkWebMonitoringCompletion.error(error)
            )
        }
    }
}
