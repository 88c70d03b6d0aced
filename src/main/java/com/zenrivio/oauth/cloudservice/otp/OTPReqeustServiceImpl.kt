/*
 * Sends, resends and verifies one-time passcodes through two Retrofit APIs, turning each outcome
 * into a listener callback and, on errors, an analytics event. Each public call builds a parameter
 * map with buildRequestParams and enqueues it asynchronously. In the callback, a successful body
 * is serialized back to JSON for the listener; send and resend share handleResponse, while verify
 * repeats the same logic for its own model. Every error branch calls listener.onError first and
 * then reportError, whose request parameters come from telemetryParams with the contact value,
 * transaction key and code removed. sendOTP creates a new transaction key; reSendOTP and verifyOTP
 * reuse one the caller passes in.
 */
package com.zenrivio.oauth.cloudservice.otp

import com.android.mcafee.common.utils.Utils
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.providers.ExternalDataProviders
import java.util.UUID
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no mutable fields, so concurrent requests share only the injected APIs and providers.
 */
class OTPReqeustServiceImpl @Inject constructor(
    private val sendOTPApi: SendOTPApi,
    private val verifyOTPApi: VerifyOTPApi,
    val externalDataProviders: ExternalDataProviders
) : OTPService {

    override fun sendOTP(
        key: String,
        value: String,
        scope: String,
        flow: String,
        listener: OTPService.OnOTPRequestListener
    ) {
        // A fresh random UUID starts each send; it is not stored here, so resend and verify rely
        // on the caller passing a key back in.
        val transactionKey = UUID.randomUUID().toString()
        val params = buildRequestParams(key, value, scope, flow, transactionKey)
        sendOTPApi.sendOTP(
            params = params
        ).enqueue(object : Callback<SendResponseModel> {
            // Any transport Throwable gives the listener an empty code and message and is reported
            // with the fixed text "Internet Failure", whatever its cause.
            override fun onFailure(call: Call<SendResponseModel>, t: Throwable) {
                listener.onError(
                    "", ""
                )
                reportError(
                    call.request().url?.toString(),
                    "",
                    "Internet Failure",
                    telemetryParams(params)
                )
            }

            override fun onResponse(
                call: Call<SendResponseModel>,
                response: Response<SendResponseModel>
            ) {
                // The "requestOTP" label only appears in the log line written when serialization
                // throws.
                handleResponse(
                    "requestOTP",
                    response,
                    listener,
                    call.request().url?.toString(),
                    telemetryParams(params)
                )
            }
        })
    }

    override fun verifyOTP(
        key: String,
        value: String,
        scope: String,
        flow: String,
        transactionKey: String,
        otpCode: String,
        listener: OTPService.OnOTPVerifiedListener
    ) {
        // Unlike send, the transaction key comes from the caller and the OTP code is added, so a
        // non-blank code puts otp_code in the map.
        val params =
            buildRequestParams(key, value, scope, flow, transactionKey, otpCode)
        verifyOTPApi.verifyOTP(
            params = params
        ).enqueue(object : Callback<VerifyResponseModel> {
            override fun onFailure(call: Call<VerifyResponseModel>, t: Throwable) {
                listener.onError(
                    "", ""
                )
                reportError(
                    call.request().url?.toString(),
                    "",
                    "Internet Failure",
                    telemetryParams(params)
                )
            }

            override fun onResponse(
                call: Call<VerifyResponseModel>,
                response: Response<VerifyResponseModel>
            ) {
                // Only exactly 200 counts as success; a 201 or 204 falls to the else branch and is
                // parsed as an API error.
                if (response?.code() == RESULT_OK) {
                    if (response?.body() != null) {
                        try {
                            // The parsed body is re-serialized with Gson, so the listener receives
                            // a JSON string keyed by the @SerializedName names, such as
                            // access_token and expires_in.
                            Gson().toJson(response?.body())?.let { data -> listener.onOTPVerfied(data) }
                        } catch (ex: Exception) {
                            // A serialization exception is logged and surfaced as an empty-code
                            // error, and it is reported with an empty message rather than
                            // "Internet Failure".
                            McLog.e("OTPReqeustServiceImpl", "verifyOTP Exception : ${ex?.message}")
                            listener.onError(
                                "", ""
                            )
                            reportError(
                                call.request().url?.toString(),
                                "",
                                "",
                                telemetryParams(params)
                            )
                        }
                    }
                } else {
                    // If Utils.getApiError yields null or lacks a field, code and message both
                    // fall back to empty strings before they reach the listener and telemetry.
                    val apiError = Utils.getApiError(response.errorBody()?.string())
                    val code = apiError?.code ?: "";
                    val message = apiError?.message ?: "";
                    listener.onError(
                        code,
                        message
                    )
                    reportError(
                        call.request().url?.toString(),
                        code,
                        message,
                        telemetryParams(params)
                    )
                }
            }
        })
    }

    override fun reSendOTP(
        key: String,
        value: String,
        scope: String,
        flow: String,
        transactionKey: String,
        listener: OTPService.OnOTPRequestListener
    ) {
        val params =
            buildRequestParams(key, value, scope, flow, transactionKey)
        // Hits the resend endpoint with the same parameter shape as sendOTP, but uses the caller's
        // transaction key instead of a new one.
        sendOTPApi.resendOTP(
            params = params
        ).enqueue(object : Callback<SendResponseModel> {
            override fun onFailure(call: Call<SendResponseModel>, t: Throwable) {
                listener.onError(
                    "", ""
                )
                reportError(
                    call.request().url?.toString(),
                    "",
                    "Internet Failure",
                    telemetryParams(params)
                )
            }

            override fun onResponse(
                call: Call<SendResponseModel>,
                response: Response<SendResponseModel>
            ) {
                handleResponse(
                    "resendOTP",
                    response,
                    listener,
                    call.request().url?.toString(),
                    telemetryParams(params)
                )
            }
        })
    }

    /**
     * Shared by send and resend: a 200 with a body goes to onOTPRequestSent as JSON, and any other
     * status is decoded into onError plus a report.
     */
    private fun handleResponse(
        requestType: String,
        response: Response<SendResponseModel>,
        listener: OTPService.OnOTPRequestListener,
        apiUrl: String?,
        paramas: String
    ) {
        if (response?.code() == RESULT_OK) {
            try {
                if (response?.body() != null) {
                    Gson().toJson(response?.body())?.let { data -> listener.onOTPRequestSent(data) }
                }
            } catch (ex: Exception) {
                // requestType only labels this log line, for example "resendOTP Exception : ...".
                McLog.e("OTPReqeustServiceImpl", "$requestType Exception : ${ex?.message}")
                listener.onError(
                    "", ""
                )
                reportError(
                    apiUrl, "", "", paramas
                )
            }
        } else {
            val apiError = Utils.getApiError(response.errorBody()?.string())
            val code = apiError?.code ?: ""
            val message = apiError?.message ?: ""
            listener.onError(
                code,
                message
            )
            reportError(
                apiUrl, code, message, paramas
            )
        }
    }

    /**
     * app_id, aff_id, culture, scope, flow and transaction_key are always set. The contact value
     * is added only when otpKeyType exactly equals "email" or "phone_number" (case-sensitive), so
     * "Email" or "sms" adds no contact field.
     */
    private fun buildRequestParams(
        otpKeyType: String,
        otpKeyValue: String,
        scope: String,
        flow: String,
        transactionKey: String,
        otpCode: String = ""
    ): MutableMap<String, String> {
        val requestParams: MutableMap<String, String> = mutableMapOf()
        requestParams["app_id"] = externalDataProviders.appId
        requestParams["aff_id"] = externalDataProviders.affId
        requestParams["culture"] = externalDataProviders.locale
        requestParams["scope"] = scope
        requestParams["flow"] = flow
        requestParams["transaction_key"] = transactionKey
        if (otpKeyType.equals("email"))
            requestParams["email"] = otpKeyValue
        if (otpKeyType.equals("phone_number"))
            requestParams["phone_number"] = otpKeyValue
        // The default empty code, or a blank one such as "  ", leaves otp_code out, which is how
        // send and resend omit it.
        if (otpCode.isNotBlank()) {
            requestParams["otp_code"] = otpCode
        }
        return requestParams
    }

    /**
     * For a map with app_id, aff_id, culture, scope, flow, transaction_key and email, the
     * resulting JSON keeps only the first five keys.
     */
    private fun telemetryParams(params: Map<String, String>): String =
        Gson().toJson(params.filterKeys {
            it !in listOf("email", "phone_number", "transaction_key", "otp_code")
        })

    // telemetry
    fun reportError(apiUri: String?, errorCode: String, errorDetails: String, args: String) {
        val action = ErrorActionAnalytics(
            screenName = "OTPService",
            errorCode = errorCode,
            apiUri = apiUri ?: "",
            requestParams = args,
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = errorDetails
        )
        action.publish()
    }

    companion object {
        const val RESULT_OK = 200
    }
}
