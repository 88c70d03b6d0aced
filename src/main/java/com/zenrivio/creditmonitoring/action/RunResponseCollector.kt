/*
 * Handles the alert lookup result for ActionCreditAlertDetails. A successful response with data
 * starts the detailed fetch, one without data posts a failure, and an unsuccessful response is
 * only logged. In every case the collecting coroutine is cancelled after the first value.
 */
package com.zenrivio.creditmonitoring.action

import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CreditAlertDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class RunResponseCollector constructor(
    private val details: ActionCreditAlertDetails,
    private val scope: CoroutineScope
) : FlowCollector<APIResponse<CreditAlertDetailResponse>> {
    override suspend fun emit(value: APIResponse<CreditAlertDetailResponse>) {
        handleResponse(value)
    }

    suspend fun handleResponse(response: APIResponse<CreditAlertDetailResponse>) {
        if (response.isSuccess) {
            McLog.d(ActionCreditAlertDetails.TAG, "onSuccess() ${Gson().toJson(response.data ?: "{}")}")
            if (response.data != null) {
                // fetchDetailedResponse launches on another scope, so cancelling this scope right
                // after does not stop it.
                details.fetchDetailedResponse(response.data!!.alertDisplayUrl)
                scope.cancel()
            } else {
                details.postFailure()
            }
        } else {
            McLog.d(
                ActionCreditAlertDetails.TAG,
                "onFailure() code: ${response.code}, message: ${response.message}"
            )
        }
        scope.cancel()
    }
}
