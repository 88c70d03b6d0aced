/*
 * Keeps a periodic device-sync job registered with WorkManager and refreshes its interval from a
 * remote app config value. A credential token is fetched first, and its success callback sends the
 * config request. The parsed interval is written to onboarding preferences, and scheduling reads
 * that stored value back. syncDevice starts the asynchronous fetch and schedules straight away, so
 * the schedule may use the interval stored before the new value arrives.
 */
package com.zenrivio.onboarding.impl

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.services.AppConfigApiService
import com.zenrivio.sdk.CredentialTokenCallback
import com.zenrivio.sdkfwc.OnboardingConfig
import com.zenrivio.sdkfwc.OnboardingPreferences
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.network.BaseNetworkCallback
import com.zenrivio.stp.network.RetrofitCallbackWrapper
import com.zenrivio.stp.network.RetrofitModule
import com.zenrivio.token.CredentialTokenResponse
import com.zenrivio.token.TokenManagerImpl
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.ResponseBody
import org.json.JSONObject

class SyncDeviceImpl(context: Context) {

    var mContext: Context = context
    val TAG = "Device-Sync"
    /**
     * Serves as both the work tag and the unique work name, so cancelling by tag also stops the
     * unique periodic job enqueued below.
     */
    private val deviceSyncWorkerTag = "DeviceSyncWorker"

    /**
     * Works only through callbacks and returns before anything is stored; a token or config
     * failure is only logged and leaves the stored interval unchanged.
     */
    private fun getDeviceSyncTTL() {
        val baseUrl = OnboardingConfig.getEinstineBaseUrl(mContext)
        // The app config endpoint carries the placeholder for the requested key
        val url =
            String.format(
                baseUrl + OnboardingConfig.getAppConfigEndPoint(mContext),
                ("DEVICE_SYNC_TTL")
            )
        McLog.d(TAG, "config API Url: $url")
        val appConfigService = RetrofitModule.getRetrofit(baseUrl)
            .create(AppConfigApiService::class.java)
        val agentSource = OnboardingConfig.getAgentSource(mContext)
        val tokenManager = TokenManagerImpl()
        val credentialTokenCallback = object : CredentialTokenCallback<CredentialTokenResponse> {
            override fun onSuccess(credentialTokenResponse: CredentialTokenResponse) {
                McLog.d(TAG, "CC Token: ${credentialTokenResponse.credentialToken}")
                val call = appConfigService.getAppConfigForDeviceSync(
                    url, RetrofitModule.getToken(
                        credentialTokenResponse.credentialToken, true
                    ), "2.1.2.689", agentSource, OnboardingConfig.getDefaultChannelCode(mContext)
                )
                call.enqueue(
                    RetrofitCallbackWrapper(
                        object :
                            BaseNetworkCallback<ResponseBody>() {
                            override fun onSuccess(
                                t: ResponseBody, response: Headers, data: ReportAnalytics?
                            ) {
                                McLog.d(TAG, "config value: $t")
                                // string() reads the body stream, so the body is consumed here; a
                                // body that is not JSON makes the JSONObject constructor throw
                                // inside this callback.
                                val jsonObject = JSONObject(t.string())
                                val device_sync_ttl = jsonObject.optString("DEVICE_SYNC_TTL")
                                McLog.d(TAG, "device_sync_ttl value : $device_sync_ttl")
                                // The interval is kept as text and later parsed with toLong in
                                // scheduleDeviceSync, so "30" becomes 30 minutes.
                                OnboardingPreferences.setDeviceSyncIntervalInMinutes(
                                    mContext, device_sync_ttl
                                )
                            }

                            override fun onFailure(error: Error, data: ReportAnalytics?) {
                                McLog.d(TAG, "getconfig Fail-$error")
                            }
                        })
                )
            }

            override fun onFailure(error: Error, data: ReportAnalytics?) {
                McLog.d(TAG, "CC Token Failed: " + error.message)
            }
        }
        tokenManager.getCCToken(mContext, credentialTokenCallback)
    }

    fun cancelWorkManager(context: Context){
        WorkManager.getInstance(context).cancelAllWorkByTag(deviceSyncWorkerTag)
    }

    fun scheduleDeviceSync(context: Context) {
        McLog.d(TAG, "Scheduling..")
        // A missing stored value throws on !!, and text that is not a whole number makes toLong
        // throw NumberFormatException.
        val configuredSyncInterval =
            OnboardingPreferences.getDeviceSyncIntervalInMinutes(context)!!.toLong()
        // The initial delay equals the period, so with 30 stored the first run comes about 30
        // minutes after enqueueing and then repeats every 30 minutes; WorkManager raises periods
        // below its 15-minute minimum to that minimum.
        val deviceSyncWorker =
            PeriodicWorkRequest.Builder(
                DeviceSyncWorker::class.java,
                configuredSyncInterval, TimeUnit.MINUTES
            ).addTag(deviceSyncWorkerTag)
                .setInitialDelay(
                    configuredSyncInterval, TimeUnit.MINUTES
                )
                .build()
        // UPDATE keeps an already enqueued job under this name and applies the new interval to it
        // rather than adding a second job.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            deviceSyncWorkerTag,
            ExistingPeriodicWorkPolicy.UPDATE, deviceSyncWorker
        )
    }

    fun syncDevice() {
        getDeviceSyncTTL()
        scheduleDeviceSync(mContext)
    }
}
