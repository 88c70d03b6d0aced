/*
 * Reads a payment trigger and a parameter string from the event data and sends them to
 * ISPSDKManager.submitUserAction, along with an access token and a numeric dialing code. It
 * reports the outcome by posting a bundle with status SUCCESS or FAILURE to the event's live data.
 * On authorization errors, the callback refreshes the token on a background worker and calls run
 * again. Every attempt shares the accessToken and retryCount fields.
 */
package com.zenrivio.ispsdk.action

import android.app.Application

import androidx.core.os.bundleOf

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.google.gson.Gson
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.ispsdk.ISPSDKManager
import com.zenrivio.ispsdk.PaymentTrigger
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.iap.model.SubmitUserActionResponse
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.provider.ExternalDependencyProvider
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory

import javax.inject.Inject

class ActionISPSubmitAction(
    application: Application, eventLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventLiveData) {

    @Inject
    lateinit var ispSDKManager: ISPSDKManager

    @Inject
    lateinit var tokenProvider: AccessTokenFactory

    @Inject
    lateinit var externalDependencyProvider: ExternalDependencyProvider

    private val eventData = eventLiveData.data

    private var accessToken: String? = null

    /**
     * Limits refreshes only for error 40101: starting at 3, refreshes take it to 2, 1 and 0, and
     * at 0 that error is posted instead.
     */
    private var retryCount = 3

    /**
     * Both casts run at construction, so missing or wrongly typed event entries make creating the
     * action throw.
     */
    private val paymentParams = (eventData["payment_params"] as String)

    private val paymentTrigger: PaymentTrigger = (eventData["payment_trigger"] as PaymentTrigger)

    companion object {
        private const val TAG = "ActionISPSubmitAction"
    }

    private val callback = object : Callback<SubmitUserActionResponse> {
        override fun onSuccess(result: SubmitUserActionResponse) {
            McLog.d(
                TAG, Gson().toJson(result).toString()
            )
            liveData.postValue(
                bundleOf(
                    "response" to Gson().toJson(result),
                    "status" to "SUCCESS"
                )
            )
        }

        // A 401 always triggers a refresh, while 40101 does so only while retryCount is above
        // zero; any other code is posted as a failure with its code and description.
        override fun onFailure(error: Error) {
            if (error.errorCode == 401 || (
                        error.errorCode == 40101 && retryCount > 0)) {
                retryRefreshTokenAsync()
            } else {
                McLog.d(
                    ActionISPSubmitAction.TAG, Gson().toJson(error).toString()
                )
                liveData.postValue(
                    bundleOf(
                        "error_code" to error.errorCode,
                        "error_msg" to error.errorDescription,
                        "status" to "FAILURE"
                    )
                )
            }
        }
    }

    private fun retryRefreshTokenAsync() {
        BackgroundWorker.submit {
            refreshTokenAndRetry()
        }
    }

    /**
     * Calls refreshToken synchronously, which is why it runs on the background worker. A null or
     * empty result ends the flow with error code 1001 and an empty message.
     */
    private fun refreshTokenAndRetry() {
        retryCount--
        val newToken = tokenProvider.acessTokenProvider.refreshToken()
        if (newToken != null && newToken.isNotEmpty()) {
            accessToken = newToken
            // Re-enters run with the new token already stored, so the null check in run keeps that
            // token instead of fetching a fresh one.
            run()
        } else {
            liveData.postValue(
                bundleOf(
                    "error_code" to 1001,
                    "error_msg" to "",
                    "status" to "FAILURE"
                )
            )
        }
    }

    override fun run() {
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)
        // Falls back to an empty string, so accessToken is non-null from here on and the later
        // non-null assertion holds.
        if(accessToken == null) accessToken = tokenProvider.acessTokenProvider.token() ?: ""
        var dialingCode = 0
        try {
            // A country code such as "91" becomes 91.
            dialingCode = externalDependencyProvider.countryCode.toInt()
        } catch (ex: NumberFormatException) {
            // a non-numeric country code leaves the dialing code at 0
        }

        if (ispSDKManager.isInitialize()) {
            McLog.d(
                TAG,
                "Called Submit User Action with Request: " + "dialingCode: $dialingCode" + ", " + "trigger: $paymentTrigger" + ", " +
                        "params: $paymentParams"
            )

            ispSDKManager.submitUserAction(
                accessToken!!, dialingCode, paymentTrigger, paymentParams, callback
            )
        } else {
            // The not-initialized failure puts a serialized Error with code 0 under the "response"
            // key, not the error_code and error_msg keys used by the callback.
            liveData.postValue(
                bundleOf(
                    "response" to Gson().toJson(
                        Error(
                            0, "SDK Not Initialized"
                        )
                    ), "status" to "FAILURE"
                )
            )
        }
    }
}
