package com.zenrivio.onboarding.scan.ui.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * Backs the Wi-Fi "more info" screen of the onboarding scan: decides whether leaving the screen
 * should lead to the dark web intro.
 */
class WifiSystemMoreInfoViewModel @Inject constructor(
    context: Application,
    private val mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) : AndroidViewModel(context) {

    /** Identity (dark web) monitoring is offered when email monitoring is visible. */
    fun isIdentityFeatureEnabled(): Boolean {
        return featureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
    }

    /** The primary email counts as added once its OTP verification is done. */
    fun isPrimaryEmailAdded(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone()
    }
}
