/*
 * Connects the token exchange and the OTP send, resend and verify calls to the rest of the app. It
 * calls the injected services with listener objects and reports each stage on the Command event
 * bus. sycnAuthToken also tracks state in one shared LiveData, moving it from PROGRESS to DONE or
 * ERROR, and stores the returned tokens through externalDataProviders. Each OTP method publishes a
 * progress event and then a done or error event. That event carries the requested value and, on
 * error, the service's code and message under the companion keys. Outcomes arrive through
 * callbacks, so every method returns before the result is known.
 */
package com.zenrivio.oauth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.oauth.cloudservice.authtoken.AuthTokenService
import com.zenrivio.oauth.cloudservice.otp.OTPService
import com.zenrivio.oauth.event.EventTokenFetchFailed
import com.zenrivio.oauth.event.EventTokenFetchProgress
import com.zenrivio.oauth.event.EventTokenFetchSuccess
import com.zenrivio.oauth.event.OTPReSendDoneEvent
import com.zenrivio.oauth.event.OTPReSendErrorEvent
import com.zenrivio.oauth.event.OTPSendDoneEvent
import com.zenrivio.oauth.event.OTPSendErrorEvent
import com.zenrivio.oauth.event.OTPSendProgressEvent
import com.zenrivio.oauth.event.OTPVerificationFailedEvent
import com.zenrivio.oauth.event.OTPVerificationProgressEvent
import com.zenrivio.oauth.event.OTPVerificationSuccessEvent
import com.zenrivio.oauth.providers.ExternalDataProviders
import javax.inject.Inject

class TokenManagerImpl @Inject constructor(
    val externalDataProviders: ExternalDataProviders,
    val authTokenService: AuthTokenService,
    val otpService: OTPService
) :
    TokenManager {
    /**
     * Every sycnAuthToken call returns and updates this same instance, starting from IDLE.
     * Overlapping calls overwrite each other's status.
     */
    val authTokenFetchLiveData: MutableLiveData<TokenManager.AuthTokenFetchStatus> =
        MutableLiveData(TokenManager.AuthTokenFetchStatus.IDLE)

    /**
     * Keys for the data maps of the OTP events. EMAIL is not used by the methods shown.
     */
    companion object {
        const val EMAIL = "email"
        const val ERROR_MESSAGE = "error_msg"
        const val ERROR_CODE = "error_code"
        const val RESPONSE = "response"
    }

    override fun sycnAuthToken(
        code: String
    ): LiveData<TokenManager.AuthTokenFetchStatus> {
        val clientID = externalDataProviders.getCSPClientID()
        val locale = externalDataProviders.getLocale()
        // postValue can be called from any thread, but values posted before the main thread runs
        // are merged. If PROGRESS and DONE are posted back to back, observers may see only DONE.
        authTokenFetchLiveData.postValue(TokenManager.AuthTokenFetchStatus.PROGRESS)
        Command.publish(EventTokenFetchProgress())
        // The arguments go in the order code, locale, clientID, and the listener receives the
        // outcome.
        authTokenService.getAuthToken(code, locale, clientID,
            object : AuthTokenService.OnAuthTokenFetchListener {
                override fun onAuthTokenFetched(token: String, refereshToken: String, idToken: String) {
                    authTokenFetchLiveData.postValue(TokenManager.AuthTokenFetchStatus.DONE)
                    // Tokens are handed over in the order access, refresh, id.
                    externalDataProviders.setAccessToken(token,refereshToken,idToken)
                    Command.publish(EventTokenFetchSuccess())
                }

                override fun onError(code: String, message: String) {
                    authTokenFetchLiveData.postValue(TokenManager.AuthTokenFetchStatus.ERROR)
                    // Subscribers get the service's code and message in the failure event, then a
                    // separate analytics event is published.
                    Command.publish(EventTokenFetchFailed(code, message))
                    publishTokenFetchError()
                }
            })
        return authTokenFetchLiveData
    }

    private fun publishTokenFetchError() {
        var hit = mutableMapOf<String, Any>()
        hit["event"] = "api_error"
        hit["hit_category_0"] = "apierror"
        hit["hit_feature"] = "api_request"
        hit["hit_engagement_interactive"] = 0
        hit["hit_label_0"] = "Token Fetch Request"
        hit["hit_label_1"] = "Error Code"
        hit["hit_label_2"] = "Unable to fetch Token"
        hit["hit_trigger"] = "api_request"
        hit["hit_event_id"] = "api_error"
        Command.publish(SendAnalyticsEvent())
    }

    /**
     * Every event for this request carries "value", so subscribers can match an event to the
     * address or number it concerns.
     */
    override fun sendOTP(key: String, value: String, scope: String, flow: String) {
        val event = OTPSendProgressEvent()
        event.data.put("value", value)
        Command.publish(event)
        otpService.sendOTP(
            key, value, scope, flow,
            object : OTPService.OnOTPRequestListener {
                // The error event carries the failing value together with the service's code and
                // message.
                override fun onError(code: String, message: String) {
                    val event = OTPSendErrorEvent()
                    event.data.put("value", value)
                    event.data.put(ERROR_CODE, code)
                    event.data.put(ERROR_MESSAGE, message)
                    Command.publish(event)
                }

                override fun onOTPRequestSent(response: String) {
                    val event = OTPSendDoneEvent()
                    event.data.put(RESPONSE, response)
                    event.data.put("value", value)
                    Command.publish(event)
                }
            })
    }

    /**
     * Progress reuses OTPSendProgressEvent, so subscribers cannot tell a resend from a first send
     * until the done or error event arrives. transactionKey is passed through unchanged.
     */
    override fun reSendOTP(
        key: String,
        value: String,
        scope: String,
        flow: String,
        transactionKey: String
    ) {
        val event = OTPSendProgressEvent()
        event.data.put("value", value)
        Command.publish(event)
        otpService.reSendOTP(
            key, value, scope, flow, transactionKey,
            object : OTPService.OnOTPRequestListener {
                override fun onError(code: String, message: String) {
                    val event = OTPReSendErrorEvent()
                    event.data.put("value", value)
                    event.data.put(ERROR_CODE, code)
                    event.data.put(ERROR_MESSAGE, message)
                    Command.publish(event)
                }

                override fun onOTPRequestSent(response: String) {
                    val event = OTPReSendDoneEvent()
                    event.data.put(RESPONSE, response)
                    event.data.put("value", value)
                    Command.publish(event)
                }
            })
    }

    /**
     * Needs the transactionKey from an earlier send, plus the code the user entered. Progress,
     * success and failure are each published as a separate event type.
     */
    override fun verifyOTP(
        key: String,
        value: String,
        scope: String,
        flow: String,
        transactionKey: String,
        otpCode: String
    ) {
        val event = OTPVerificationProgressEvent()
        event.data.put("value", value)
        Command.publish(event)
        otpService.verifyOTP(key, value, scope, flow, transactionKey, otpCode,
            object : OTPService.OnOTPVerifiedListener {
                override fun onError(code: String, message: String) {
                    val event = OTPVerificationFailedEvent()
                    event.data.put("value", value)
                    event.data.put(ERROR_CODE, code)
                    event.data.put(ERROR_MESSAGE, message)
                    Command.publish(event)
                }

                override fun onOTPVerfied(reponse: String) {
                    val event = OTPVerificationSuccessEvent()
                    // The raw service response is passed along under RESPONSE for subscribers to
                    // parse.
                    event.data.put(RESPONSE, reponse)
                    event.data.put("value", value)
                    Command.publish(event)
                }
            })
    }

}
