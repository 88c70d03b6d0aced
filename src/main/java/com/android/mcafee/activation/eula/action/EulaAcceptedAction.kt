/*
 * Runs when the EULA is accepted. It records the acceptance time in the ledger, launches post-EULA
 * services if the acceptance was manual, sends a user-attributes analytics event, then flushes
 * analytics events cached before acceptance. Dependencies are injected at the start of run, so
 * both private helpers work only after that injection. In a data migration flow, cached events are
 * rewritten before publishing.
 */
package com.android.mcafee.activation.eula.action

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.common.event.LaunchPostEulaServicesEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class EulaAcceptedAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    companion object {
        val TAG: String = EulaAcceptedAction::class.java.simpleName
    }

    /**
     * Loops over a copied list so the cache can be cleared afterwards; the maps themselves are
     * shared, so the edits below change the cached entries in place.
     */
    private fun syncCachedAnalyticsEvents() {
        val eventList: MutableList<MutableMap<String, Any>> =
            AnalyticsCachedEvents.cachedEvents.toMutableList()
        for (i in eventList) {
            // Checked again for each event; a null result counts as not migrating, and the event
            // is published unchanged.
            val isDataMigrationFLow: Boolean? = appstatemanger.isDataMigrationFlow()
            McLog.d(TAG, " incoming cachedEvents  : $i")
            if (isDataMigrationFLow == true) {
                if (i["event"] == "pps_application_launch") {
                    // For data migration, set hit_label_5 to 'mms_to_m1a'
                    i["hit_label_5"] = "mms_to_m1a"
                } else {
                    // In migration, events on the loader screen are never published, and the clear
                    // after the loop drops them as well.
                    if (i["hit_screen"] == "loader") continue
                    //hit_label_3: details
                    //hit_label_8: migration
                    i["hit_label_3"] = "details"
                    i.remove("hit_label_6")
                    i["hit_label_8"] = "migration"
                }
            }
            McLog.d(TAG, " processed cachedEvents  : $i")
            Command.publish(SendAnalyticsEvent(i))
        }
        // Clears every cached event, both the published ones and those skipped above.
        AnalyticsCachedEvents.cachedEvents.clear()
    }

    private fun sendUserAttributesEvent() {
        val values: MutableMap<String, Any> = java.util.HashMap()
        values["userAttribute"] = "userAttribute"
        values["product_app_id"] = appstatemanger.getCspAppId()
        val affliated_id = appstatemanger.getAffId()
        McLog.d(TAG, "affliated_id: $affliated_id")
        values["product_affiliate_id"] = affliated_id
        values["product_version"] = AnalyticsUtils.getAppVersion(application)
        values["product_notification_permission"] =
            if (mPermissionUtils.isNotificationsEnabled()) "enable" else "disable"
        // The first element of the feature check gives the enabled state, which is sent as the
        // string "true" or "false".
        values["product_protection_score_enable"] =
            featureManager.isFeatureEnabled(Feature.PROTECTION_SCORE).first.toString()
        // A null child-flow answer is reported as na, the same as false.
        values["user_profile"] = if (appstatemanger.isChildFlow() == true) {
            "child"
        } else {
            "na"
        }
        Command.publish(SendAnalyticsEvent(values))
    }

    @Inject
    lateinit var appstatemanger: AppStateManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils


    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // Stamped with wall-clock milliseconds under the eula_accepted state.
        mLedgerManager.addState("eula_accepted", System.currentTimeMillis())
        // A missing or non-Boolean flag counts as false, so post-EULA services are not launched
        // from here.
        val isManualOnboarding = event.data.get("is_eula_accepted_manual") as? Boolean ?: false
        if (isManualOnboarding) {
            Command.publish(LaunchPostEulaServicesEvent())
        }
        // Analytics
        sendUserAttributesEvent()
        // Analytics
        syncCachedAnalyticsEvents()
    }

}
