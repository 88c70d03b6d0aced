/*
 * Fetches claims without blocking, stores the returned provision and aff ids, and reports
 * progress, success or failure on the event bus. getClaims publishes progress before it enqueues
 * the Retrofit call. On success the callback writes both ids before it publishes the success
 * event. Every failure path goes through reportError.
 */
package com.android.mcafee.activation.claims

import com.android.mcafee.activation.claims.cloudservice.ClaimsApi
import com.android.mcafee.activation.claims.cloudservice.ResponseModel
import com.android.mcafee.activation.claims.event.EventClaimsSyncFailed
import com.android.mcafee.activation.claims.event.EventClaimsSyncProgress
import com.android.mcafee.activation.claims.event.EventClaimsSyncSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ClaimsManagerImpl (private val claimsApi: ClaimsApi,
                        private val externalDataProvider: ExternalDataProvider) : ClaimsManager {

    override fun getClaims() {
        Command.publish(EventClaimsSyncProgress())
        claimsApi.getClaims().enqueue(object: Callback<ResponseModel?> {
            override fun onResponse(
                call: Call<ResponseModel?>,
                response: Response<ResponseModel?>
            ) {
                if(response.isSuccessful) {
                    val respnseModel = response.body()
                    respnseModel?.let {
                        externalDataProvider.setProvisionId(it.provisionId)
                        externalDataProvider.setAffId(it.affId)
                        Command.publish(EventClaimsSyncSuccess())
                    } ?: run {
                        // A 2xx reply with no body, such as a 204, counts as a failure and uses
                        // the status code as its error code.
                        reportError(response.code().toString(), "Empty Data", null, call.request().url?.toString())
                    }
                } else {
                    // errorBody().string() consumes the stream, so it can be read only once; a
                    // missing error body becomes an empty message.
                    reportError(response.code().toString(), response.errorBody()?.string() ?: "", null, call.request().url?.toString())
                }
            }

            override fun onFailure(call: Call<ResponseModel?>, throwable: Throwable) {
                // A transport failure has no status, so the error code is blank and only the
                // exception message is sent.
                reportError("", throwable.message ?: "", null, call.request().url?.toString())
            }
        })
    }

    /**
     * Publishes a failure event with null values turned into empty strings, then sends a REST_API
     * analytics record for the same error.
     */
    private fun reportError(
        errorCode: String?,
        errorMessage: String?,
        httpStatusCode: String?,
        endPoint: String?
    ) {
        Command.publish(EventClaimsSyncFailed(errorCode ?: "", errorMessage ?: ""))

        // Every caller passes null for httpStatusCode, so this slot receives "" and the status
        // code travels in errorCode.
        ErrorActionAnalytics(
            "api_request",
            "tokenService",
            errorCode ?: "",
            endPoint ?: "",
            httpStatusCode ?: "",
            ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage
        ).publish()
    }
}
