/*
 * Asynchronously asks the key card service to email the address found under "email" in the
 * triggering event, then posts a status and message Bundle on the action's live data. run injects
 * its dependencies and builds one SendEmailRequest from the event and the config and external data
 * providers. It then enqueues the call. The callback maps each outcome through postResult, and
 * every non-success also goes through postFailure, which sends error analytics with the request
 * serialized as JSON.
 */
package com.android.mcafee.usermanagement.keycard.action

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.usermanagement.dagger.UserManagementProvider
import com.android.mcafee.usermanagement.keycard.KeyCardResult
import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardApi
import com.android.mcafee.usermanagement.keycard.cloudservice.SendEmailRequest
import com.android.mcafee.usermanagement.providers.ConfigProvider
import com.android.mcafee.usermanagement.providers.ExternalDataProvider
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.debug.Tracer
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class KeyCardSendEmailAction(aApplication: Application, eventWithLiveData: EventWithLiveData)
    : AndroidActionASyncWithLiveData(aApplication, eventWithLiveData) {
    companion object {
        /**
         * This endpoint's success code is 201 only, so a 200 or 204 reply is posted as FAILURE.
         */
        const val RESPONSE_OK = 201
        const val KEY_STATUS = "status"
        const val KEY_MESSAGE = "message"
        const val TAG = "KeyCardSendEmailAction"
    }

    /**
     * All three fields are set by the injection in run and must not be read earlier, including by
     * buildRequest.
     */
    @Inject
    lateinit var keyCardApi: KeyCardApi

    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var externalDataProvider: ExternalDataProvider

    /**
     * Keeps the event so buildRequest can read its data map after construction.
     */
    private val liveDataEvent = eventWithLiveData

    private fun buildRequest() : SendEmailRequest {
        // The event must carry a String under "email", or the cast throws inside run before any
        // request is sent. Arguments are positional, so their order must match SendEmailRequest's
        // constructor.
        return SendEmailRequest(
            liveDataEvent.data["email"] as String,
            externalDataProvider.getCulture(),
            configProvider.getClient(),
            externalDataProvider.getAffId(),
            configProvider.getCallerType()
        )
    }

    /**
     * Status is stored as the KeyCardResult ordinal, so receivers compare against that enum's
     * order. No download details are sent by this action.
     */
    private fun postResult(aStatus: KeyCardResult, aMsg: String?) {
        val bundle = Bundle()
        bundle.putInt(KEY_STATUS, aStatus.ordinal)
        bundle.putString(KEY_MESSAGE, aMsg)
        liveData.postValue(bundle)
    }

    /**
     * A null URL or null request params become empty strings before publishing.
     */
    private fun postFailure (code: Int, msg: String, reqParam: String?, apiUrl: String?) {
        McLog.d(TAG, "postFailure code:$code, msg:$msg, reqParam:$reqParam, apiUrl:$apiUrl")
        // The first constructor parameter keeps its default value
        val errActionNVP = ErrorActionAnalytics(
            screenName = "devices_protect_new_device",
            errorCode = code.toString(),
            apiUri = apiUrl ?: "",
            requestParams = reqParam?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = msg
        )
        errActionNVP.publish()
    }

    override fun run() {
        super.run()
        (application as UserManagementProvider).getUserManagementComponent().inject(this)
        // The request is built once so the same object is sent and, on failure, serialized for
        // analytics.
        val emailRequest = buildRequest()
        val callback: Callback<Void> =
            object : Callback<Void> {
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // The check skips building the log string unless debug logging is enabled for
                    // this tag.
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "onFailure ${t.message}")
                    }
                    postResult(KeyCardResult.FAILURE, t.message)
                    // The request is turned into JSON so the analytics event records what was
                    // sent.
                    val requestStr = Gson().toJson(emailRequest)
                    postFailure(204, t.message?: "", requestStr, call.request().url?.toString())
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(TAG, "onResponse ${response.code()}")
                    }
                    if(response.code() == RESPONSE_OK) {
                        postResult(KeyCardResult.SUCCESS, "Ok")
                    } else {
                        postResult(KeyCardResult.FAILURE, response.message())
                        val requestStr = Gson().toJson(emailRequest)
                        postFailure(response.code(), response.message(), requestStr, call.request().url?.toString())
                    }
                }
            }
        // The CSP app id is passed separately from the body. The Void type means no reply body is
        // read, only the status code and message.
        keyCardApi.sendEmail(externalDataProvider.getCSPAppId(), emailRequest).enqueue(callback)
    }
}
