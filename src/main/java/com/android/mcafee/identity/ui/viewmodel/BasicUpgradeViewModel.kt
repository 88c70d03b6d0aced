/*
 * Backs an upgrade prompt shown after a basic scan. It can clear the stored primary email, publish
 * a screen-view analytics event, and publish an event that asks for the catalog screen. All of
 * this work goes through the shared event bus or the injected state manager.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.event.VZEventShowUpgradePostBasicScan
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import java.util.HashMap
import javax.inject.Inject

class BasicUpgradeViewModel @Inject constructor(
    var applicationObj: Application,
    var mStateManager: AppStateManager,
    val mFeatureManager: FeatureManager
) :
    AndroidViewModel(applicationObj) {

    companion object

    fun removeStoredPrimaryEmail() {
        // Clears the email by storing an empty string, not null.
        mStateManager.setEmail("")
    }

    fun sendScreenAnalytics() {
        // Builds a new map of labels on each call and publishes it once, so no labels carry over
        // between calls.
        val analyticsInfo: MutableMap<String, Any> = HashMap<String, Any>()
        //send analytics event
        analyticsInfo["screen"] = "identity_upgrade_cta"
        analyticsInfo["hit_category_0"] = "protection"
        analyticsInfo["hit_feature"] = "id_protection"
        analyticsInfo["hit_trigger"] = "manual"
        analyticsInfo["hit_screen"] = "identity_upgrade_cta"

        analyticsInfo["hit_trigger"] = "manual"
        analyticsInfo["hit_label_3"] = "bottom_sheet"

        analyticsInfo["hit_label_5"] = "screen"
        analyticsInfo["hit_label_8"] = "id_protection"
        Command.publish(SendAnalyticsEvent(analyticsInfo))
    }

    fun showCatalogScreen(){
        // The trigger string is fixed, so every request sent from here carries the same origin
        // tag.
        val upgradeEvent = VZEventShowUpgradePostBasicScan(trigger = "dw_scan")
        Command.publish(upgradeEvent)
    }



}
