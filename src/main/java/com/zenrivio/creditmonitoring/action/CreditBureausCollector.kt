/*
 * Turns each credit bureau API response into a status Bundle and posts it on the owning action's
 * live data. A success with data posts SUCCESS with the provider list, and a success without data
 * hands off to the action's postFailure. Any other response posts MAX_ATTEMPTS_EXCEEDED if the
 * code is 403, or FAILURE with the code and message otherwise.
 */
package com.zenrivio.creditmonitoring.action

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CreditProvider
import kotlinx.coroutines.flow.FlowCollector

internal class CreditBureausCollector(private val action: ActionGetCreditBureaus): FlowCollector<APIResponse<ArrayList<CreditProvider>?>> {
    override suspend fun emit(value: APIResponse<ArrayList<CreditProvider>?>) {
        handleResponse(value)
    }

    private fun handleResponse(response: APIResponse<ArrayList<CreditProvider>?>) {
        if (response.isSuccess){
            // When data is null, Gson serializes the literal string "{}", so the log shows a
            // quoted string and not an object.
            McLog.d(action.logTag, "onSuccess() "+Gson().toJson(response.data ?: "{}"))
            if(response.data != null){
                val bundle = bundleOf(
                    "status" to "SUCCESS",
                    "response" to response.data
                )
                action.liveData.postValue(bundle)
            }else {
                action.postFailure()
            }
        }else if(response.code == 403){
            McLog.d(action.logTag, "onFailure() code: ${response.code}, message: MAX_ATTEMPTS_EXCEEDED")
            val bundle = bundleOf(
                "status" to "MAX_ATTEMPTS_EXCEEDED",
                "error_code" to response.code,
                "error_msg" to response.message
            )
            action.liveData.postValue(bundle)
        }else {
            McLog.d(action.logTag, "onFailure() code: ${response.code}, message: ${response.message}")
            val bundle = bundleOf(
                "status" to "FAILURE",
                "error_code" to response.code,
                "error_msg" to response.message
            )

            action.liveData.postValue(bundle)
        }
    }
}
