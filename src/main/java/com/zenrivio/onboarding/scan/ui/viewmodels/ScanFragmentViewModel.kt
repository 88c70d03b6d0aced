package com.zenrivio.onboarding.scan.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.utils.OnboardActionAnalytics
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnalyticsConstants
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import com.zenrivio.sdk.scan.DeviceScanManagerFactory
import com.zenrivio.sdk.scan.DeviceScanState
import javax.inject.Inject

/**
 * Backs the onboarding screen that offers the first device scan (or scanning later).
 */
class ScanFragmentViewModel @Inject constructor(
    private val context: Application,
    private val mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) : AndroidViewModel(context) {

    /** The "boost my score" line is shown only with the protection score feature. */
    fun showBoostMyScoreInfo(): Boolean {
        return featureManager.isFeatureVisible(Feature.PROTECTION_SCORE)
    }

    fun isFeaturesEnabled(features: List<Feature>) = featureManager.isFeaturesVisible(features)

    /** The primary email counts as added once its OTP verification is done. */
    fun isPrimaryEmailAdded(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone()
    }

    /** True while a device scan runs, e.g. when the user comes back to this screen. */
    fun isScanInProgress(): Boolean {
        return DeviceScanState.PROGRESS ==
                DeviceScanManagerFactory.getDeviceScanManager(context).getScanState()
    }

    fun sendScreenEvents(isChildFlow: Boolean = false) {
        if (isChildFlow) {
            ChildOnboardingAnalytics(
                screenName = "scan_start",
                screenType = "details", screenDetails = "network_and_antivirus_scan"
            ).publish()
        } else {
            OnboardScreenAnaytics(
                analyticsName = "scan_start",
                feature = "network_scan",
                category = "onboarding",
                screenFlow = if (mStateManager.isDataMigrationFlow()) "migration" else "onboarding",
                screenDetails = "network_and_antivirus_scan"
            ).publish()
        }
    }

    /** Screen event of the "scan later" confirmation dialog. */
    fun sendScanLaterEvents() {
        OnboardScreenAnaytics(
            analyticsName = OnboardScreenAnalyticsConstants.SCAN_LATER,
            screenCard = "card",
            feature = "network_scan",
            category = "onboarding",
            screenType = "popup",
            screenFlow = "onboarding",
            screenDetails = OnboardScreenAnalyticsConstants.SCAN_LATER
        ).publish()
    }

    /** Action event sent when the user confirms scanning later. */
    fun sendScanLaterActionEvent() {
        OnboardActionAnalytics(
            eventId = "scan_later",
            action = "scan_later",
            feature = "network_scan",
            category = "onboarding",
            category1 = if (showBoostMyScoreInfo()) "protection_score" else "",
            screenName = OnboardScreenAnalyticsConstants.SCAN_LATER
        ).publish()
    }
}
