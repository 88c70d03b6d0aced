/*
 * Sends the CSP client id and account id to the EULA context endpoint and reports the result to a
 * listener as a boolean. The request is queued through Retrofit, so the listener is called later
 * from the Retrofit callback, not during updateEulatContext. Each failure is also published as a
 * REST API error analytics event with the request JSON and URL. Failures include a thrown network
 * error or any status other than 204.
 */
package com.android.mcafee.activation.eula.cloudservicecontext

import com.android.mcafee.activation.providers.ExternalDataProvider
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EulaContextServiceImpl @Inject constructor(private val service: EulaContextApi,
                                                 private val externalDataProvider: ExternalDataProvider
                                                 ) : EulaContextService {

    /**
     * A null request or URL is sent as an empty string, and every error is attributed to the same
     * fixed screen name.
     */
    private fun reportError(status:String,description:String,request:String?, contact:String?){
        ErrorActionAnalytics(
            screenName = "dws_scan_verify_email",
            errorCode = status,
            apiUri = contact ?: "",
            requestParams = request?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = description
        )
            .publish()
    }

    override fun updateEulatContext(listener: EulaContextService.OnEulaContextUpdatedListener) {
        // The !! throws NullPointerException here, before any request is queued, when no CSP
        // client id is available.
        val requestModel = RequestModel(externalDataProvider.getCSPClientId()!!, externalDataProvider.getAccountId())

        service.eulaContext(requestModel).enqueue(object : Callback<Void> {
            // A thrown failure has no HTTP status, so an empty error code is reported with the
            // throwable's message.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                listener.onEulaContextUpdated(false)
                reportError("",t.message?:"",requestModel?.run {
                    Gson().toJson(requestModel)
                },call.request().url?.toString())
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Only 204 No Content counts as success: a 200 reaches the listener as false and
                // is logged with error code 200.
                var status = response.code() == 204
                listener.onEulaContextUpdated(status)
                if(!status)
                reportError(response?.code()?.toString() ?: "",response?.errorBody()?.string()?:"",requestModel?.run {
                    Gson().toJson(requestModel)
                },call.request().url?.toString())
            }
        })
    }
}
