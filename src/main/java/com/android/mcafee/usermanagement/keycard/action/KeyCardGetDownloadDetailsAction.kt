/*
 * Asynchronously fetches key card download details for the user's culture and posts the outcome as
 * a Bundle on the action's live data. run injects its dependencies through the user-management
 * component, then enqueues a Retrofit call. The callback routes every outcome through postResult,
 * and each non-success outcome also goes through postFailure, which logs and publishes an error
 * analytics event. Receivers read the result by the bundle keys in the companion object.
 */
package com.android.mcafee.usermanagement.keycard.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.usermanagement.dagger.UserManagementProvider
import com.android.mcafee.usermanagement.keycard.KeyCardResult
import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardEinsteinApi
import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardEinsteinResponse
import com.android.mcafee.usermanagement.providers.ExternalDataProvider
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KeyCardGetDownloadDetailsAction(aApplication: Application, eventWithLiveData: EventWithLiveData)
    : AndroidActionASyncWithLiveData(aApplication, eventWithLiveData) {
    /**
     * These are bundle keys for whoever observes the live data, and receivers must match the key
     * strings, not the constant names.
     */
    companion object {
        const val RESPONSE_OK                       = 200
        const val KEY_STATUS                        = "status"
        const val KEY_MESSAGE                       = "message"
        const val KEY_ACTIVATION_CODE               = "activation_code"
        const val KEY_DSN                           = "dsn"
        const val KEY_KEY_CARD_URL                  = "keycard_url"
        const val KEY_QR_CODE_BASE64                = "qrcode_base64"
        const val TAG =                             "KeyCardGetUrlAction"
    }

    /**
     * Both fields stay unset until run injects them, so neither may be read before that.
     */
    @Inject
    lateinit var mExternalDataProvider: ExternalDataProvider

    @Inject
    lateinit var mKeyCardEinsteinApi: KeyCardEinsteinApi

    /**
     * Status is stored as the KeyCardResult ordinal, so reordering that enum changes what
     * receivers decode.
     */
    private fun postResult(aStatus: KeyCardResult, aMsg: String?, dlDetails: KeyCardEinsteinResponse?) {
        val bundle = Bundle()
        bundle.putInt(KEY_STATUS, aStatus.ordinal)
        bundle.putString(KEY_MESSAGE, aMsg)
        // Details are added only when a body exists. On an error status Retrofit's body() is null,
        // so failure bundles usually hold just status and message.
        dlDetails?.let {
            bundle.putString(KEY_ACTIVATION_CODE,it.activationCode)
            bundle.putString(KEY_DSN,it.dsn)
            bundle.putString(KEY_KEY_CARD_URL,it.keyCardUrl)
            bundle.putString(KEY_QR_CODE_BASE64,it.qrCodeBase64)
        }
        liveData.postValue(bundle)
    }

    /**
     * Reports a failed request to error analytics with the HTTP code as text and the called URL.
     * It does not touch the live data.
     */
    private fun postFailure (code: Int, msg: String, apiUrl: String) {
        McLog.d(TAG, "postFailure code:$code, msg:$msg, apiUrl:$apiUrl")
        // The first constructor parameter keeps its default value
        val errActionNVP = ErrorActionAnalytics(
            screenName = "devices_protect_new_device",
            errorCode = code.toString(),
            apiUri = apiUrl,
            requestParams = "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = msg
        )
        errActionNVP.publish()
    }

    override fun run() {
        // The injection that follows must come before the API call, or reading the lateinit fields
        // throws UninitializedPropertyAccessException.
        super.run()
        (application as UserManagementProvider).getUserManagementComponent().inject(this)
        McLog.d(TAG, "Getting key card download url")
        val callback: Callback<KeyCardEinsteinResponse> =
            object : Callback<KeyCardEinsteinResponse> {
                // Called when no HTTP response arrives. t.message may be null, so the bundle's
                // message can be null while analytics gets an empty string.
                override fun onFailure(call: Call<KeyCardEinsteinResponse>, t: Throwable) {
                    McLog.d(TAG, "onFailure ${t.message}")
                    postResult(KeyCardResult.FAILURE, t.message, null)
                    postFailure(204, t.message?: "", call.request().url.toString())
                }

                override fun onResponse(call: Call<KeyCardEinsteinResponse>, apiResponse: Response<KeyCardEinsteinResponse>) {
                    McLog.d(TAG, "onResponse ${apiResponse.code()}, body:${apiResponse.body()}")
                    // Only 200 counts as success. A 204 reply would be posted as FAILURE and
                    // reported, with its body still passed along.
                    if(apiResponse.code() == RESPONSE_OK) {
                        postResult(KeyCardResult.SUCCESS, "Ok", apiResponse.body())
                    } else {
                        postResult(KeyCardResult.FAILURE, apiResponse.message(), apiResponse.body())
                        postFailure(apiResponse.code(), apiResponse.message(), call.request().url.toString())
                    }
                }
            }
        // enqueue returns at once, so run finishes before the result arrives and the callback
        // fills the live data later.
        mKeyCardEinsteinApi.getDownloadDetails(mExternalDataProvider.getCulture()).enqueue(callback)
    }
}
