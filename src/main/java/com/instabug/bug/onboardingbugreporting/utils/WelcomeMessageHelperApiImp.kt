/*
 * Decides whether and when to show the onboarding (welcome message) screen, then launches it.
 * showIntroMessage waits 10 seconds and then calls showWelcomeMessage, which requires the SDK to
 * be enabled, a state other than 2, and invocation events other than none. If the app is in the
 * background or the foreground is busy, it subscribes to core events through the single
 * welcomeMessageIBGDisposable field, opens the screen on a later event and then disposes the
 * subscription; otherwise it opens the screen at once. The screen is started from the tracked
 * target activity through PresentationManager, only when the intent resolves; otherwise a
 * non-fatal is reported.
 */
package com.instabug.bug.onboardingbugreporting.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.instabug.bug.invocation.InvocationManager
import com.instabug.bug.onboardingbugreporting.OnboardingActivity
import com.instabug.bug.settings.BugSettings
import com.instabug.library.Instabug
import com.instabug.library.PresentationManager
import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventSubscriber
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.invocation.InstabugInvocationEvent
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import com.instabug.library.util.threading.defensiveLog
import com.instabug.library.util.threading.reportOOM

class WelcomeMessageHelperApiImp : WelcomeMessageHelperApiContract {
    /**
     * Holds the one pending core-event subscription; null means none is pending, and
     * showWelcomeMessage checks it so repeated calls do not add more subscriptions.
     */
    private var welcomeMessageIBGDisposable: IBGDisposable? = null

    override fun showIntroMessage() {
        val shouldShowOnBoardingState =
            SettingsManager.getInstance().shouldAutoShowOnboarding()
        InstabugSDKLogger.v(
            "IBG-BR",
            "Checking if should show welcome message, \nShould show $shouldShowOnBoardingState, \nWelcome message state " + BugSettings.getInstance().welcomeMessageState
        )
        if (shouldShowOnBoardingState) {
            // Posts to the calling thread's looper when it has one, otherwise to the main looper,
            // so the delayed check runs on that thread.
            val looper = Looper.myLooper()
            val finalLooper = looper ?: Looper.getMainLooper()
            val handler = Handler(finalLooper)
            // State and invocation events are read again after the 10000 ms delay because they may
            // change while it waits.
            handler.postDelayed({
                val instabugInvocationEvents =
                    InvocationManager.getInstance().currentInstabugInvocationEvents
                // state 2 means the welcome message is disabled
                if (BugSettings.getInstance().welcomeMessageState == 2 || instabugInvocationEvents == null || instabugInvocationEvents.isEmpty() || !isCurrentInvocationEventNotNone) {
                    return@postDelayed
                }
                InstabugSDKLogger.v(
                    "IBG-BR",
                    "get welcome message " + BugSettings.getInstance().welcomeMessageState
                )
                showWelcomeMessage(BugSettings.getInstance().welcomeMessageState)
            }, 10000L)
        }
    }

    /**
     * True unless the list is null or is exactly [NONE], so [NONE, SHAKE] gives true and [NONE]
     * gives false; an empty list also gives true, which is why callers check isEmpty separately.
     */
    val isCurrentInvocationEventNotNone: Boolean
        get() {
            val instabugInvocationEvents =
                InvocationManager.getInstance().currentInstabugInvocationEvents
            return instabugInvocationEvents != null && (instabugInvocationEvents.size != 1 || instabugInvocationEvents[0] != InstabugInvocationEvent.NONE)
        }

    override fun showWelcomeMessage(welcomeMessageState: Int) {
        if (!Instabug.isEnabled()) {
            InstabugSDKLogger.e("IBG-BR", "Cannot show intro message while SDK is Disabled")
            return
        }
        if (welcomeMessageState == 2) {
            InstabugSDKLogger.e(
                "IBG-BR",
                "Cannot show onboarding message while WelcomeMessageState is DISABLED"
            )
            return
        }
        val instabugInvocationEvents =
            InvocationManager.getInstance().currentInstabugInvocationEvents
        if (instabugInvocationEvents == null || instabugInvocationEvents.isEmpty() || !isCurrentInvocationEventNotNone) {
            InstabugSDKLogger.e(
                "IBG-BR",
                "Cannot show onboarding message while invocation event is NONE"
            )
            return
        }
        // Backgrounded with no subscription yet, so it waits for a ForegroundAvailable event
        // through handleCoreEvents instead of opening now.
        if (!InstabugCore.isAppOnForeground() && welcomeMessageIBGDisposable == null) {
            welcomeMessageIBGDisposable = IBGCoreEventSubscriber.subscribe { coreEvent: IBGSdkCoreEvent ->
                handleCoreEvents(welcomeMessageState, coreEvent)
            }
        } else {
            if (InstabugCore.isForegroundNotBusy()) {
                openOnBoardingActivity(welcomeMessageState)
                return
            }
            // Foreground is busy, so it waits for the next session event unless a subscription is
            // already pending.
            if (welcomeMessageIBGDisposable == null) {
                welcomeMessageIBGDisposable = IBGCoreEventSubscriber.subscribe { ibgSdkCoreEvent: IBGSdkCoreEvent ->
                    if (ibgSdkCoreEvent.type == "session") {
                        if (ibgSdkCoreEvent is IBGSdkCoreEvent.Session.SessionStarted &&
                            !InstabugCore.isForegroundBusy()
                        ) {
                            openOnBoardingActivity(welcomeMessageState)
                        }
                        unsubscribeFromIBGWelcomeMessageEvents()
                    }
                }
            }
        }
    }

    /**
     * Ignores every event except ForegroundAvailable, then waits 1000 ms on PoolProvider before
     * checking the foreground.
     */
    fun handleCoreEvents(welcomeMessageState: Int, coreEvent: IBGSdkCoreEvent?) {
        if (coreEvent is IBGSdkCoreEvent.ForegroundAvailable) {
            PoolProvider.postDelayedTask({ handleForegroundAvailable(welcomeMessageState) }, 1000)
        }
    }

    /**
     * A busy foreground returns early and keeps the subscription, so a later ForegroundAvailable
     * retries; otherwise it opens the screen on the main thread and unsubscribes.
     */
    fun handleForegroundAvailable(welcomeMessageState: Int) {
        if (InstabugCore.isForegroundBusy()) {
            return
        }
        PoolProvider.postMainThreadTask { openOnBoardingActivity(welcomeMessageState) }
        unsubscribeFromIBGWelcomeMessageEvents()
    }

    fun openOnBoardingActivity(welcomeMessageState: Int) {
        // Without a PresentationManager the screen is skipped silently.
        val presentationManager = PresentationManager.getInstance() ?: return
        presentationManager.show(openOnBoardingRunnable(welcomeMessageState))
    }

    fun unsubscribeFromIBGWelcomeMessageEvents() {
        if (welcomeMessageIBGDisposable != null) {
            welcomeMessageIBGDisposable?.dispose()
            welcomeMessageIBGDisposable = null
        }
    }

    /**
     * Built to run when PresentationManager executes it; every Throwable is caught and logged, and
     * an OutOfMemoryError is also reported.
     */
    private fun openOnBoardingRunnable(welcomeMessageState: Int): Runnable {
        return Runnable {
            try {
                val instabugInstance = InstabugInternalTrackingDelegate.getInstance()
                val currentActivity = instabugInstance?.targetActivity
                // Skips when there is no target activity or it is finishing, since starting from
                // it would fail.
                if (currentActivity == null || currentActivity.isFinishing) return@Runnable
                val intent = OnboardingActivity.getIntent(currentActivity, welcomeMessageState)
                if (resolveActivity(currentActivity, intent)) {
                    currentActivity.startActivity(intent)
                } else {
                    reportOnBoardingError(welcomeMessageState)
                }
            } catch (thr: Throwable) {
                defensiveLog(thr)
                if (thr is OutOfMemoryError) {
                    reportOOM(thr)
                }
            }
        }
    }

    /**
     * API 33 and above need the ResolveInfoFlags overload, while older versions take int flags; a
     * null packageManager yields false.
     */
    private fun resolveActivity(context: Activity, intent: Intent): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager?.resolveActivity(
                intent,
                PackageManager.ResolveInfoFlags.of(0)
            ) != null
        } else {
            context.packageManager?.resolveActivity(intent, 0) != null
        }
    }

    private fun reportOnBoardingError(welcomeMessageState: Int) {
        // The exception is only created to carry the report and is never thrown.
        val exception = ActivityNotFoundException("OnboardingActivity")
        IBGDiagnostics.reportNonFatal(
            exception,
            "Failed to show welcome message with state: $welcomeMessageState\ndue to error at: \n${exception.message ?: ""}"
        )
    }
}
