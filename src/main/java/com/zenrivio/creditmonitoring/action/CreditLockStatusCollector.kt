/*
 * Turns each APIResponse from a credit lock or unlock call into a Bundle posted on the owning
 * ActionUpdateCreditLockStatus's liveData. A successful response with code 200 or 204 posts
 * SUCCESS with the data as JSON, and any other success code falls back to the action's generic
 * failure. A failed response posts MAX_ATTEMPTS_EXCEEDED for 403 and FAILURE otherwise, and both
 * carry the server's code and message.
 */
package com.zenrivio.creditmonitoring.action

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.creditLock.CreditLockUnLockResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CreditLockStatusCollector(private val action: ActionUpdateCreditLockStatus) : FlowCollector<APIResponse<CreditLockUnLockResponse>> {


    /**
     * The collector keeps no state between emissions, so each emitted response posts its own
     * bundle.
     */
    override suspend fun emit(value: APIResponse<CreditLockUnLockResponse>) {
        handleResponse(value)
    }

    suspend fun handleResponse(result: APIResponse<CreditLockUnLockResponse>) {
        if (result.isSuccess) {
            // Null data is logged as {} here. The posted response below passes data straight to
            // Gson, which writes the text null instead.
            McLog.d(action.logTag, "onSuccess() ${Gson().toJson(result.data ?: "{}")}")
            // Example: isSuccess with code 201 skips this branch and posts the fixed 1001 failure,
            // not SUCCESS.
            if (result.code == 204 || result.code == 200) {
                action.liveData.postValue(
                    bundleOf(
                        Pair("status", "SUCCESS"),
                        Pair(
                            "response", Gson().toJson(result.data).toString()
                        )
                    )
                )
            } else {
                action.showFailure()
            }
        } else {
            // These bundles store error_code as the Int from the response, while showFailure
            // stores the String 1001. Readers of the bundle must accept both types.
            if (result.code == 403) {
                McLog.d(
                    action.logTag,
                    "onFailure() code: ${result.code}, message: MAX_ATTEMPTS_EXCEEDED"
                )
                action.liveData.postValue(
                    bundleOf(
                        Pair("status", "MAX_ATTEMPTS_EXCEEDED"),
                        Pair(
                            "error_code",
                            result.code
                        ),
                        Pair("error_msg", result.message)
                    )
                )
            } else {
                // Any failed response other than 403 ends here, with the server's code and message
                // passed through unchanged.
                McLog.d(action.logTag, "onFailure() code: ${result.code}, message: ${result.message}")
                action.liveData.postValue(
                    bundleOf(
                        Pair("status", "FAILURE"),
                        Pair(
                            "error_code",
                            result.code
                        ),
                        Pair("error_msg", result.message)
                    )
                )
            }
        }

    }
}
