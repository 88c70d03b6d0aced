/*
 * Sends a user's OTP for credit-monitoring verification and reports the outcome through the
 * action's LiveData as a Bundle. run injects the dependencies, then reads the request from the
 * event data. With a request, it launches a coroutine that submits it with the stored session id;
 * without one, it posts a failure at once. The first response is turned into a SUCCESS,
 * MAX_ATTEMPTS_EXCEEDED or FAILURE bundle. After that, the launched coroutine is cancelled, so
 * each run handles one response at most.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPRequest
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPResponse
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionConfirmOTPVerificationMethod(
    application: Application,
    eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    private val logTag: String = "ActionCMAuthOTP"
    /**
     * Read once at construction. The OTP request comes from this map under
     * "cm_verify_otp_request".
     */
    private val eventData: Map<String, Any> = eventWithLiveData.data

    @Inject
    lateinit var repository: CMRepository

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var appStateManager: AppStateManager

    /**
     * Injection must come before any use of repository, coroutineScope or appStateManager. Those
     * lateinit fields would throw if read earlier.
     */
    override fun run() {
        super.run()

        (application as CMComponentProvider).cmComponent.inject(this)

        // A missing entry, or a value of another type, becomes null through the safe cast and
        // leads to postFailure.
        val verifiedOTPRequest =
            eventData.get("cm_verify_otp_request") as? CreditVerifyOTPRequest

        if (verifiedOTPRequest != null) {
            // Inside launch, `this` is the launched coroutine's own scope. Cancelling it later
            // stops only this submission, not the shared injected scope.
            coroutineScope.launch {
                val sessionId = appStateManager.creditMonitorSessionId
                submitOtp(sessionId, verifiedOTPRequest, this)
            }
        } else {
            postFailure()
        }
    }

    private suspend fun submitOtp(
        sessionId: String?,
        request: CreditVerifyOTPRequest,
        scope: CoroutineScope
    ) {
        // A null session id is sent as an empty string. stateIn suspends until the first value
        // arrives, and collecting the resulting StateFlow never finishes on its own. That is why
        // the collector cancels the scope after handling a response.
        repository.postAuthForMobileOTP(
            sessionId = sessionId.orEmpty(),
            request
        ).stateIn(scope).collect(ResponseCollector(scope))
    }

    /**
     * Also used when a successful response carries no data, so callers see the same 1001 failure
     * in both cases.
     */
    private fun postFailure() {
        liveData.postValue(
            bundleOf(
                "status" to "FAILURE",
                "error_code" to "1001",
                "error_msg" to "Failure 1001"
            )
        )
    }

    /**
     * Handles each value collected from the state flow. Every handled value ends by cancelling the
     * scope, so in practice only the first one is processed.
     */
    private inner class ResponseCollector<T>(private val scope: CoroutineScope) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Unchecked cast. It relies on postAuthForMobileOTP emitting
            // APIResponse<CreditVerifyOTPResponse> values.
            handleResponse(value as APIResponse<CreditVerifyOTPResponse>)
        }

        private suspend fun handleResponse(response: APIResponse<CreditVerifyOTPResponse>) {
            if (response.isSuccess) {
                McLog.d(logTag, "onSuccess() ${Gson().toJson(response.data ?: "{}")}")
                if (response.data != null) {
                    liveData.postValue(
                        bundleOf(
                            "status" to "SUCCESS",
                            "response" to Gson().toJson(response.data).toString()
                        )
                    )
                } else {
                    //response data is null. post failure
                    postFailure()
                }
            } else {
                //Extract error response
                if (response.code == 403) {
                    //Max attempts exceeded error
                    val cmStatus = CreditMonitoringStatus("Support", false, false)
                    // Code 403 means the maximum number of attempts was exceeded. The status
                    // stored here, "Support" with both flags false, persists beyond this action,
                    // and it is the only branch that writes app state.
                    val creditMonitoringStatusStr = Gson().toJson(cmStatus)
                    appStateManager.setCreditMonitoringStatus(creditMonitoringStatusStr)
                    McLog.d(logTag, "CreditMonitoring Status: Error --> 403")
                    McLog.d(
                        logTag,
                        "onFailure() code: ${response.code}, message: MAX_ATTEMPTS_EXCEEDED"
                    )
                    liveData.postValue(
                        bundleOf(
                            "status" to "MAX_ATTEMPTS_EXCEEDED",
                            "error_code" to response.code,
                            "error_msg" to "MAX_ATTEMPTS_EXCEEDED"
                        )
                    )
                } else {
                    McLog.d(
                        logTag,
                        "onFailure() code: ${response.code}, message: ${response.message}"
                    )
                    // Any other failure code is reported with the fixed text "Bad Request". The
                    // server's message is only logged.
                    liveData.postValue(
                        bundleOf(
                            "status" to "FAILURE",
                            "error_code" to response.code,
                            "error_msg" to "Bad Request"
                        )
                    )
                }
            }
            //always cancel the coroutine scope after receiving the first response
            scope.cancel()
        }
    }
}
