/*
 * Turns each credit lock status API response into a status Bundle and posts it on the owning
 * action's live data. SUCCESS is posted only when isSuccess holds and the code is 200 or 204.
 * Other successful responses go to the action's postFailure. Unsuccessful ones post
 * MAX_ATTEMPTS_EXCEEDED for 403, or FAILURE with the code and message otherwise.
 */
package com.zenrivio.creditmonitoring.action

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockStatusResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LockStatusCollector(private val action: ActionGetCreditLockStatus): FlowCollector<APIResponse<CreditLockStatusResponse?>> {
    override suspend fun emit(value: APIResponse<CreditLockStatusResponse?>) {
        handleResponse(value)
    }

    private fun handleResponse(response: APIResponse<CreditLockStatusResponse?>) {
        if (response.isSuccess){
            McLog.d(action.logTag, "onSuccess() ${Gson().toJson(response.data ?: "{}")}")
            // isSuccess alone is not enough: a 202 marked successful, for example, ends in
            // postFailure.
            if(response.code == 200 || response.code == 204){
                val bundle = bundleOf(
                    "status" to "SUCCESS",
                    "response" to Gson().toJson(response.data).toString()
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
