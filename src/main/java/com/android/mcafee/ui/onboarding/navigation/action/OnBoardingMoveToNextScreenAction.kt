/*
 * Picks and opens the next onboarding screen when an event names the screen just left. run reads
 * the source URI and an optional custom landing URI from the event data, then registers with the
 * background initializer. The next screen is worked out only in the completion callback, and it is
 * sent as a broadcast intent built by NavigationHelper. Subclasses can change the screen that
 * follows the education step and how injection is done.
 */
package com.android.mcafee.ui.onboarding.navigation.action

import android.app.Application
import android.net.Uri
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

/**
 * Handles [OnBoardingMoveToNextScreenEvent]: once the background initialization is done, opens the
 * onboarding screen that follows the one named by [OnBoardingMoveToNextScreenEvent.KEY_FROM_FRAGMENT_URI].
 */
open class OnBoardingMoveToNextScreenAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Open so a subclass can inject itself through its own component method. run calls it before
     * any injected field is read.
     */
    protected open fun inject() {
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
    }

    /** The screen shown after the onboarding education. */
    protected open fun getScreenAfterEducation(): Uri = NavigationUri.ONBOARDING_SUBSCRIPTION_INTRO_SCREEN.uri

    /**
     * Compares the source URI with each NavigationUri's string form. From the pre-splash screen a
     * custom landing URI wins over everything else. Without one, finished onboarding leads to the
     * dashboard and unfinished onboarding to post-EULA services. Any source not listed gives null.
     */
    private fun getNextScreen(fromUri: String?, customLandingUri: String?): Uri? {
        return when (fromUri) {
            NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.toString() -> when {
                customLandingUri != null -> Uri.parse(customLandingUri)
                mAppStateManager.getOnBoardingStatus() -> NavigationUri.URI_DASHBOARD.uri
                else -> NavigationUri.URI_POST_EULA_SERVICES.uri
            }
            NavigationUri.URI_POST_EULA_SERVICES.toString() -> NavigationUri.URI_ONBOARD_EDUCATION.uri
            NavigationUri.URI_ONBOARD_EDUCATION.toString() -> getScreenAfterEducation()
            NavigationUri.WHATS_NEW_SCREEN.toString() -> NavigationUri.URI_DASHBOARD.uri
            else -> null
        }
    }

    override fun run() {
        super.run()
        inject()
        // Both values are read with a safe cast, so a missing or non-string entry becomes null
        // rather than throwing.
        val fromUri = event.data[OnBoardingMoveToNextScreenEvent.KEY_FROM_FRAGMENT_URI] as? String
        val customLandingUri = event.data[OnBoardingMoveToNextScreenEvent.KEY_CUSTOM_LANDING_SCREEN_URI] as? String
        mBackgroundInitializer.register(object : BackgroundInitializer.OnInitializeListener {
            override fun onInitializeCompleted() {
                // Worked out inside the callback, so the onboarding status is read only after
                // initialization has completed.
                val next = getNextScreen(fromUri, customLandingUri)
                McLog.d(TAG, "Next screen from $fromUri: $next")
                // On null nothing is broadcast, so an unlisted source screen leaves navigation
                // where it is.
                next ?: return
                application.sendBroadcast(NavigationHelper.getIntent(application, next, null))
            }
        })
    }

    companion object {
        private const val TAG = "OnBoardingMoveToNextScreenAction"
    }
}
