/*
 * Sends a one-time-code verify request from the event data, with the stored credit monitoring
 * session id, through the repository and posts a result bundle to the event's live data. run
 * injects its dependencies and then launches a coroutine on the injected scope. The repository
 * flow is turned into a StateFlow, whose first value goes to an inner collector that maps the HTTP
 * code to a status bundle. A missing or wrongly typed request posts a failure bundle instead.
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
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionResendOrVerifyOTP(application: Application, eventWithLiveData: EventWithLiveData)
    : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    private val logTag = "ActionCMVerifyOTP"

    @Inject
    lateinit var repository: CMRepository

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var appStateManager: AppStateManager

    private val requestData: Map<String, Any> = eventWithLiveData.data

    override fun run() {
        super.run()
        (application as CMComponentProvider).getCMComponent().inject(this)
        // The safe cast yields null both when the key is absent and when the value has another
        // type, so either case ends in postBadRequest.
        val request = requestData["cm_verify_otp_request"] as? CreditVerifyOTPRequest
        if(request != null) {
            coroutineScope.launch {
                val sessionId = appStateManager.getCreditMonitorSessionId()
                // The coroutine's own scope is passed on, so the collector later cancels only this
                // launched job and not the injected scope.
                callVerifyOTP(sessionId, request, this)
            }
        }else{
            postBadRequest()
        }
    }

    private suspend fun callVerifyOTP(partnerSessionId: String, request: CreditVerifyOTPRequest, coroutineScope: CoroutineScope){
        // stateIn suspends until the flow gives its first value and keeps the StateFlow alive in
        // the given scope.
        val response = repository.verifyOTP(partnerSessionId,request).stateIn(coroutineScope)
        response.collect(ResponseCollector(coroutineScope))
    }

    // Posts the result of the verify call and then cancels the collecting scope
    private inner class ResponseCollector(private val coroutineScope: CoroutineScope) : FlowCollector<APIResponse<CreditVerifyOTPResponse>> {
        override suspend fun emit(value: APIResponse<CreditVerifyOTPResponse>) {
             // Only 204 counts as success; a 200 is reported as a failure with the body attached.
             when (value.code) {
                 HttpURLConnection.HTTP_NO_CONTENT -> {
                     liveData.postValue(bundleOf(Pair("status", "SUCCESS"),Pair("response", Gson().toJson(value.data).toString())))
                     McLog.d(logTag, "onSuccess() ${(Gson().toJson(value.data ?: "{}"))}")
                 }
                 HttpURLConnection.HTTP_FORBIDDEN->{
                     // On 403 the stored monitoring status is replaced before the result is
                     // posted, so observers reading app state see the new status.
                     appStateManager.setCreditMonitoringStatus(Gson().toJson(CreditMonitoringStatus("Support", false, false)))
                     McLog.d(logTag, "onFailure() code: ${value.code}, message: MAX_ATTEMPTS_EXCEEDED")
                     liveData.postValue(bundleOf(Pair("status", "MAX_ATTEMPTS_EXCEEDED"),Pair("error_code", value.code), Pair("error_msg", "MAX_ATTEMPTS_EXCEEDED")))
                 }
                 HttpURLConnection.HTTP_OK->{
                     liveData.postValue(bundleOf(Pair("status", "FAILURE"),Pair("error_code", value.code.toString()),Pair("response", Gson().toJson(value.data).toString()),Pair("error_msg", "unable to verify") ))
                     McLog.d(logTag, "onFailure() code: ${value.code}, message: Unable to verify")
                 }
                 else->{
                     McLog.d(logTag, "onFailure() code: ${value.code}, message: ${value.message}")
                     liveData.postValue(bundleOf(Pair("status", "FAILURE"),Pair("error_code", value.code), Pair("error_msg", "Bad Request")))
                 }
             }

            // A StateFlow collection never ends by itself, so cancelling here stops it after the
            // first handled value.
            coroutineScope.cancel()
        }
    }

    private fun postBadRequest(){
        liveData.postValue(bundleOf(Pair("status", "FAILURE"),Pair("error_code", "1001"), Pair("error_msg", "Bad Request")))
    }

}
