/*
 * Turns each APIResponse emitted by the enroll flow into a Bundle posted to the action's live
 * data, keyed by a "status" string. Successful responses with code 200 or 204 post SUCCESS plus
 * the data as JSON. Other successful codes use the action's generic failure. Unsuccessful
 * responses post MAX_ATTEMPTS_EXCEEDED for 403 and FAILURE otherwise, carrying the response code
 * and message.
 */
package com.zenrivio.creditmonitoring.action

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts the outcome of the enroll request to the action's live data.
 */
internal class ResponseCollector(private val action: ActionEnrollCreditMonitorType) : FlowCollector<APIResponse<Void>> {
    /**
     * Called once for each value the flow emits, so several emissions post several bundles.
     */
    override suspend fun emit(value: APIResponse<Void>) {
        handleResponse(value)
    }

    suspend fun handleResponse(response: APIResponse<Void>) {
        if (response.isSuccess) {
            val data = response.data
            // When data is null the string "{}" is serialized instead, so the log line never shows
            // null.
            McLog.d(action.logTag, "onSuccess() ${Gson().toJson(data ?: "{}")}")
            // For example, isSuccess with code 201 ends in postFailure, posting error code "1001".
            if(response.code == 200 || response.code == 204) {
                // Gson serializes a null value as the text "null", which is what a Void payload
                // normally produces here.
                action.liveData.postValue(
                    bundleOf(
                        "status" to "SUCCESS",
                        "response" to Gson().toJson(response.data).toString()
                    )
                )

            } else {
                action.postFailure()
            }
        } else {
            // A failed response with code 403 is reported as too many attempts rather than a
            // generic failure.
            if(response.code == 403) {
                McLog.d(
                    action.logTag,
                    "onFailure() code: ${response.code}, message: MAX_ATTEMPTS_EXCEEDED"
                )
                // error_code here holds response.code unchanged, whereas postFailure stores the
                // String "1001".
                action.liveData.postValue(
                    bundleOf(
                        "status" to "MAX_ATTEMPTS_EXCEEDED",
                        "error_code" to response.code,
                        "error_msg" to response.message
                    )
                )
            } else {
                McLog.d(
                    action.logTag,
                    "onFailure() code: ${response.code}, message: ${response.message}"
                )
                // Same keys as the 403 case, but with status FAILURE.
                action.liveData.postValue(
                    bundleOf(
                        "status" to "FAILURE",
                        "error_code" to response.code,
                        "error_msg" to response.message
                    )
                )
            }
        }
    }
}
