/*
 * Runs as a WorkManager background job that re-sends this device's record to the enrollment
 * service and then books the next run. doWork asks TokenManagerImpl for a credential token and
 * builds the device call with it. enqueueDeviceCall's callbacks then send a device-enroll
 * analytics event tagged background_flow. The next sync is scheduled through SyncDeviceImpl
 * without waiting for the token or the network call.
 */
package com.zenrivio.onboarding.impl

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.services.OnboardApiServiceHelper
import com.zenrivio.sdk.CredentialTokenCallback
import com.zenrivio.std.SDKAnalyticsEvents
import com.zenrivio.stp.exception.Error
import com.zenrivio.stp.exception.ReportAnalytics
import com.zenrivio.stp.network.BaseNetworkCallback
import com.zenrivio.stp.network.RetrofitCallbackWrapper
import com.zenrivio.stp.storage.SdkStateManager
import com.zenrivio.token.CredentialTokenResponse
import com.zenrivio.token.TokenManagerImpl
import okhttp3.Headers
import retrofit2.Call

class DeviceSyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val TAG = "Device-SyncWorker"
    /**
     * Flow label on every device-enroll event from this worker, which keeps them apart from the
     * initialization_flow and enrollment_flow events sent by OnboardingImpl.
     */
    private val BACKGROUND_FLOW="background_flow"

    override fun doWork(): Result {
        McLog.d(TAG, "Performing device sync task")
        //refresh device
        val tokenManagerImpl: TokenManagerImpl  = TokenManagerImpl()
        // A token failure is only logged, so no device call is made and nothing is retried here.
        tokenManagerImpl.getCCToken(applicationContext, object : CredentialTokenCallback<CredentialTokenResponse> {
            override fun onSuccess(result: CredentialTokenResponse) {
                val ccToken = result.credentialToken
                // With a null token deviceApiService stays null, and enqueueDeviceCall then does
                // nothing.
                val deviceApiService = ccToken?.let {
                    OnboardApiServiceHelper(
                        applicationContext
                    ).getDeviceEnrollApiService(it,true)
                }

                enqueueDeviceCall(applicationContext, deviceApiService)
            }

            override fun onFailure(error: Error, data: ReportAnalytics?) {

                McLog.d(TAG, "CC Token Failed: " + error.message)
            }
        })

        // Runs right after the token request is started, so the next sync is booked whatever the
        // token or device call outcome.
        SyncDeviceImpl(applicationContext).scheduleDeviceSync(applicationContext)
        // The result never depends on the token or device call, so WorkManager sees success even
        // when the sync fails.
        return Result.success()
    }


    private fun <T> enqueueDeviceCall(
        context: Context,
        call: Call<T>?,
    ) {
        // A null call is skipped with no callback and no analytics.
        call?.enqueue(RetrofitCallbackWrapper(object : BaseNetworkCallback<T>() {
            override fun onSuccessWithNoContent(headers: Headers) {
                McLog.d(TAG, "Device update sync successful")
                McLog.d(TAG, "Correlation ID: ${headers["x-correlation-id"]}")
                // A success event is sent only when a device ref id is stored and the response
                // carries an x-correlation-id header; otherwise only the log records the success.
                if(!SdkStateManager.getDeviceRefId().isNullOrEmpty()) {
                    headers["x-correlation-id"]?.let { correlationID ->
                        SDKAnalyticsEvents.reportDeviceEnroll(
                            context, "success", "success",
                            SdkStateManager.getDeviceRefId(),
                            correlationID,BACKGROUND_FLOW
                        )
                    }
                }
            }

            override fun onFailure(error: Error, data: ReportAnalytics?) {
                McLog.d(TAG, "Device update sync failed: ${error.message}")

                // Missing values fall back to na so the failure event is always sent. The message
                // prefers the analytics text from data over the bare error message.
                val deviceRefID = if(!SdkStateManager.getDeviceRefId().isNullOrEmpty())
                    SdkStateManager.getDeviceRefId() else "na"
                val finalmsg = data?.createMessage() ?: error.message
                val correlationId = data?.correlationID ?: "na"
                McLog.d(TAG, "Report analytics final message for device enrollment failure: $finalmsg & correlationID: $correlationId")
                SDKAnalyticsEvents.reportDeviceEnroll(
                    context, "failure", finalmsg,deviceRefID,
                    correlationId,BACKGROUND_FLOW
                )
            }
        }))
    }

}
