/*
 * Fetches the credit-monitoring auth status in the background and posts the outcome as a Bundle on
 * liveData. run injects the dependencies, reads a blackbox string and launches a coroutine. That
 * coroutine either reuses the stored session id or first requests a new one through
 * SessionCollector, which saves it and then starts the auth-status collection. AuthStatusCollector
 * turns each response into a SUCCESS, MAX_ATTEMPTS_EXCEEDED or FAILURE bundle, records a
 * CreditMonitoringStatus for the failure cases, and then cancels the launched coroutine. The
 * session id and its fetch time in appStateManager are shared between runs.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.welrovex.mobile.android.FraudForceManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import com.zenrivio.creditmonitoring.data.APIResponse
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.data.SessionResponse
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionGetAuthStatus(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    /**
     * Used only to launch the work in run; the later cancel targets the launched coroutine's own
     * scope, not this injected one.
     */
    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var repository: CMRepository

    @Inject
    lateinit var fraudForceManager: FraudForceManager

    private val logTag = "ActionGetAuth"

    private suspend fun collectAuthStatus(
        sessionID: String,
        coroutineScope: CoroutineScope,
    ) {
        // The suspending stateIn waits for the first value and returns a StateFlow, whose collect
        // never completes by itself, so AuthStatusCollector's cancel is what ends this collection.
        repository.getCreditMonitoringAuthStatus(sessionID).stateIn(coroutineScope)
            .collect(AuthStatusCollector(this@ActionGetAuthStatus, coroutineScope))
    }

    private fun isSessionValid(): Boolean {
        val sessionId = appStateManager.getCreditMonitorSessionId()
        if (sessionId.isNotEmpty()) {
            // A stored session id is reused for 18 minutes after it was fetched
            val difference =
                1080000L - (System.currentTimeMillis() - appStateManager.getCreditMonitorSessionIdLastFetched())
            // Example: if the id was fetched 10 minutes ago, 1080000 - 600000 = 480000 > 0, so it
            // is reused. At exactly 18 minutes the difference is 0, so a new id is requested.
            return difference > 0
        }
        return false
    }

    override fun run() {
        super.run()

        (application as CMComponentProvider).getCMComponent().inject(this)
        // The refresh comes before getBlackbox. The result is sent only when a new session id has
        // to be requested.
        fraudForceManager.refresh(application)
        val blackBoxResult = fraudForceManager.getBlackbox(application)
        McLog.d(logTag, "blackBox_result : $blackBoxResult")
        coroutineScope.launch {
            // `this` here is the launched coroutine's scope. It is passed down so both collectors
            // share the scope that gets cancelled.
            if (!isSessionValid()) {
                repository.getSessionID(blackBoxResult).collect(SessionCollector(this@ActionGetAuthStatus, this))
            } else {
                val sessionID = appStateManager.getCreditMonitorSessionId()
                collectAuthStatus(sessionID, this)
            }
        }
    }

    private class SessionCollector(private val status: ActionGetAuthStatus, private val coroutineScope: CoroutineScope) :
        FlowCollector<APIResponse<SessionResponse>> {

        override suspend fun emit(value: APIResponse<SessionResponse>) {
            onSessionResponse(value)
        }

        suspend fun onSessionResponse(response: APIResponse<SessionResponse>) {
            if (response.isSuccess) {
                // A null data payload stores an empty id, which isSessionValid treats as invalid
                // on the next run.
                status.appStateManager.setCreditMonitorSessionId(response.data?.creditSessionId ?: "")
                status.appStateManager.setCreditMonitorSessionIdLastFetched(System.currentTimeMillis())
                status.collectAuthStatus(response.data?.creditSessionId ?: "", coroutineScope)
            } else {
                // On failure the fetch timestamp is left unchanged, but the auth status is still
                // requested with whatever id came back, possibly empty.
                status.appStateManager.setCreditMonitorSessionId(response.data?.creditSessionId ?: "")
                status.collectAuthStatus(response.data?.creditSessionId ?: "", coroutineScope)
            }
        }
    }

    private class AuthStatusCollector(private val status: ActionGetAuthStatus, private val coroutineScope: CoroutineScope) :
        FlowCollector<APIResponse<CMOnBoardingResponse>> {

        override suspend fun emit(value: APIResponse<CMOnBoardingResponse>) {
            onResponse(value)
        }

        suspend fun onResponse(apiResponse: APIResponse<CMOnBoardingResponse>) {
            if (apiResponse.isSuccess) {
                McLog.d(status.logTag, "onSuccess() ${Gson().toJson(apiResponse.data ?: "{}")}")
                // A successful response without data is reported through postFailure with code
                // 1001 instead of SUCCESS.
                if (apiResponse.data != null) {
                    status.liveData.postValue(
                        bundleOf(
                            "status" to "SUCCESS",
                            "response" to Gson().toJson(apiResponse.data)
                                .toString(),
                        ),
                    )
                } else {
                    status.postFailure()
                }
            } else if (apiResponse.code == 403) { // MAX_ATTEMPTS_EXCEEDED
                // A 403 stores a "Support" status with both flags false, and the bundle carries
                // its own MAX_ATTEMPTS_EXCEEDED status.
                status.appStateManager.setCreditMonitoringStatus(
                    Gson().toJson(
                        CreditMonitoringStatus(
                            "Support",
                            false,
                            false,
                        ),
                    ),
                )
                McLog.d(status.logTag, "onFailure() code: ${apiResponse.code}, message: MAX_ATTEMPTS_EXCEEDED")
                status.liveData.postValue(
                    bundleOf(
                        "status" to "MAX_ATTEMPTS_EXCEEDED",
                        "error_code" to apiResponse.code,
                        "error_msg" to apiResponse.message,
                    ),
                )
            } else {
                // Any other non-success code is stored as a "Failure" status and posted with the
                // server's code and message.
                status.appStateManager.setCreditMonitoringStatus(Gson().toJson(CreditMonitoringStatus("Failure")))
                McLog.d(status.logTag, "onFailure() code: ${apiResponse.code}, message: ${apiResponse.message}")
                status.liveData.postValue(
                    bundleOf(
                        "status" to "FAILURE",
                        "error_code" to apiResponse.code,
                        "error_msg" to apiResponse.message,
                    ),
                )
            }
            // This runs after every branch, so only the first emitted response is handled before
            // the coroutine and its stateIn sharing stop.
            coroutineScope.cancel()
        }
    }

    /**
     * Here the error code is the string "1001" and the message is empty, unlike the response
     * branches, which pass apiResponse.code and message.
     */
    private fun postFailure() {
        appStateManager.setCreditMonitoringStatus(Gson().toJson(CreditMonitoringStatus("Failure")))
        liveData.postValue(
            bundleOf(
                "status" to "FAILURE",
                "error_code" to "1001",
                "error_msg" to "",
            ),
        )
    }
}
