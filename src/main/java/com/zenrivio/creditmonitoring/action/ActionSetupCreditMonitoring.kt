/*
 * Runs credit-monitoring onboarding as an asynchronous action. run() injects dependencies and
 * reads the onboarding request from the event data. It then refreshes the fraud blackbox and, on
 * the injected scope, either reuses a stored session ID or fetches a new one from the repository.
 * callOnBoarding turns the onboarding flow into a StateFlow and hands each value to
 * OnBoardingResponseCollector. The collector posts a status bundle on liveData and then cancels
 * its scope. The session ID and its fetch time are shared across runs through AppStateManager.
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
import com.zenrivio.creditmonitoring.data.CMOnBoardingRequest
import com.zenrivio.creditmonitoring.data.CMOnBoardingResponse
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionSetupCreditMonitoring(application: Application, eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application,
    eventWithLiveData
) {
    private val logTag = "ActionCMOnBoarding"
    /**
     * Event payload; run() looks up the request under "on-boarding-request".
     */
    private val eventData = eventWithLiveData.data
    @Inject
    lateinit var fraudForceManager: FraudForceManager
    @Inject
    lateinit var repository: CMRepository
    @Inject
    lateinit var appStateManager: AppStateManager
    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    /**
     * 18 × 60 × 1000 = 1,080,000 milliseconds, compared against the time elapsed since the stored
     * session ID was fetched.
     */
    private val SESSION_TIME_VALIDITY = 18 * 60 * 1000 // 18Mins

    /**
     * Maps one onboarding response to a liveData bundle. It holds the scope that collects the flow
     * so it can end that collection.
     */
    private inner class OnBoardingResponseCollector(private val collectorScope: CoroutineScope) : FlowCollector<APIResponse<CMOnBoardingResponse>> {
        suspend fun handleOnBoardingResponse(apiResponse: APIResponse<CMOnBoardingResponse>) {
            // A success with null data is treated as a bad request rather than an empty success.
            if (apiResponse.isSuccess) {
                McLog.d(logTag, "onSuccess() ${Gson().toJson(apiResponse.data ?: "{}")}")
                if (apiResponse.data != null) {
                    liveData.postValue(
                        bundleOf(
                            "status" to "SUCCESS",
                            "response" to Gson().toJson(apiResponse.data).toString()
                        )
                    )
                } else {
                    postBadRequest()
                }
            } else {
                // Failure statuses: 400 posts SSN_NOT_FOUND, 403 posts MAX_ATTEMPTS_EXCEEDED, and
                // every other code posts FAILURE with a fixed "Bad Request" message.
                if (apiResponse.code == 400) {
                    McLog.d(logTag, "onFailure() code: ${apiResponse.code}, message: SSN_NOT_FOUND")
                    liveData.postValue(
                        bundleOf(
                            "status" to "SSN_NOT_FOUND",
                            "error_code" to apiResponse.code,
                            "error_msg" to "SSN_NOT_FOUND"
                        )
                    )
                } else if (apiResponse.code == 403) {
                    // Only the 403 branch also persists a credit monitoring status, as JSON,
                    // before posting.
                    appStateManager.creditMonitoringStatus = Gson().toJson(CreditMonitoringStatus("Support",false,false))
                    McLog.d(logTag, "onFailure() code: ${apiResponse.code}, message: MAX_ATTEMPTS_EXCEEDED")
                    liveData.postValue(
                        bundleOf(
                            "status" to "MAX_ATTEMPTS_EXCEEDED",
                            "error_code" to apiResponse.code,
                            "error_msg" to "MAX_ATTEMPTS_EXCEEDED"
                        )
                    )
                } else {
                    McLog.d(logTag, "onFailure() code: ${apiResponse.code}, message: ${apiResponse.message}")
                    liveData.postValue(
                        bundleOf(
                            "status" to "FAILURE",
                            "error_code" to apiResponse.code,
                            "error_msg" to "Bad Request"
                        )
                    )
                }
            }
            // Collecting a StateFlow never completes by itself, so cancelling here is what ends
            // callOnBoarding after the first response. The scope passed in is the launched
            // coroutine's own scope, not the shared injected one.
            collectorScope.cancel()
        }

        override suspend fun emit(value: APIResponse<CMOnBoardingResponse>) {
            handleOnBoardingResponse(value)
        }
    }

    /**
     * stateIn suspends until the repository flow produces its first value, then collection hands
     * that value to the collector.
     */
    internal suspend fun callOnBoarding(sessionID: String, createCreditMonitorRequest: CMOnBoardingRequest, coroutineScope: CoroutineScope) {
        repository.postOnBoarding(sessionID, createCreditMonitorRequest)
            .stateIn(coroutineScope)
            .collect(OnBoardingResponseCollector(coroutineScope))
    }

    // A stored session ID is reused only while it is younger than SESSION_TIME_VALIDITY.
    private fun isSessionValid(): Boolean {
        var isSessionValid = false
        val sessionID = appStateManager.creditMonitorSessionId
        // With an empty stored ID the result is false whatever the saved time is.
        if(!sessionID.isEmpty()){
            val sessionIDSavedTime = appStateManager.creditMonitorSessionIdLastFetched
            val timeLapsed = System.currentTimeMillis() - sessionIDSavedTime
            // Example: an ID saved 10 minutes ago gives timeLapsed 600,000 and timeRemaining
            // 480,000, so it is reused; after 18 minutes or more the remainder is zero or
            // negative.
            val timeRemaining = SESSION_TIME_VALIDITY - timeLapsed
            if (timeRemaining > 0)
                isSessionValid =  true
        }
        return isSessionValid
    }

    internal fun postBadRequest() {
        liveData.postValue(
            bundleOf(
                "status" to "FAILURE",
                "error_code" to "1001",
                "error_msg" to "Bad Request"
            )
        )
    }

    override fun run() {
        // The base run() is called before injection; the injected fields are uninitialised until
        // the next line runs.
        super.run()

        (application as CMComponentProvider).cmComponent.inject(this)

        // A missing key or a value of another type both yield null and end the action with a
        // bad-request bundle.
        val onBoardingRequest = eventData["on-boarding-request"] as? CMOnBoardingRequest
        if (onBoardingRequest == null) {
            postBadRequest()
            return
        }

        var sessionID = ""
        // The blackbox is refreshed first so the one read next and sent with a new session request
        // is current.
        fraudForceManager.refresh(application)
        val blackBox = fraudForceManager.getBlackbox(application)
        // `this` inside launch is the coroutine's scope; it is passed down so the collector can
        // cancel this coroutine.
        coroutineScope.launch {
            if(isSessionValid())
            {
                callOnBoarding(appStateManager.creditMonitorSessionId, onBoardingRequest, this)
            }else {
                // A new session is requested only when no stored ID is still within the validity
                // window.
                repository.getSessionID(blackBox).collect { apiResponse ->
                    if (apiResponse.isSuccess) {
                        sessionID = apiResponse.data?.creditSessionId ?: ""
                        appStateManager.creditMonitorSessionId = sessionID
                        // Recording the fetch time is what lets isSessionValid reuse this ID on
                        // later runs.
                        appStateManager.creditMonitorSessionIdLastFetched = System.currentTimeMillis()
                        callOnBoarding(sessionID, onBoardingRequest, this)
                    } else {
                        // On failure the fetch time is not updated, and onboarding still proceeds
                        // with whatever ID came back, which may be empty.
                        sessionID = apiResponse.data?.creditSessionId ?: ""
                        appStateManager.creditMonitorSessionId = sessionID
                        callOnBoarding(sessionID, onBoardingRequest, this)
                    }
                }
            }
        }
    }
}
