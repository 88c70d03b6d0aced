/*
 * Takes the body fetched from an alert's display URL and turns it into a status bundle on the
 * action's liveData. After it handles the first emitted value, it cancels the scope of the
 * coroutine that is collecting, so later emissions are not handled.
 */
package com.zenrivio.creditmonitoring.action

import androidx.core.os.bundleOf
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class DetailedResponseCollector constructor(
    private val details: ActionCreditAlertDetails,
    private val scope: CoroutineScope
) : FlowCollector<APIResponse<String>> {
    override suspend fun emit(value: APIResponse<String>) {
        handleResponse(value)
    }
    suspend fun handleResponse(response: APIResponse<String>) {
        // Success needs both isSuccess and non-null data, so a successful response without data is
        // reported as FAILURE with that response's own code and message.
        if (response.isSuccess && response.data != null) {
            McLog.d(
                ActionCreditAlertDetails.TAG,
                "fetchDetailedResponse-onSuccess() code: ${response.code}, message: ${response.data}"
            )
            details.liveData.postValue(
                bundleOf(
                    Pair("status", "SUCCESS"),
                    Pair("response", response.data)
                )
            )
        } else {
            details.liveData.postValue(
                bundleOf(
                    Pair("status", "FAILURE"),
                    Pair("error_code", response.code),
                    Pair("error_msg", response.message)
                )
            )
        }
        scope.cancel()
    }
}
