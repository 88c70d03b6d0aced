/*
 * Fetches the features plan metadata and stores it as a JSON string through AppStateManager.
 * featuresMetaData enqueues the Retrofit call and returns at once; the stored value changes later,
 * inside the callback. On HTTP 200 the body is serialized with Gson and saved. On any other
 * status, or on a transport failure, the code saves "{}" and publishes a REST error analytics
 * event that carries the request URL.
 */
package com.android.mcafee.activation.featuresmetadata

import com.android.mcafee.activation.featuresmetadata.cloudservice.FeatureMetaDataApi
import com.android.mcafee.featuresmetadata.FeaturesPlanMetadata
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics.ErrorOriginType
import com.zenrivio.android.debug.McLog
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeaturesMetaDataManagerImpl
constructor(private val mFeatureMetaDataApi: FeatureMetaDataApi, val appStateManager: AppStateManager): FeaturesMetaDataManager{
    companion object {}

    private fun publishErrorAnalytics(code: String, message: String, endPoint: String?) {
        // A null endpoint is reported as an empty string, and the screen name is always
        // "onboarding".
        ErrorActionAnalytics(errorMessage = message, errorCode = code, screenName = "onboarding", requestParams = "", apiUri = endPoint ?: "", errorOriginType = ErrorOriginType.REST_API).publish()
    }

    override fun featuresMetaData() {
        McLog.d("mFeatureMetaDataApi", "syncEntitlement started")
        val featureMetaDataResult = mFeatureMetaDataApi.getFeaturesMetaData()

        featureMetaDataResult.enqueue(object : Callback<FeaturesPlanMetadata> {
            override fun onFailure(call: Call<FeaturesPlanMetadata>, t: Throwable) {
                McLog.d("mFeatureMetaDataApi", "featuresMetaData: onFailure: Throwable: $t")
                // Replaces any earlier stored metadata with an empty JSON object, so a failure
                // still leaves a parseable value.
                appStateManager.setFeaturesMetadata("{}")
                // Transport failures have no HTTP status, so the error code is sent empty.
                publishErrorAnalytics(message = t.message ?: "Internet Failure", endPoint = call.request().url?.toString(), code = "")
            }

            override fun onResponse(call: Call<FeaturesPlanMetadata>, response: Response<FeaturesPlanMetadata>) {
                val responseCode = response.code()
                McLog.d("mFeatureMetaDataApi", "featuresMetaData: onResponse: code:$responseCode")
                // Only exactly 200 counts as success; a 201 or 204 goes to the error branch.
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    val featuresPlanMetadata = response.body()
                    val gson = Gson()
                    // A 200 response with a null body serializes to the string "null", not "{}".
                    val jsonstr = gson.toJson(featuresPlanMetadata)
                    appStateManager.setFeaturesMetadata(jsonstr)
                    McLog.d("mFeatureMetaDataApi", "featuresMetaData: onResponse: response json:$featuresPlanMetadata")
                } else {
                    appStateManager.setFeaturesMetadata("{}")
                    // Reading errorBody consumes it; with no error body the message becomes "".
                    val errResp = response.errorBody()?.string() ?: ""
                    McLog.d("mFeatureMetaDataApi", "featuresMetaData: onResponse: failed code:$responseCode error: $errResp")
                    // The status is sent as text, for example "404".
                    publishErrorAnalytics(message = errResp, endPoint = call.request().url?.toString(), code = responseCode.toString())
                }
            }
        })
    }
}
