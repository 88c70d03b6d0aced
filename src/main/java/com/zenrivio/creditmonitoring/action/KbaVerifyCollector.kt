/*
 * Maps each KBA verification response to a Bundle posted on the owning ActionVerifyKBA's liveData,
 * choosing the branch by HTTP code alone, and then cancels the given scope. Code 200 posts
 * FEW_MORE_KBA with the data, and 204 posts SUCCESS. Code 403 first saves a Support
 * credit-monitoring status through AppStateManager and then posts MAX_ATTEMPTS_EXCEEDED. Every
 * other code posts FAILURE. Cancelling the scope is what ends the collection, because the caller
 * collects a StateFlow that never completes on its own.
 */
package com.zenrivio.creditmonitoring.action

import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class KbaVerifyCollector(
    private val action: ActionVerifyKBA,
    private val scope: CoroutineScope
) : FlowCollector<APIResponse<CMOnBoardingResponse>> {

    override suspend fun emit(value: APIResponse<CMOnBoardingResponse>) {

        handleResponse(value)
    }

    /**
     * isSuccess is never read; only code picks the branch, so a 200 marked as failed still posts
     * FEW_MORE_KBA.
     */
    suspend fun handleResponse(result: APIResponse<CMOnBoardingResponse>) {


        when(result.code) {
            // Here error_code is the code as a String, such as "200", unlike the Int stored by the
            // 403 and default branches.
            200 -> {
                action.liveData.postValue(
                    bundleOf(
                        Pair("status", "FEW_MORE_KBA"),
                        Pair("error_code", result.code.toString()),
                        Pair("response", Gson().toJson(result.data).toString())
                    )
                )
                McLog.d(action.logTag, "onFailure() code: ${result.code}, message: Unable to verify")
            }
            // When data is null, Gson writes the text null into response, while the log below
            // shows {} instead.
            204 -> {
                action.liveData.postValue(
                    bundleOf(
                        Pair("status", "SUCCESS"),
                        Pair(
                            "response", Gson().toJson(result.data).toString()
                        )
                    )
                )
                McLog.d(action.logTag, "onSuccess() ${Gson().toJson(result.data ?: "{}")}")
            }
            403 -> {
                // The status is saved before liveData is posted, so an observer reacting to
                // MAX_ATTEMPTS_EXCEEDED already finds the Support status in AppStateManager.
                action.appStateManager.creditMonitoringStatus = Gson().toJson(
                    CreditMonitoringStatus(
                        "Support",
                        false,
                        false
                    )
                )
                McLog.d(action.logTag, "onFailure() code: ${result.code}, message: MAX_ATTEMPTS_EXCEEDED")
                action.liveData.postValue(
                    bundleOf(
                        Pair("status", "MAX_ATTEMPTS_EXCEEDED"),
                        Pair("error_code", result.code),
                        Pair("error_msg", result.message)
                    )
                )
            }
            else -> {
                McLog.d(action.logTag, "onFailure() code: ${result.code}, message: ${result.message}")
                action.liveData.postValue(
                    bundleOf(
                        Pair("status", "FAILURE"),
                        Pair("error_code", result.code),
                        Pair("error_msg", result.message)
                    )
                )
            }
        }

        // Runs after every branch. Cancelling the launched coroutine's scope stops the sharing
        // started by stateIn and lets ActionVerifyKBA's collect end after this response.
        scope.cancel()
    }
}
