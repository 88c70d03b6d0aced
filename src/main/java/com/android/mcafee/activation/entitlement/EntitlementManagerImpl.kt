/*
 * Fetches the entitlement JSON asynchronously and reports the outcome as events. syncEntitlement
 * enqueues the Retrofit call and handles the result in the callback. On a 200, the body (or "{}"
 * if it is null) goes to EntitledFeatures. On a 204, "{}" goes to EntitledFeatures. In both cases
 * a success event follows. Any other status, or a transport failure, first publishes error
 * analytics carrying the request URL and then publishes a failure event.
 */
package com.android.mcafee.activation.entitlement

import com.android.mcafee.activation.entitlement.cloudservice.EntitlementApi
import com.android.mcafee.activation.entitlement.events.EventEntitlementSyncFailed
import com.android.mcafee.activation.entitlement.events.EventEntitlementSyncSuccess
import com.android.mcafee.entitlement.EntitledFeatures
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EntitlementManagerImpl(private val mEntitlementApi: EntitlementApi,private val mEntitledFeatures: EntitledFeatures) :
    EntitlementManager {



    companion object {
        const val TAG = "EntitlementMgr"
    }

    /**
     * Every record is tagged as a REST API error from the onboarding screen, and a null
     * requestParams becomes an empty string.
     */
    private fun publishErrorAnalytics(errorCode: String, errorDesc: String, requestParams: String?) {
        ErrorActionAnalytics(
            errorCode = errorCode,
            screenName = "onboarding",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            requestParams = requestParams ?: "",
            errorMessage = errorDesc
        ).publish()

    }

    override fun syncEntitlement() {
        McLog.d(TAG,"syncEntitlement started")
        mEntitlementApi.getEntitlement().enqueue(object :
            Callback<ResponseBody> {

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {

                val code = response.code()
                McLog.d(TAG,"syncEntitlement: onResponse: code:$code")

                // A 204 counts as success with no content, so "{}" is passed on, and only a 200
                // body is read.
                if ((200 == code) || (204 == code)){

                    var body = "{}"
                    if (code == 200){
                        // string() consumes the body stream, so the body can be read only once.
                        body = response.body()?.string()?:"{}"
                    }

                    McLog.d(TAG,"syncEntitlement: onResponse: response json:$body")

                    mEntitledFeatures.updateEntitlementJson(body)
                    EventEntitlementSyncSuccess().publish()
                } else {
                    val errorBody = response.errorBody()?.string() ?: ""
                    McLog.d(TAG,"syncEntitlement: onResponse: failed code:$code error: $errorBody")
                    publishErrorAnalytics(code.toString(), errorBody, call.request().url.toString())
                    EventEntitlementSyncFailed().publish()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                McLog.d(TAG,"syncEntitlement: onFailure: Throwable: $t")
                // The error code is empty because there is no HTTP status here, and a null
                // exception message is reported as "Internet Failure".
                publishErrorAnalytics("", t.message ?: "Internet Failure", call.request().url.toString())
                EventEntitlementSyncFailed().publish()
            }
        })
    }
}
