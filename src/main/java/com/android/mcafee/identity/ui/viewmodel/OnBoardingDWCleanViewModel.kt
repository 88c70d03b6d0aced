package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.providers.ConfigProviderImpl
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import javax.inject.Inject

/**
 * Backs the onboarding dark web results: the clean result and the breaches-found result.
 */
class OnBoardingDWCleanViewModel @Inject constructor(
    application: Application,
    private val mStateManager: AppStateManager,
    private val featureManager: FeatureManager
) : AndroidViewModel(application) {

    @Inject
    lateinit var mConfigProvider: ConfigProviderImpl

    @Inject
    lateinit var mAccessTokenProvider: AccessTokenFactory

    val configProvider: ConfigProviderImpl
        get() = mConfigProvider

    val accessTokenProvider: AccessTokenFactory
        get() = mAccessTokenProvider

    fun isInitialScanPerformed(): Boolean = mStateManager.isInitialScanPerformed

    fun getOnBoardingStatus(): Boolean = mStateManager.getOnBoardingStatus()

    /** True while onboarding is not yet complete. */
    fun isOnboardingFlow(): Boolean = !mStateManager.getOnBoardingStatus()

    fun isProtectionScoreEnabled(): Boolean = featureManager.isFeatureVisible(Feature.PROTECTION_SCORE)

    /** The protection score celebration is shown once, and only where the score is shown. */
    fun needShowCelebration(): Boolean =
        isProtectionScoreEnabled() && !mStateManager.getBoolean(KEY_CELEBRATION_SHEET_SHOWN, false)

    fun setMCelebrationSheetShown(shown: Boolean) {
        mStateManager.setBoolean(KEY_CELEBRATION_SHEET_SHOWN, shown)
    }

    fun sendCelebrationAnalyticsEvent() {
        ScreenAnalytics(
            screenName = "celebration",
            feature = "id_protection",
            category = "engagement",
            trigger = "bottom_sheet",
            screenDetails = "celebration_bottom_sheet_protection_score"
        ).publish()
    }

    /** Marks the dashboard API as needing another sync, so the new identity results show up. */
    fun enableToSyncDashboardAPI() {
        mStateManager.setBoolean(IS_DASHBOARD_API_SYNC, false)
    }

    companion object {
        /** Same key the breach screens use for the dashboard sync flag. */
        private const val IS_DASHBOARD_API_SYNC = "is_dashboard_api_sync"
        private const val KEY_CELEBRATION_SHEET_SHOWN = "dw_clean_celebration_sheet_shown"
    }
}
