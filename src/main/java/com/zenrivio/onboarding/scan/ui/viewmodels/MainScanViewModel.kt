/*
 * Backs the scan flow with queries on feature visibility, onboarding status and Wi-Fi state, and
 * records the first completed device scan in AppStateManager. Its main job is the scan-start
 * analytics. Outside the child flow, and with the protection-score feature visible, it publishes a
 * celebration bottom-sheet event only when VSMScanStateHandler reports a first-time scan start.
 * Persistent state lives in the injected AppStateManager.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.fw.scan.VSMScanStateHandler

import javax.inject.Inject

@SuppressLint("StaticFieldLeak")
class MainScanViewModel @Inject constructor(
    context: Application,
    var mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) :
    AndroidViewModel(context) {
    private var context: Context? = null

    companion object {

    }

    private fun isFeatureEnabled(feautre: Feature): Boolean {
        return featureManager.isFeatureVisible(feautre)
    }

    /**
     * Goes through the application context to reach WifiManager, and returns null instead of
     * throwing when no context is given.
     */
    fun getConnectionInfo(context: Context?): WifiInfo? {
        return if (context != null) (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo else null
    }

    /**
     * includeDatEvent is only logged here; the call just stores the given context.
     */
    fun initialize(context: Context, includeDatEvent: Boolean) {
        McLog.d("MainScanViewModel", "initialize called includeDatEvent:$includeDatEvent")
        this.context = context
    }

    fun isFeaturesEnabled(features: List<Feature>) = featureManager.isFeaturesVisible(features)
    fun isOnBoardingCompleted() = mStateManager.getOnBoardingStatus()

    /**
     * This reports whether the Wi-Fi radio is enabled, read from WifiManager.isWifiEnabled, not
     * whether a network is joined.
     */
    fun isWiFiConnected(context: Context): Boolean {
        return (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
    }

    /**
     * Concurrent calls on one instance run one at a time, so the first-scan check and the publish
     * below are not interleaved between threads.
     */
    @Synchronized
    fun publishVSMScanStarted() {
        // In the child flow no event is published at all.
        if(mStateManager.isChildFlow()) {
            return
        }

        val peditProtectionScoreEnabled = isFeatureEnabled(Feature.PROTECTION_SCORE)
        McLog.d(
            "MainScanViewModel",
            "publishVSMScanStarted: Posting event. Protection score enabled:$peditProtectionScoreEnabled"
        )

        if (peditProtectionScoreEnabled) {
            /*PEDIT CELEBRATION SHEET ANALYTICS EVENT*/
            if (VSMScanStateHandler(mStateManager).setFirstTimeScanStarted()) {
                ScreenAnalytics(AVAnalyticsConstants.AV_SCREEN_NAME_CELEBRATION, "life_cycle", AVAnalyticsConstants.AV_CELEBRATION_CATEGORY,
                    "card", AVAnalyticsConstants.AV_BOTTOM_SHEET,
                    AVAnalyticsConstants.AV_CELEBRATION_DETAIL, null,
                    false, null,AVAnalyticsConstants.AV_ONBOARDING).publish()
            }
        }
    }

    /**
     * Stores the flag as given, so passing false also overwrites an earlier true.
     */
    fun setIsFirstVSMScanDone(isDeviceScanDone: Boolean) {
        mStateManager.setFirstTimeVSMScanDone(isDeviceScanDone)
    }

}
