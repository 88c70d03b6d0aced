/*
 * Fetches the product definition for this app's ID from the cloud API and passes it to the feature
 * manager. syncProductDefinition publishes a progress event, enqueues the Retrofit call and
 * returns at once. The outcome arrives later as one success or failure event published with
 * Command. Every failure path also sends an error analytics record that carries the request URL.
 */
package com.android.mcafee.activation.pd

import com.android.mcafee.activation.pd.cloudservice.PDApi
import com.android.mcafee.activation.pd.cloudservice.ResponseModel
import com.android.mcafee.activation.pd.event.EventPDSyncFailed
import com.android.mcafee.activation.pd.event.EventPDSyncProgress
import com.android.mcafee.activation.pd.event.EventPDSyncSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.FeatureManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PDManagerImpl(
    private val pdApi:PDApi,
    private val externalDataProvider: ExternalDataProvider,
    private val featureManager: FeatureManager
): PDManager {
    companion object {
        private const val LOG_TAG = "PDManagerImpl"
    }

    override fun syncProductDefinition() {
        Command.publish(EventPDSyncProgress())
        val appID = externalDataProvider.getAppID()
        val apiReq = pdApi.getProductDefinition(appID)
        apiReq.enqueue(object: Callback<ResponseModel> {
            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                // Transport failure with no HTTP response, so the code is empty and the exception
                // message, if any, becomes the error text.
                publishSyncFailure("", t.message ?: "", appID, null, call.request().url.toString())
            }

            override fun onResponse(
                call: Call<ResponseModel>,
                response: Response<ResponseModel>
            ) {
                if (response.isSuccessful) {
                    McLog.d(LOG_TAG, "Product definition response= \n ${response.body().toString()}")
                    if (response.body() != null) {
                        // The parsed body is serialized back to JSON with Gson, so the feature
                        // manager receives a string, not the model object.
                        featureManager.updateFeaturesDefinition(Gson().toJson(response.body()))
                        Command.publish(EventPDSyncSuccess())
                    } else {
                        // A 2xx reply without a body still counts as a failure and is reported
                        // with its HTTP code and the text Empty Data.
                        publishSyncFailure(response.code().toString(), "Empty Data", appID, null, call.request().url.toString())
                    }
                } else {
                    // Non-2xx reply: the error body's text, or an empty string if there is none,
                    // is reported with the HTTP code.
                    var errStr:String = response.errorBody()?.string() ?:""
                    publishSyncFailure(response.code().toString(), errStr, appID, null, call.request().url.toString())
                }
            }
        })
    }

    private fun publishSyncFailure(
        errCode:String, errMsg:String, appID:String, source:String? = null, apiName: String?
    ) {
        Command.publish(EventPDSyncFailed(errCode, errMsg))
        // A null api name or source is sent as an empty string in the analytics record.
        ErrorActionAnalytics("api_request", "ProductDefinition", errCode, apiName ?: "", source ?: "", ErrorActionAnalytics.ErrorOriginType.REST_API, errMsg).publish()
    }
}
