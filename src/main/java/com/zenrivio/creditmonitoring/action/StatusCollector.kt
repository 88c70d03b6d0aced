/*
 * Flow collector that saves the credit monitoring status from the first response as JSON in
 * AppStateManager, then cancels the scope it was given.
 */
package com.zenrivio.creditmonitoring.action

import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The scope is the coroutine that runs the collect, so cancelling it stops further emissions.
 */
internal class StatusCollector(private val background: ActionCreditMonitoringStatusBackground,
                      private val scope: CoroutineScope) :
    FlowCollector<APIResponse<CreditMonitoringStatus>> {
    override suspend fun emit(value: APIResponse<CreditMonitoringStatus>) {
        handleResponse(value)
    }

    suspend fun handleResponse(response: APIResponse<CreditMonitoringStatus>) {
        // Success with null data falls through to the 403 check; any other failure leaves the
        // stored status untouched.
        if (response.isSuccess && response.data != null) {
            background.appStateManager.setCreditMonitoringStatus(Gson().toJson(response.data))
            McLog.d(background.logTag, "CreditMonitoring Status:" + Gson().toJson(response.data))
        } else if (response.code == 403) {
            // On 403, a fixed status with label Support and both flags false is stored in place of
            // server data.
            background.appStateManager.setCreditMonitoringStatus(
                Gson().toJson(
                    CreditMonitoringStatus(
                        "Support",
                        false,
                        false
                    )
                )
            )
            McLog.d(background.logTag, "CreditMonitoring Status: Error --> 403")
        }
        // Only the first emitted status is needed; stop collecting afterwards.
        scope.cancel()
    }
}
