/*
 * Sends the onboarding success screen's analytics and answers feature-visibility and Wi-Fi-enabled
 * queries. sendScreenEvents picks the child or the parent event from the caller's flag. The parent
 * event reads AppStateManager to label the flow. The protection-score celebration event is sent by
 * its own method, with fixed screen values.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics

import javax.inject.Inject

class OnboardSuccessFragmentViewModel @Inject constructor(
    context: Application,
    var mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) :
    AndroidViewModel(context) {
    fun isFeaturesEnabled(features: List<Feature>) = featureManager.isFeaturesVisible(features)

    /**
     * The check is isWifiEnabled, so it is true whenever the radio is on, connected or not.
     */
    fun isWiFiConnected(context: Context): Boolean {
        return (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
    }

    fun sendPScoreCelebrationSheetScreenEvent() {
        ScreenAnalytics(
            "celebration",
            "life_cycle",
            "engagement",
            "card",
            "bottom_sheet",
            "celebration_after_adding_device_protection_score",
            null,
            false, null, "device_adding"
        ) .publish()
    }

    /**
     * The flag comes from the caller; this class does not check the child flow itself.
     */
    fun sendScreenEvents(isChild: Boolean) {
        if (isChild) {
            sendScreenEventsChild()
        } else {
            sendScreenEventsParent()
        }

    }

    fun sendScreenEventsChild() {
        ChildOnboardingAnalytics(
            screenName = "celebration",
            screenType = "details", screenDetails = "celebration"
        ).publish()
    }

    /**
     * With isDataMigrationFlow() true the event carries screenFlow "migration", otherwise
     * "onboarding". The other fields are fixed.
     */
    fun sendScreenEventsParent() {
        OnboardScreenAnaytics(
            analyticsName = "lets_get_started",
            feature = "life_cycle",
            category = "protection",
            screenFlow = if (mStateManager.isDataMigrationFlow()) "migration" else "onboarding",
            screenType = "progress",
            screenDetails = ""
        ).publish()
    }
}
