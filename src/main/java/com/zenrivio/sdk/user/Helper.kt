/*
 * Gathers user-facing SDK calls: a breach-count scan limited by a per-asset-type one-time-scan
 * counter, a keycard URL fetch using the stored access token, a token refresh through onboarding,
 * and starting or stopping the refresh timer with the app's foreground state. Each passes its
 * result to the caller's Callback. The breach path reports telemetry on success, and the keycard
 * path reports it on both success and failure.
 */
package com.zenrivio.sdk.user

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.dwm.core.DWMService
import com.zenrivio.dwm.data.asset.AssetType
import com.zenrivio.dwm.impl.DwmServiceImpl
import com.zenrivio.dwm.report.DWMTelemetry
import com.zenrivio.dwm.sdkfwc.DwmConfig
import com.zenrivio.onboarding.impl.OnboardingDelegate
import com.zenrivio.onboarding.impl.TokenRefreshListener
import com.zenrivio.sdk.Callback
import com.zenrivio.sdk.user.services.KeycardAPIService
import com.zenrivio.sdk.user.services.KeycardResponse
import com.zenrivio.sdkfwc.HubConfig
import com.zenrivio.std.SDKAnalyticsEvents
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.network.BaseNetworkCallback
import com.zenrivio.stp.network.RetrofitCallbackWrapper
import com.zenrivio.stp.network.RetrofitModule
import com.zenrivio.stp.storage.SdkStateManager
import com.zenrivio.token.TokenManagerImpl
import com.zenrivio.token.TokenUtils
import okhttp3.Headers
import retrofit2.Call

object Helper {
    const val TAG = "UserHelper"

    fun getBreachCount(context: Context, assetType: AssetType, assetValue: String, callback: Callback<Int>) {
        // Only EMAIL and PHONE assets are scanned; any other type fails at once with
        // DWM_ASSET_NOT_SUPPORTED.
        if (assetType != AssetType.EMAIL && assetType != AssetType.PHONE) {
            callback.onFailure(Error.DWM_ASSET_NOT_SUPPORTED)
            return
        }

        // When no DWM service is available, the method returns without calling callback.
        val dwmService: DWMService = DwmServiceImpl.getInstance(context) ?: return
        val onDwmCallback: Callback<Int> = object : Callback<Int> {
            override fun onSuccess(count: Int) {
                // The counter is read again when the result arrives and lowered by one only after
                // a successful scan; for example, 3 left becomes 2. A failed scan leaves it
                // unchanged.
                val oneTimeScanLeft = DwmConfig.getOneTimeScanValue(context, assetType)
                McLog.d(TAG, "oneTimeScanValue: $oneTimeScanLeft and assettype: $assetType ")
                DwmConfig.setOneTimeScanValue(context, assetType, oneTimeScanLeft - 1)
                callback.onSuccess(count)
                DWMTelemetry.reportDWMOneTimeScan(context,assetValue,"success","success")
            }

            override fun onFailure(error: Error) {
                callback.onFailure(error)
            }
        }

        val oneTimeScanLeft = DwmConfig.getOneTimeScanValue(context, assetType)
        McLog.d(TAG, "oneTimeScanValue: $oneTimeScanLeft and assettype: $assetType ")
        // A count of zero or below blocks the scan with DWM_MAX_SCAN_REACHED; the decrement itself
        // happens later, in onDwmCallback.
        if (oneTimeScanLeft > 0) {
            dwmService.getBreachCount(context, assetType, assetValue, onDwmCallback)
        } else {
            callback.onFailure(Error.DWM_MAX_SCAN_REACHED)
        }
    }

    fun getKeycardURL(context: Context, callback: Callback<String>) {
        val keycardBaseUrl = HubConfig.getEinstineBaseUrl(context)
        val keycardEndpoint = HubConfig.getKeyCardEndpoint(context)
        val endPoint = keycardBaseUrl + keycardEndpoint
        // The joined base URL and endpoint act as a format pattern, and String.format substitutes
        // the culture code into it.
        val url: String = String.format(endPoint, SdkStateManager.getCultureCode())


        val accessToken = TokenManagerImpl().getAccessToken()
        // A null or empty token fails with INVALID_TOKEN before any request is built.
        if (accessToken == null || accessToken.isEmpty()){
            callback.onFailure(Error.INVALID_TOKEN)
            return
        }

        // Retrofit is built on the base URL alone, while the full formatted url is passed to
        // getKeycardUrl for each call.
        var keycardAPIService: KeycardAPIService = RetrofitModule.getRetrofit(keycardBaseUrl)
          .create(KeycardAPIService::class.java)
        var keycardResponseCall: Call<KeycardResponse>? = null

        val source = HubConfig.getAgentSource(context)
        if (accessToken != null) {
            // If getToken returns null, no call is created and the enqueue below is skipped, so
            // callback receives neither result.
            val token: String? = RetrofitModule.getToken(accessToken, true)
            if (token != null) {
                keycardResponseCall = keycardAPIService.getKeycardUrl(url, token, source)
            }

        }

        keycardResponseCall?.enqueue(RetrofitCallbackWrapper(object :
          BaseNetworkCallback<KeycardResponse>() {
            override fun onSuccess(
              keycardRes: KeycardResponse,
              headers: Headers,
              reportAnalytics: ReportAnalytics?
            ) {
                // A response without keycardUrl fails with BAD_RESPONSE and is not reported to
                // analytics.
                if (keycardRes.keycardUrl == null)
                    callback.onFailure(Error.BAD_RESPONSE)
                else{
                    SDKAnalyticsEvents.reportSTPKeycardURL(context,"success", "success",keycardRes.keycardUrl)
                    callback.onSuccess(keycardRes.keycardUrl)
                }
            }

            override fun onFailure(error: Error, data: ReportAnalytics?) {
                // Failures report the error message, with "na" in place of a URL.
                SDKAnalyticsEvents.reportSTPKeycardURL(context,"failure",error.message, "na")
                callback.onFailure(error)
            }
        }))
    }

    fun refreshToken(context: Context, token: String?, callback: Callback<Boolean>) {
        var delegate = OnboardingDelegate(context)
        // Listener success maps to true, and failures pass the onboarding error through unchanged.
        delegate?.tokenRefreshApi(context, token, object : TokenRefreshListener {
            override fun onSuccess() {
                callback.onSuccess(true)
            }

            override fun onFailure(error: Error, reportAnalytics: ReportAnalytics?) {
                callback.onFailure(error)
            }
        })
    }

    fun updateAppState(context: Context, isForeground: Boolean) {
        McLog.d(TAG, "isForeground $isForeground")
        // Coming to the foreground schedules the token refresh timer, and going to the background
        // cancels it.
        if(isForeground)
            TokenUtils.scheduleRefreshTokenTimer(context)
        else
            TokenUtils.cancelRefreshTimer(context)
    }

}
