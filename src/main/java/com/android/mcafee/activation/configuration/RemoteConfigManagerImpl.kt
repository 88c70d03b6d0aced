/*
 * Fetches remote configuration for this device and reports every outcome over the event bus.
 * syncRemoteConfig builds query parameters from ExternalDataProvider and enqueues an asynchronous
 * Retrofit call. On success the callback stores the VPN ids and persists the response JSON through
 * persistResponse, and it publishes success events. persistResponse returns the A/B-test flag,
 * which decides whether the event action map URL is also published. Every failure is sent through
 * reportSyncFailure, and no state is kept between syncs.
 */
package com.android.mcafee.activation.configuration

import android.app.Application
import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi
import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigResponse
import com.android.mcafee.activation.configuration.cloudservice.Settings
import com.android.mcafee.activation.configuration.event.SyncRemoteConfigApiSuccess
import com.android.mcafee.activation.configuration.event.SyncRemoteConfigFailed
import com.android.mcafee.activation.configuration.event.SyncRemoteConfigSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Command
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RemoteConfigManagerImpl @Inject constructor(
    application: Application,
    private val dataProvider: ExternalDataProvider,
    private val remoteConfigApi: RemoteConfigApi
) : RemoteConfigManager {
    /**
     * enqueue returns at once, so callers get results only as bus events and never as a return
     * value.
     */
    override fun syncRemoteConfig() {
        val remoteConfigRequestParams = HashMap<String, String>()
        remoteConfigRequestParams.put("device_type", dataProvider.getDeviceType())
        remoteConfigRequestParams.put("device_os", dataProvider.getDeviceOs())
        remoteConfigRequestParams.put("locale", dataProvider.getCulture())
        // Policy, branding and product fields are always sent as empty strings.
        remoteConfigRequestParams.put("policy_id", "")
        remoteConfigRequestParams.put("policy_version", "")
        remoteConfigRequestParams.put("branding_id", "")
        remoteConfigRequestParams.put("product_def_code", "")
        val affId: String = dataProvider.getAffId().toString() + ""
        val appId: String = dataProvider.getAppID()

        remoteConfigApi.syncRemoteConfig(affId, appId, remoteConfigRequestParams)
            .enqueue(object : Callback<RemoteConfigResponse> {

                // A transport failure has no HTTP status, so the error code is reported empty and
                // the throwable's message serves as the key.
                override fun onFailure(call: Call<RemoteConfigResponse>, t: Throwable) {
                    McLog.d(TAG, "onFailure")
                    val errorMessageKey = t.message ?: ""
                    val requestParams = run {
                        Gson().toJson(remoteConfigRequestParams)
                    }
                    val url = call.request().url.toString()
                    reportSyncFailure("", errorMessageKey, affId, appId, requestParams, url)
                }

                override fun onResponse(
                    call: Call<RemoteConfigResponse>,
                    response: Response<RemoteConfigResponse>
                ) {

                    // Stays null when a 2xx reply has no body, and that null still reaches
                    // persistResponse below.
                    var remoteConfigResponse: RemoteConfigResponse? = null
                    McLog.d(TAG, "onResponse ${response.code()}")
                    if (response.isSuccessful) {
                        remoteConfigResponse = response.body()
                        if (remoteConfigResponse != null) {
                            val settings: Settings = remoteConfigResponse.configInfo.settings
                            // The carrier and product ids are stored before
                            // SyncRemoteConfigApiSuccess is published.
                            dataProvider.setVPNCarrierId(settings.scCarrierId)
                            dataProvider.setVPNProductId(settings.scProductId)
                            Command.publish(SyncRemoteConfigApiSuccess())
                        } else {
                            // A 2xx reply with no body counts as a failure, reported with the
                            // status code and "Empty response" as the key.
                            reportSyncFailure(response.code().toString(), "Empty response", affId, appId,  Gson().toJson(remoteConfigRequestParams), call.request().url.toString())
                        }

                        // Runs for every 2xx reply, so an empty body is stored as Gson's
                        // serialization of null.
                        val isProductAbTestEnabled =
                            persistResponse(remoteConfigResponse)
                        // The event action map is only synced when the product A/B test is enabled
                        if (isProductAbTestEnabled && remoteConfigResponse != null) {
                            // SyncRemoteConfigSuccess goes out only when the flag parsed as true
                            // and a map URL is present.
                            val eventActionMapUrl = remoteConfigResponse.configInfo?.settings?.eventActionMapUrl
                            if (eventActionMapUrl != null) {
                                Command.publish(SyncRemoteConfigSuccess(eventActionMapUrl))
                            }
                        }
                    }else {
                        McLog.d(TAG, "onResponse ${response.code()}")
                        // The raw error body text becomes the message key, or an empty string if
                        // there is no error body.
                        val  errorMessageKey =  response.errorBody()?.string() ?: ""
                        reportSyncFailure(response.code().toString(), errorMessageKey, affId, appId , Gson().toJson(remoteConfigRequestParams) , call.request().url.toString())
                    }
                }
            })
    }

    /**
     * Stores the response as JSON and returns the A/B-test flag. String.toBoolean is true only for
     * "true" in any letter case, so "TRUE" gives true while "1" or a missing setting gives false.
     * An exception thrown while serializing or storing is logged and yields false.
     */
    private fun persistResponse(response: RemoteConfigResponse?): Boolean {
        McLog.d(TAG, "persistRemoteConfigResponse  : $response")
        try {
            //-- update config info contents
            val settings = response?.configInfo?.settings
            val isProductAbTestEnabled: String = settings?.productAbTestEnabled ?: "false"
            val remoteConfigResponseString: String = Gson().toJson(response)
            dataProvider.persistRemoteConfigResponse(remoteConfigResponseString)
            // A/B analytics are sent only when settings exist, and only after the JSON is stored.
            if( settings != null) sendProductAbTestAnalytics(settings)
            return isProductAbTestEnabled.toBoolean()
        } catch (e: Exception) {
            McLog.e(TAG, "persistRemoteConfigResponse Exception : ${e.message}")
            return false
        }
    }

    /**
     * Every failure path ends here: the SyncRemoteConfigFailed event goes out first, then an error
     * analytics record with the URL and the request params as JSON.
     */
    private fun reportSyncFailure(
        errorCode: String,
        errorMessageKey: String,
        affId: String,
        appId: String,
        requestParams: String?,
        url: String?
    ) {
        Command.publish(
            SyncRemoteConfigFailed(
                errorCode,
                errorMessageKey
            )
        )

        val errorActionAnalytics = ErrorActionAnalytics(
            "api_request",
            "",
            errorCode,
            url ?: "",
            requestParams ?: "",
            ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessageKey
        )
        errorActionAnalytics.publish()

    }

    private fun sendProductAbTestAnalytics(settings: Settings) {
        // "True" maps to "1", while "" or "yes" map to "0".
        val flag_status =
            if (settings.productAbTestEnabled.isNotEmpty() && settings.productAbTestEnabled.toBoolean()) {
                "1"
            } else {
                "0"
            }
        val productAbTestInfo = HashMap<String, Any>()
        // The userAttribute key carries its own name as a literal value.
        productAbTestInfo["userAttribute"] = "userAttribute"
        productAbTestInfo["product_ab_test_enabled"] = flag_status
        productAbTestInfo["product_ab_test_name"] = settings.productAbTestName
        productAbTestInfo["product_ab_test_source"] = settings.productAbTestSource
        productAbTestInfo["product_ab_test_key"] = settings.productAbTestKey
        productAbTestInfo["product_ab_test_traffictype"] = settings.productAbTestTrafficType
        productAbTestInfo["product_ab_test_environment"] = settings.productAbTestEnvironment
        Command.publish(SendAnalyticsEvent(productAbTestInfo))
    }

    companion object {
        const val TAG = "RemoteConfigManagerImpl"
    }
}
