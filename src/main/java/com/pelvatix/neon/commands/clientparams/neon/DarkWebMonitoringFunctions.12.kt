package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.neon.data.NeonUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DarkWebMonitoringFunctions {

    /**
     * Every field has a default, so an instance can be built with no arguments.
     */
    data class Breaches(
        var title: String = "",
        var breachRefId: String = "",
        var enrollmentId: String = "",
        var assetType: String = "",
        var remediationStatus: String = "",
        var privateDetailAvailable: Boolean = false,
        var site: String = "",
        var siteDescription: String = "",
        var breachDescription: String = "",
        var breachPublishedDate: String = "",
        var breachDate: String = "",
        var publicDate: String = "",
        var acquisitionDate: String = "",
        var remediationChangeDate: String = "",
        var passwordType: String = "",
        var password: String = "",
        var flags: String = "",
    )

    fun sendEnrollmentSummaryInfraFeedAndLocalyticsEvent(status: Boolean) {
        /**
         * The infra feed is sent only when NeonUser.deviceId is non-empty; an empty id skips it.
         */
        if(NeonUser.deviceId.isNotEmpty()) CoroutineScope(Dispatchers.Default).launch { sendEnrollmentSummaryInfraFeedAndLocalyticsEventFeed(status, this@DarkWebMonitoringFunctions) }

        /**
         * Launched regardless of deviceId, so the Localytics event is sent even when the infra
         * feed is skipped; both coroutines run independently on Dispatchers.Default with no
         * ordering between them.
         */
        CoroutineScope(Dispatchers.Default).launch { sendEnrollmentSummaryLocalyticsEvent(status) }

    }
}
