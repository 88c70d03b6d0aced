package com.zenrivio.onboarding.scan.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import javax.inject.Inject

/**
 * Backs the screen that asks for location access before the onboarding scan (Android needs it to
 * read the connected Wi-Fi network for the Wi-Fi check).
 */
class ScanLocationRequestViewModel @Inject constructor(
    context: Application,
    private val mStateManager: AppStateManager,
    private val featureManager: FeatureManager,
    private val permissionUtils: PermissionUtils
) : AndroidViewModel(context) {

    /** The runtime permissions to ask for. */
    fun getLocationPermissions(): Array<String> = permissionUtils.getLocationPermissions()

    fun isLocationPermissionGranted(): Boolean = permissionUtils.isLocationPermissionEnabled()

    /** Skipping location skips the Wi-Fi part of the onboarding scan. */
    fun skipWifiScan() {
        mStateManager.setOnboardWifiScanSkipped(true)
    }

    fun sendScreenEvent() {
        if (mStateManager.isChildFlow()) {
            ChildOnboardingAnalytics(
                screenName = "location_permission",
                screenType = "details", screenDetails = "network_and_antivirus_scan"
            ).publish()
        } else {
            OnboardScreenAnaytics(
                analyticsName = "location_permission",
                feature = "network_scan",
                category = "onboarding",
                screenFlow = "onboarding",
                screenDetails = "network_and_antivirus_scan"
            ).publish()
        }
    }
}
