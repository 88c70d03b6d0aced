/*
 * Decides, in a single run call, what happens after getMonitoredBreachCount fails. An expired
 * token triggers a synchronous token refresh and, if that succeeds, a fresh call. Bad-gateway,
 * failed-dependency and gateway-timeout errors get one retry. Any other error is sent to the
 * logger API and then to completion as an error.
 */
package com.pelvatix.uafdgs.darkWebMonitoring

import com.zenrivio.dwm.data.breach.Filter
import com.zenrivio.stp.exception.Error
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.DarkWebMonitoringCompletion
import com.pelvatix.uafdgs.utils.Utils
import timber.log.Timber

class MonitoredBreachCountFailureRetry(
    private val impl: DarkWebMonitoringImpl,
    private val error: Error,
    private val filter: Filter,
    private val completion: (DarkWebMonitoringCompletion) -> Unit,
    private val isRetriedOnes: Boolean
) {

    fun run() {
        val builder = StringBuilder()
        StringAndPathUtils.appendTag(impl, builder, " onFailure getMonitoredBreachCount ")
        Timber.d(builder.append(error).toString())
        // After a successful refresh, the call is repeated without passing isRetriedOnes, so it
        // takes whatever default getMonitoredBreachCount declares.
        if (error == Error.EXPIRED_TOKEN) {
            val result =
                UnifiedDigitalSecureImpl.getInstance()
                    .localRefreshToken(" getMonitoredBreachCount ")
            Timber.d(
                StringAndPathUtils.buildTagLog(
                    impl, StringBuilder(), " onFailure localRefreshToken returned ", result, " getMonitoredBreachCount"
                )
            )
            if (result) {
                impl.getMonitoredBreachCount(filter, completion)
            } else {
                completion(
                    DarkWebMonitoringCompletion.error(error)
                )
            }
        } else if (!isRetriedOnes && (error == Error.BAD_GATEWAY || error == Error.FAILED_DEPENDENCY || error == Error.GATEWAY_TIMEOUT)) {
            // Passing true sends a second gateway failure to the final branch instead of retrying
            // again.
            impl.getMonitoredBreachCount(filter, completion, isRetriedOnes = true)
        } else {
            // Only this branch writes to the logger API; the refresh-failure branch reports the
            // error without logging it there.
            Utils.logToLoggerApi(
                "info",
                "10005",
                StringAndPathUtils.appendErrorDetail(
                    StringBuilder("DGS- "),
                    error,
                    " invoked from getMonitoredBreachCount"
                )
            )
            completion(
                DarkWebMonitoringCompletion.error(error)
            )
        }
    }
}
