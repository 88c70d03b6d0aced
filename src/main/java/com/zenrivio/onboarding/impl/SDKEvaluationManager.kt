/*
 * Decides whether the SDK's evaluation license has expired and returns true or false through
 * Callback<Boolean>. getSDKEvaluationConfig builds the app-config URL from OnboardingConfig,
 * fetches a credential token and requests the config. isExpired then compares the config's
 * license_limit_date with the server's Date header. An expired license also sends a failure
 * initialization event. Token, network and date-parsing failures all reach the callback as
 * INITIALIZATION_ERROR with a tag naming the step.
 */
package com.zenrivio.onboarding.impl

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.services.AppConfigApiService
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.CredentialTokenCallback
import com.zenrivio.sdkfwc.OnboardingConfig
import com.zenrivio.std.SDKAnalyticsEvents
import com.zenrivio.stp.debug.Tracer
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.network.BaseNetworkCallback
import com.zenrivio.stp.network.RetrofitCallbackWrapper
import com.zenrivio.stp.network.RetrofitModule
import com.zenrivio.token.CredentialTokenResponse
import com.zenrivio.token.TokenManagerImpl
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import okhttp3.Headers
import okhttp3.ResponseBody
import org.json.JSONObject

object SDKEvaluationManager {

    const val TAG ="SDKEvaluationManager"

    fun getSDKEvaluationConfig(mContext: Context, callback: Callback<Boolean>) {
        val baseUrl = OnboardingConfig.getEinstineBaseUrl(mContext)
        val endPoint = OnboardingConfig.getAppConfigEndPoint(mContext)
        var strUrl = baseUrl + endPoint

        val agentSource = OnboardingConfig.getAgentSource(mContext)
        // String.format fills the placeholders in the joined base URL and endpoint with
        // SDK_EVAL_CONFIG; extra arguments are ignored when there is no placeholder.
        strUrl = strUrl.format("SDK_EVAL_CONFIG")
        Tracer.d(TAG, "config API Url: $strUrl")

        // The service is built on the base URL before the token is fetched, and the full formatted
        // URL is passed to the request itself.
        val appConfigService = RetrofitModule.getRetrofit(baseUrl).create(AppConfigApiService::class.java)

        val tokenManagerImpl: TokenManagerImpl  = TokenManagerImpl()
        tokenManagerImpl.getCCToken(mContext, object : CredentialTokenCallback<CredentialTokenResponse> {
            override fun onSuccess(result: CredentialTokenResponse) {
                Tracer.d(TAG, "CC Token received")
                val ccToken = result.credentialToken
                val token: String = RetrofitModule.getToken(ccToken, true)

                appConfigService.getAppConfigForSDKEvaluation(strUrl, token, "2.1.2.689", agentSource, mContext.getPackageName())
                    .enqueue(RetrofitCallbackWrapper(object : BaseNetworkCallback<ResponseBody>() {
                        override fun onSuccess(responseBody: ResponseBody, headers: Headers, reportAnalytics: ReportAnalytics?) {
                            McLog.d(TAG, "config value: $responseBody")
                            McLog.d(TAG, " headers " + headers + " " + headers.names())
                            val headerDate = headers["Date"]

                            val jsonObject = JSONObject(responseBody.string())

                            val expiryDateStr = jsonObject.optString("license_limit_date")
                            McLog.d(TAG, "expiry date: $expiryDateStr")
                            // A null result means a date could not be parsed, and it is handled
                            // like a network failure through handleFailure.
                            val isExpired = isExpired(headerDate, expiryDateStr)
                            if(isExpired != null) {
                                sendAnalytics(isExpired, reportAnalytics)
                                callback.onSuccess(isExpired)
                            }else{
                                handleFailure(reportAnalytics)
                            }
                        }

                        // Only an expired license sends an event; a valid one just returns false
                        // to the callback.
                        private fun sendAnalytics(isExpired:Boolean, data: ReportAnalytics?) {
                            if(isExpired) {
                                val correlationId: String = data?.correlationID ?: "na"
                                McLog.d(TAG, "Correlation ID: $correlationId")

                                SDKAnalyticsEvents.reportSDKInitialization(
                                    mContext, "failure", "Evaluation License Expired",
                                    correlationId
                                )
                            }
                        }

                        // When data is present, the analytics message for the error code is
                        // appended directly to the error message, with no separator.
                        private fun sendAnalytics(error: Error, data: ReportAnalytics?) {
                            var errMsg: String = error.message
                            val correlationId: String = data?.correlationID ?: "na"
                            if (data != null) {
                                val reportMessage: String? = data.createMessage(error.code)
                                McLog.d(TAG, "Report analytics: $reportMessage")
                                errMsg += reportMessage
                            } else {
                                McLog.d(TAG, "Report analytics: data is null")
                            }
                            McLog.d(
                                TAG, "Report analytics final message: $errMsg")
                            SDKAnalyticsEvents.reportSDKInitialization(
                                mContext, "failure", errMsg,
                                correlationId
                            )
                        }

                        // Network failures and unparseable dates share this path: the same
                        // INITIALIZATION_ERROR tagged Evaluation Config goes to analytics and then
                        // to the callback.
                        private fun handleFailure(data: ReportAnalytics?) {
                            val finalError = Error.updateError(
                                Error.INITIALIZATION_ERROR,
                                "Evaluation Config")
                            sendAnalytics(finalError, data)
                            callback.onFailure(finalError)
                        }

                        override fun onFailure(error: Error, data: ReportAnalytics?) {

                            McLog.d(TAG, "getconfig Fail-$error")
                            handleFailure(data)
                        }
                    }))
            }
            // Reads both times as RFC 1123 HTTP dates. A missing or malformed Date header falls
            // back to the device's local clock, while a missing or malformed expiry returns null.
            // Equal times count as not expired, because isAfter is strict.
            fun isExpired(serverTime: String?, expiryTime: String): Boolean? {
                var currentTime = LocalDateTime.now() // Default to local time
                try{
                    currentTime = LocalDateTime.parse(serverTime, DateTimeFormatter.RFC_1123_DATE_TIME)
                }catch (e:Exception){
                    Tracer.e(TAG, "Error in parsing server date $serverTime")
                }
                try {
                    // expected format: RFC 1123 (HTTP date)
                    val expiry = LocalDateTime.parse(expiryTime, DateTimeFormatter.RFC_1123_DATE_TIME) //DateTimeFormatter.RFC_1123_DATE_TIME parses HTTP-style dates
                    Tracer.d(TAG, "isExpired() current date:$currentTime  expiry date: $expiry")
                    return currentTime.isAfter(expiry)
                }catch (e:Exception){
                    Tracer.e(TAG, "Error in parsing license expiry date $expiryTime")
                }
                return null
            }

            // A token failure sends no analytics and reports INITIALIZATION_ERROR tagged License
            // Expiry Check CCToken.
            override fun onFailure(error: Error, data: ReportAnalytics?) {
                Tracer.d(TAG, "CC Token Failed: " + error.message)
                val finalError = Error.updateError(Error.INITIALIZATION_ERROR,
                    "License Expiry Check CCToken")
                callback.onFailure(finalError)
            }
        })
    }
}
