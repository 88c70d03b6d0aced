/*
 * Answers visibility questions for a success screen. Three checks pass a single-item feature list
 * to the feature manager, and one reads a first-scan flag from the state manager. Nothing is
 * cached, so each call reflects the current state.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

class DWSAccountSuccessViewModel @Inject constructor(
    application: Application,
    var mStateManager: AppStateManager,
    private var mFeatureManager: FeatureManager
) : AndroidViewModel(application) {

    fun isIdentityFeatureEnabled(): Boolean {
        // Identity visibility depends on the email monitoring feature alone.
        return mFeatureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
    }

    fun isAntiVirusFeatureEnabled(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.ANTIVIRUS))
    }

    fun isWifiFeatureEnabled(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.WIFI_SCAN))
    }

    fun isFirstTimeVSMScanDone(): Boolean {
        return mStateManager.isFirstTimeVSMScanDone
    }

}
