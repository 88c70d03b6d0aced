/*
 * Backs the DWS introduction screen by reading and writing onboarding, privacy-disclosure, email,
 * trigger-channel and scan flags on the shared AppStateManager. It also asks FeatureManager
 * whether the protection-score feature is visible, publishes screen analytics events, and runs a
 * repeating bounce on a view. Beyond the feature check, the getters and setters forward to the
 * state manager, so their values live there and not in this view model.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.animation.ObjectAnimator
import android.app.Application
import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import javax.inject.Inject
import kotlin.math.pow

class DWSIntroductionViewModel @Inject constructor(
    application: Application,
    mStateManager: AppStateManager,
    mFeatureManager: FeatureManager
) : AndroidViewModel(application) {

    var mStateManager : AppStateManager

    private val featureManager : FeatureManager

    init {
        this.mStateManager = mStateManager
        this.featureManager = mFeatureManager
    }

    fun setUserAcceptedPrivacyDisclosure(
        isAccepted: Boolean
    )
    {
        mStateManager.setUserAcceptedPrivacyDisclosure(isAccepted)
    }

    // Raises the animation progress to the given power
    private fun bounceCurve(progress: Float, velocity: Double): Float {
        // With velocity 2.0 the curve eases in, so progress 0.5 maps to 0.25 and progress 1.0
        // stays 1.0.
        return (progress.toDouble().pow(velocity)).toFloat()
    }

    /**
     * Starts an endlessly repeating bounce on the given view
     *
     * @param targetView
     */
    fun doBounceAnimation(targetView: View) {
        // The interpolator shapes the whole 0→25→0 run. At half the duration the eased fraction is
        // 0.25, which falls in the first keyframe segment, so the view sits 12.5 px down and not
        // at its 25 px peak.
        val interpolator = Interpolator { x -> bounceCurve(x, 2.0) }
        val animbounce = ObjectAnimator.ofFloat(
            targetView,
            "translationY",
            *floatArrayOf(0f, 25f, 0f)
        )
        animbounce.interpolator = interpolator
        // Only the first run waits 200 ms, and after that each 800 ms cycle repeats with no set
        // end.
        animbounce.startDelay = 200
        animbounce.duration = 800
        animbounce.repeatCount = Animation.INFINITE
        animbounce.start()
    }

    fun isUserAcceptedPrivacyDisclosure(): Boolean
    {
        return mStateManager.isUserAcceptedPrivacyDisclosure()
    }

    fun getUserEmail() : String
    {
        var userEmail = ""
        // If reading the stored email throws, the exception is dropped and the empty string set
        // above is returned.
        try {
            userEmail = mStateManager.email
        } catch (ex : Exception){
        }

        return userEmail
    }

    fun isInitialScanPerformed(): Boolean = mStateManager.isInitialScanPerformed

    fun isUserEnrolledForDWS(): Boolean = mStateManager.isUserEnrolledForDWS

    fun setUserEmail(emailID : String)
    {
        mStateManager.email = emailID
    }

    fun setOnBoardingStatus( onBoardingStatus : Boolean)
    {
        mStateManager.setOnBoardingStatus(onBoardingStatus)
    }

    fun getOnBoardingStatus() : Boolean
    {
        return mStateManager.onBoardingStatus
    }

    fun isProtectionScoreEnabled(): Boolean = featureManager.isFeatureVisible(Feature.PROTECTION_SCORE)

    /**
     * During a data-migration flow the caller's details and flow are ignored and a fixed
     * onboarding event is sent. Otherwise the caller's values are published as an education
     * screen.
     */
    fun sendScreenEvent(screenDetailsData: String, screenFlowData: String) {

        if (mStateManager.isDataMigrationFlow) {
            val screenAnalytics = IdentityScreenAnalytics(
                screenName = "dws_intro",
                screenDetails = "see_if_your_info_is_safe",
                screenFlow = "migration",
                category = "onboarding"
            )
            screenAnalytics.publish()
        } else {
            val screenAnalytics = IdentityScreenAnalytics(
                screenName = "dws_intro",
                screenDetails = screenDetailsData,
                screenFlow = screenFlowData,
                screenType = "education"
            )
            screenAnalytics.publish()
        }
    }

    fun setTriggerChannel(triggerChannel: String) {
        mStateManager.triggerChannel = triggerChannel
    }

    fun sendProtectionScreenEvent() {
        // Every argument is a fixed value, so each call publishes the same protection-score
        // engagement event.
        val screenAnalytics = ScreenAnalytics(
            "dws_intro",
            "id_protection",
            "engagement",
            "dwm_scan",
            "details",
            "dws_intro_check_breaches_protection_score",
            screenFlow = "identity"
        )
        screenAnalytics.publish()
    }
    /**
     * Marks the primary-email scan as required and clears its completed flag, so a later check
     * sees a pending scan even if one ran before.
     */
    fun enableInitialDWScanOnPrimaryEmail(){
        mStateManager.setDWScanRequiredOnUserPrimaryEmail(true)
        mStateManager.setDWScanOnUserPrimaryAssetsCompleted(false)
    }

    /**
     * Only the required flag is cleared, and the completed flag keeps whatever value it had.
     */
    fun disableInitialDWScanOnPrimaryEmail(){
        mStateManager.setDWScanRequiredOnUserPrimaryEmail(false)
    }
}
