/*
 * Flow collector that turns each enrollment response into a Bundle posted on the action's
 * liveData, keyed by status, with error_code and error_msg on failure.
 */
package com.zenrivio.creditmonitoring.action

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import kotlinx.coroutines.flow.FlowCollector

internal class EnrollCollector(private val background: ActionEnrollCreditLockType) :
    FlowCollector<APIResponse<Void>> {
    override suspend fun emit(value: APIResponse<Void>) {
        handleResponse(value)
    }

    suspend fun handleResponse(response: APIResponse<Void>) {
        if (response.isSuccess) {
            McLog.d(background.logTag, "onSuccess() ${Gson().toJson(response.data ?: "{}")}")
            // A successful response still fails unless the code is 200 or 204; for example, 201
            // goes to postFailure.
            if (response.code == 200 || response.code == 204) {
                // Data typed Void can only be null, so Gson writes the response value as the text
                // null.
                background.liveData.postValue(
                    bundleOf(
                        "status" to "SUCCESS",
                        "response" to Gson().toJson(response.data).toString()
                    )
                )
            } else {
                background.postFailure()
            }
        } else if (response.code == 403) {
            McLog.d(
                background.logTag,
                "onFailure() code: ${response.code}, message: MAX_ATTEMPTS_EXCEEDED"
            )
            // A failed 403 is reported with its own status so callers can tell it apart from other
            // failures; the code stays an Int here, unlike postFailure's string.
            background.liveData.postValue(
                bundleOf(
                    "status" to "MAX_ATTEMPTS_EXCEEDED",
                    "error_code" to response.code,
                    "error_msg" to response.message
                )
            )
        } else {
            McLog.d(
                background.logTag,
                "onFailure() code: ${response.code}, message: ${response.message}"
            )
            background.liveData.postValue(
                bundleOf(
                    "status" to "FAILURE",
                    "error_code" to response.code,
                    "error_msg" to response.message
                )
            )
        }
    }
}
