/*
 * Reads a client id from the external data provider, sends it to the device license sync API
 * through an asynchronous Retrofit call, and turns the outcome into events on the command bus. A
 * successful or 200 response publishes a success event carrying the status code and the body as
 * JSON. An HTTP error, a transport failure or a missing id all go through reportSyncFailure, which
 * publishes a failure event and an error analytics record. Results arrive after
 * syncDeviceLicenseCheck returns, so callers must listen for the events.
 */
package com.android.mcafee.activation.DeviceLicenseSync

import com.android.mcafee.activation.DeviceLicenseSync.cloudservice.DeviceLicenseSyncApi
import com.android.mcafee.activation.DeviceLicenseSync.cloudservice.ResponseModel
import com.android.mcafee.activation.DeviceLicenseSync.events.EventDeviceLicenseSyncFailure
import com.android.mcafee.activation.DeviceLicenseSync.events.EventDeviceLincenseSyncSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Command
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * To make Device License Sync API calls using Retrofit
 */
class DeviceLicenseSyncManagerImpl (private val deviceLicenseCheckSyncApi: DeviceLicenseSyncApi,
                                    private val mExternalDataProvider: ExternalDataProvider) : DeviceLicenseSyncManager {

    companion object {
        private const val TAG = "DeviceLicenseCheckSyncManagerImpl"
    }

    /**
     * To perform REST service call to perform device license sync with Device Service Asset Management server.
     */
    override fun syncDeviceLicenseCheck() {
        McLog.d(TAG, "syncDeviceLicenseCheck called")
        val cspClientId = mExternalDataProvider.getCSPClientId()
        McLog.d(TAG, "syncDeviceLicenseCheck: cspClientId:" +cspClientId)

        // An empty id is handled like null: no request is made, and the failure is reported with a
        // fixed description and a blank code and URL.
        if (cspClientId != null && !cspClientId.isEmpty() ) {
            val call = deviceLicenseCheckSyncApi.deviceLicenseCheckSync(cspClientId)
            call.enqueue(object : Callback<ResponseModel> {
                override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                    McLog.d(TAG, "DeviceLicenseSync onResponse code:"+response)
                    if (response.isSuccessful || 200 == response.code()){
                        val statusCode= response.code().toString()
                        // The body is re-encoded with Gson, so a null body becomes the JSON text
                        // "null".
                        val response = Gson().toJson(response.body())
                        Command.publish(EventDeviceLincenseSyncSuccess(statusCode, response))
                    } else {
                        var message = ""
                        if (response.errorBody() != null) {
                            // The error body is read once with string(); the message stays empty
                            // when there is no error body.
                            message = response.errorBody()!!.string()
                        }
                        McLog.d(TAG, "DeviceLicenseSync failed code:"+response+".code(), message:"+message)
                        reportSyncFailure(response.code().toString(), message, cspClientId, "", call.request().url?.toString())
                    }
                }

                override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                    // Network or conversion failures have no HTTP status, so the code is blank and
                    // the throwable's message, or an empty string, becomes the description.
                    reportSyncFailure("", t.message ?: "", cspClientId, "", call.request().url?.toString())
                }
            })

        } else {
            McLog.w(TAG, "DeviceLicenseCheckSyncManagerImpl: cspClientId is null")
            reportSyncFailure("","Invalid Input in client", "", "", "")
        }
    }

    /**
     * Report the failure of sync in asset management API call.
     */
    private fun reportSyncFailure(msgCode: String, msgDescription: String, cspClientId: String?, method: String?, url: String?){
        // Subscribers get only the code and description; a null URL or method is sent to analytics
        // as an empty string.
        Command.publish(EventDeviceLicenseSyncFailure(msgCode, msgDescription))
        ErrorActionAnalytics("api_request", "not_enough_license_direct", msgCode, url ?: "", method ?: "", ErrorActionAnalytics.ErrorOriginType.REST_API, msgDescription).publish()
    }

}
