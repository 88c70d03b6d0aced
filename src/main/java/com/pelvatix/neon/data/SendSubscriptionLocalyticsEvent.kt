/*
 * Reports the user's DS subscription state once terms are accepted. It reads the shared NeonUser
 * profile and subscription list and caches IDS and premium flags in LocalDataStore. For eligible
 * customers it then sends a status-summary feed update plus two Localytics events. The whole flow
 * runs in one suspend invoke, so callers use the object like a function.
 */
package com.pelvatix.neon.data

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.events.DsRegistrationStatus
import com.pelvatix.uafinfra.tpdApis.model.events.EventDSStatusSummary
import com.pelvatix.uafinfra.tpdApis.model.events.IsDigitalSecureActive
import com.pelvatix.uafinfra.tpdApis.model.events.UpdateFeedType
import com.pelvatix.uafinfra.tpdApis.utils.Utils

object SendSubscriptionLocalyticsEvent {

    suspend operator fun invoke() {
        // Exits with no side effects when there is no profile or no completed-steps record, so
        // nothing is cached or reported.
        if (NeonUser.neonUserProfileModel == null || NeonUser.neonUserProfileModel!!.completedSteps == null) {
            return
        }

        val termsAccepted =
            if (NeonUser.neonUserProfileModel?.completedSteps != null && NeonUser.neonUserProfileModel!!.completedSteps!!.termsAccepted != null) {
                NeonUser.neonUserProfileModel!!.completedSteps!!.termsAccepted
            } else {
                null
            }
        if (termsAccepted == null) {
            return
        }
        // Only an explicit false stops here; a null status passes through to caching and
        // reporting.
        if (NeonUser.neonUserProfileModel?.completedSteps?.termsAccepted?.status == false) {
            return
        }

        // Any of SNP, PREMIUM_DS or BASIC_DS marks it active, and only PREMIUM_DS also marks paid;
        // for example [BASIC_DS, IDS] gives active and basic, while other types change nothing.
        var isDigitalSecureActive = false
        // true when a paid (premium) subscription is present
        var dsRegistrationStatus = false
        for (s in NeonUser.subscriptionTypes) {
            when (s) {
                NeonUser.SubscriptionType.SNP -> {
                    isDigitalSecureActive = true
                }
                NeonUser.SubscriptionType.PREMIUM_DS -> {
                    isDigitalSecureActive = true
                    dsRegistrationStatus = true
                }
                NeonUser.SubscriptionType.BASIC_DS -> {
                    isDigitalSecureActive = true
                }
                else -> {}
            }
        }

        // These flags are written before the eligibility check, so they are refreshed even for
        // customers who get no feed update or events.
        if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.IDS)) {
            LocalDataStore.getInstance(NeonApplication.appContext).setBoolean("IDS_SUB_LAST_KNOWN", true)
        } else {
            LocalDataStore.getInstance(NeonApplication.appContext).setBoolean("IDS_SUB_LAST_KNOWN", false)
        }

        // Here SNP counts as premium, unlike the paid flag set in the loop above.
        if (NeonUser.subscriptionTypes.contains(NeonUser.SubscriptionType.PREMIUM_DS) || NeonUser.subscriptionTypes.contains(
                NeonUser.SubscriptionType.SNP
            )
        ) {
            LocalDataStore.getInstance(NeonApplication.appContext).setBoolean("PREMIUM_DS_SUB_LAST_KNOWN", true)
        } else {
            LocalDataStore.getInstance(NeonApplication.appContext).setBoolean(
                "PREMIUM_DS_SUB_LAST_KNOWN",
                false
            )
        }

        if (!NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) return

        // The feed sends ACTIVATED as a fixed value; only the registration status, PAID or BASIC,
        // follows the subscriptions, and the completion callback ignores its result.
        UnifiedInfraServicesImpl.getInstance().updateFeeds(
            NeonUser.deviceId,
            UpdateFeedType.EVENT_DS_STATUS_SUMMARY,
                EventDSStatusSummary(
                    if (dsRegistrationStatus) DsRegistrationStatus.PAID
                    else DsRegistrationStatus.BASIC, IsDigitalSecureActive.ACTIVATED
                ),
            { _: ApiCompletion ->
                // the completion result is not used
            }
        )

        // Unlike the feed, this event reports Not Activated when no SNP, PREMIUM_DS or BASIC_DS
        // entry exists.
        NeonApplication.localytics.trackEvent(
            "EventDSStatusSummary", mapOf(
                Pair("isDigitalSecureActive", if (isDigitalSecureActive) "Activated" else "Not Activated"),
                Pair("dsRegistrationStatus", "" + if (dsRegistrationStatus) "Paid" else "Basic"),
                Pair("digitalSecureActivationTime", Utils.currentTimestamp)
            )
        )

        var carrierName: String? = DeviceUtils.getCarrierName(NeonApplication.appContext)
        // An empty carrier name is treated like null, so both are reported as No-SIM.
        if (carrierName == null || carrierName.isEmpty()) carrierName = null
        NeonApplication.localytics.trackEvent(
            "EventCarrierInfo", mapOf(
                Pair("carrierName", carrierName ?: "No-SIM")
            )
        )

    }
}
