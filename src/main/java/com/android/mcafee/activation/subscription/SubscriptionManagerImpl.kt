/*
 * Fetches the user's subscription record from the cloud service, stores it, and reacts to changes
 * in provision id and auto-renewal flag by publishing bus events and updating stored flags. Both
 * entry points, syncSubscription and the scheduled execute, lead to fetchSubscriptionDetails,
 * which enqueues an asynchronous API call. A response that carries subscription info is saved as
 * JSON, then provision id and auto-renewal flag are compared, listeners are notified, the next
 * refresh is scheduled and success analytics are sent. Every other outcome goes through
 * notifySyncFailure. The old provision id must be read before the stored data is overwritten,
 * because syncProvisionId reads the new id back from subscription.
 */
package com.android.mcafee.activation.subscription

import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.activation.subscription.cloudservice.ResponseModel
import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncFailed
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncProgress
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncSuccess
import com.android.mcafee.common.event.SubscriptionVPNRestart
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.usermanagement.analytics.SubscriptionAnalyticsEvents
import com.android.mcafee.util.SubscriptionUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import okhttp3.HttpUrl
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves both on-demand syncs through SubscriptionManager and periodic runs through
 * ScheduledRefresh; each fetch hands this instance to a ScheduledRefreshHandler so that the next
 * run calls execute again.
 */
class SubscriptionManagerImpl (mService: SubscriptionApi, mExternalDataProvider: ExternalDataProvider,
                               mSubscription: Subscription, mLedgerManager: LedgerManager): SubscriptionManager, ScheduledRefresh {
    private val apiService = mService
    private val externalDataProvider = mExternalDataProvider
    private val subscription = mSubscription
    private val ledgerManager = mLedgerManager


    companion object {
        /**
         * Values compared against SubscriptionData.autoRenewalFlag in updateAutoRenewalState.
         */
        const val AR_FLAG = "No_Stopped";
        const val AR_FLAG_NO_DISABLED = "No_Disabled";
        const val AR_DEFAULT_FLAG = "DefaultAutoRenewal";
        const val AR_PARTNER_SERVICE = "PartnerService";
    }

    /**
     * Compare the old auto-renewal flag vs the new auto-renewal flag
     *  1. IF old flag was No_Stopped & new flag is DefaultAutoRenewal on an active sub, then set the
     *     bottom sheet flag and sync the product features if the sub has not transitioned
     *  2. In case of ProvisionId Change OR Auto renewal Change, then we trigger VPN Restart Events
     */
    private fun updateAutoRenewalState(newSubData: SubscriptionData, isProvisionIdChanged:Boolean) {
        val currentAutoRenewalFlag: String = newSubData.autoRenewalFlag
        val prevAutoRenewalFlag: String? = externalDataProvider.getAutoRenewalFlag()

        McLog.d(
            "SubscriptionManagerImpl",
            " currentARFlag = $currentAutoRenewalFlag," +
                    " prevARFlag = $prevAutoRenewalFlag"
        )

        // With no previous flag stored, the method does nothing, so no VPN event is sent and the
        // current flag is not stored on this path.
        if (prevAutoRenewalFlag != null) {
            var hasARChanged: String? = null

            // The block runs on either a flag difference or a provision id change; for example,
            // prev "No_Stopped", current "No_Stopped" and a changed id still publish a VPN restart
            // with true and rewrite the same flag.
            if (prevAutoRenewalFlag != currentAutoRenewalFlag || isProvisionIdChanged == true) {
                hasARChanged = prevAutoRenewalFlag
            }

            if (hasARChanged != null) {
                publishVPNRestartEvent(isProvisionIdChanged)

                val isActiveState = (newSubData.subStatus == "Paid-Active")
                //Auto-renew triggered for stopped sub and we are interested only in active sub state
                if ((prevAutoRenewalFlag == AR_FLAG) && (currentAutoRenewalFlag == AR_DEFAULT_FLAG)
                        && isActiveState) {
                    externalDataProvider.setSubSuccessBottomSheetFlag(true)
                    if (newSubData.hasSubTransitioned == false) {
                        Command.publish(SyncProductFeaturesEvent())
                    }
                }
                // The status flag is true only for a new "No_Stopped"; the VPN reset info shows
                // only for "No_Disabled" on a "Paid-Active" subscription.
                externalDataProvider.setSubStatusFlag(currentAutoRenewalFlag == AR_FLAG)
                externalDataProvider.showVPNResetDataInfo((currentAutoRenewalFlag == AR_FLAG_NO_DISABLED
                        && isActiveState))
                //Update the new Auto-renewal flag into storage
                externalDataProvider.setAutoRenewalFlag(currentAutoRenewalFlag)
            }
        }
    }

    private fun syncProvisionId(oldProvisionId: String?, newSubData: SubscriptionData) {
        // Called after the stored data was replaced, so this reads the freshly saved id, or ""
        // when there is no data; a transitioned subscription uses its destination id instead.
        var newProvisionId: String = subscription.getSubscriptionData()?.provisionId ?: ""
        if (newSubData.hasSubTransitioned == true) {
            newProvisionId = newSubData.destinationProvisionId
        }
        McLog.d("SubscriptionManagerImpl", "oldProvisionId=" + oldProvisionId
                + ", newProvisionId=" + newProvisionId)

        val isProvisionIdChanged: Boolean = updateProvisionIdIfChanged(oldProvisionId, newProvisionId)
        updateAutoRenewalState(newSubData, isProvisionIdChanged)
    }

    private fun updateProvisionIdIfChanged(oldProvisionId: String?, newProvisionId: String): Boolean {
        // Example: old "" and new "abc" count as changed, so the id is stored and sent as the
        // user_provision_id analytics attribute; "" against "" is unchanged.
        val isChanged = oldProvisionId != newProvisionId

        if (isChanged) {
            externalDataProvider.setProvisionId(newProvisionId)
            val userAttributes = hashMapOf<String, Any>()
            userAttributes["userAttribute"] = ""
            userAttributes["user_provision_id"] = newProvisionId
            Command.publish(SendAnalyticsEvent(userAttributes))
        }
        return isChanged
    }

    /**
     * Sends the sync analytics event with outcome "failure" and the error text, which is either
     * "Empty Data" or the HTTP error body.
     */
    private fun publishSyncFailureEvent(errorResponse: String){
        val event: SubscriptionAnalyticsEvents =
            SubscriptionAnalyticsEvents(
                null,
                "pps_user_subscription_sync",
                "pps_user_subscription_sync",
                null,
                null,
                "home",//screenName
                0,
                "failure",
                "",
                "",
                "",
                errorResponse,
                "failure")
        event.publish()
    }

    private fun publishSyncSuccessEvent(data: SubscriptionData) {
        try {
            // The conversions read the raw values as strings; any exception is only logged, so an
            // analytics problem cannot undo a sync that has already been stored and reported.
            val totalTrialDays =
                SubscriptionUtils.getTotalTrialPeriodDays(data.subLength.toString())
            val timeToExpiryInDays =
                SubscriptionUtils.getTimeToExpiryInDays(data.timeToExpiryInSeconds.toString())
            val event: SubscriptionAnalyticsEvents =
                SubscriptionAnalyticsEvents(
                    null,
                    "pps_user_subscription_sync",
                    "pps_user_subscription_sync",
                    null,
                    null,
                    "home",//screenName
                    0,
                    "success",
                    "",
                    totalTrialDays.toString(),
                    timeToExpiryInDays.toString(),
                    "success",
                    "success")
            event.publish()
        } catch (e: Exception) {
            McLog.d("SubscriptionManagerImpl", e.message.toString())
        }
    }

    private fun publishVPNRestartEvent(isProvisionIdChanged: Boolean) {
        McLog.d("SubscriptionManagerImpl", "publishVPNEvents() isProvisionIdChanged : $isProvisionIdChanged")
        Command.publish(SubscriptionVPNRestart(isProvisionIdChanged))
    }

    /**
     * Fans one failure out to the event bus, the optional listener and error analytics; a null
     * partner id or URL is reported as "".
     */
    private fun notifySyncFailure(
        syncListener: ScheduledRefresh.OnSyncListener?,
        response: String,
        errorMessage: String,
        mAppID: String,
        mPartnerID: String?,
        uri: String?
    ) {
        Command.publish(EventSubscriptionSyncFailed(response, errorMessage))
        syncListener?.onSyncFailed(response, errorMessage)

        ErrorActionAnalytics(
            "api_request",
            "subscription",
            response,
            uri ?: "",
            mPartnerID ?: "",
            ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage
        ).publish()
    }

    private fun scheduleNextRefresh(data: ResponseModel, handler: ScheduledRefreshHandler) {
        // The TTL is in seconds; zero or a negative value falls back to 86400 seconds, and the
        // handler gets milliseconds, so a TTL of 3600 schedules 3,600,000.
        val timeToRefresh: Long = if (data.featureTtlInSeconds > 0)
                data.featureTtlInSeconds
        else
            86400L
        // Set next time to call the service
        handler.schedule(timeToRefresh * 1000)
    }

    private fun fetchSubscriptionDetails(
        syncListener: ScheduledRefresh.OnSyncListener?,
        silent: Boolean
    ) {
        // A new handler is made for each fetch, but only the success path uses it, so a failed
        // fetch schedules no further refresh from here.
        val handler = ScheduledRefreshHandler(this, ledgerManager)
        McLog.d("SubscriptionManagerImpl", "Syncing Subscription")
        // Progress is reported before the request is queued, so listeners see progress even if the
        // call later fails.
        Command.publish(EventSubscriptionSyncProgress())
        syncListener?.onSyncProgress()

        // The app id is both the request argument and the id passed to failure reporting.
        val emailSSOToken = externalDataProvider.getAppID()
        val callback = object : Callback<ResponseModel> {

            override fun onResponse(
                call: Call<ResponseModel>,
                response: Response<ResponseModel>
            ) {
                var errorResponse = ""
                val responseCode = response.code()
                // Success needs a 2xx code, a non-null body and non-null subscriptionInfo; a 2xx
                // without both becomes the "Empty Data" failure.
                if (response.isSuccessful) {
                    val respData = response.body()
                    McLog.d("SubscriptionManagerImpl", "SubscriptionManagerImpl onResponse START\n\"$respData\"")
                    if (respData != null) {
                        val subData = respData.subscriptionInfo
                        McLog.d("SubscriptionManagerImpl", "SubscriptionData: $subData")
                        if (subData != null){
                            // Captured before updateSubscriptionData so the comparison in
                            // syncProvisionId sees the pre-sync id, with "" for no earlier data.
                            val oldProvisionId: String = subscription.getSubscriptionData()?.provisionId ?: ""
                            subscription.updateSubscriptionData(Gson().toJson(subData))
                            syncProvisionId(oldProvisionId, subData)
                            Command.publish(EventSubscriptionSyncSuccess(silent))
                            syncListener?.onSyncSuccess()
                            // Schedule the next refresh
                            scheduleNextRefresh(respData, handler)
                            //Publish the successEvent
                            publishSyncSuccessEvent(subData)
                            // Returning here keeps the success path from falling through into the
                            // failure handling below.
                            return
                        }
                    }
                    errorResponse = "Empty Data"
                }

                //Failure
                val responseCodeString = responseCode.toString()
                // Only a non-2xx response reaches this with an empty message; its error body text
                // is used, or "" when there is none.
                if (errorResponse.isEmpty()) {
                    errorResponse = response.errorBody()?.string() ?: ""
                }
                McLog.d("SubscriptionManagerImpl", "onResponse:Subscription failed code:" + responseCodeString + " error: " + errorResponse)
                //Publish the failureEvent
                publishSyncFailureEvent(errorResponse)

                // The request URL is reported to error analytics so the failing endpoint can be
                // identified.
                val url:  HttpUrl? = call.request().url
                notifySyncFailure(
                    syncListener,
                    responseCodeString,
                    errorResponse,
                    emailSSOToken,
                    null,
                    url?.toString()
                )
        }

        // Covers requests that produced no HTTP response; it reports an empty code with "Internet
        // Failure" and, unlike onResponse, sends no sync failure analytics event.
        override fun onFailure(call: Call<ResponseModel>, t: Throwable) {

            McLog.d("SubscriptionManagerImpl", "onFailure: Subscription Detail failed Throwable: $t")
            val url:  HttpUrl? = call.request().url
            notifySyncFailure(
                syncListener, "", "Internet Failure",
                emailSSOToken, null, url?.toString()
            )
        }

    }
    // The call runs asynchronously, so this method returns at once and all results arrive through
    // the callback above.
    apiService.getSubscriptionDetails(emailSSOToken).enqueue(callback)
}

/**
 * Fixed key "subscriptioninfo" required by the ScheduledRefresh interface.
 */
override val notificationKey: String
get() {
    return "subscriptioninfo"
}

override fun execute(listener: ScheduledRefresh.OnSyncListener) {
    // Only an authenticated ledger state triggers a network fetch; otherwise success is reported
    // so the scheduled run completes without calling the API.
    if (ledgerManager.isStatePresent("user_authenticated")) {
        // fetch subscription details
        fetchSubscriptionDetails(listener, false)
    } else {
        // its wrong invocation so complete this scheduler
        McLog.d(
            "SubscriptionManagerImpl",
            "User not authenticated so its wrong invocations so complete this scheduler"
        )
        listener.onSyncSuccess()
    }
}

/**
 * On-demand sync; silent only reaches the EventSubscriptionSyncSuccess event and does not change
 * the request or the failure handling.
 */
override fun syncSubscription(listener: ScheduledRefresh.OnSyncListener?, silent: Boolean) {
    fetchSubscriptionDetails(listener, silent)
}
}
