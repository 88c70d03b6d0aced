/*
 * Signs the user out as an asynchronous action driven by an event. In run, it injects its
 * dependencies, marks the VPN as disconnected, sends a sign-out analytics hit and clears stored
 * preferences. It then sets what's-new and install-referrer state from the ledger and the event
 * data, records the sign-out trigger and clears analytics user attributes. It may ask for the
 * splash screen, and last it publishes a logout-completed event with the original event data. The
 * injected fields are lateinit, so none can be read before the inject call in run.
 */
package com.android.mcafee.app.bus.actions

import android.app.Application

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.EventLogoutCompleted
import com.android.mcafee.ui.framework.LaunchSplashScreenEvent
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.security.store.MMSSecureKeyStore
import com.zenrivio.oauth.event.LogoutTrigger

import java.util.HashMap

import javax.inject.Inject

class LogoutAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mmsSecureKeyStore: MMSSecureKeyStore

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var appLocalStateManager: AppLocalStateManager

    /**
     * Acts only when user_authenticated in the event data is exactly true; if it is missing or not
     * a Boolean, the stored referrer is kept. Otherwise it stops the referrer from being fetched
     * again and nulls the saved one.
     */
    private fun clearGaReferrerOnLogout(event: Event) {
        if ((event.data["user_authenticated"] as? Boolean) == true) {
            val trigger = event.data["trigger"] as? String
            McLog.d(TAG, "Avoiding fetching GA referrer again after signout")
            appStateManager.setAvoidGAInstallReferrer(true)
            McLog.d(TAG, "Clearing GA Params on sign out trigger:${trigger}, and user activated")
            appStateManager.gaInstallReferrer = null
        }
    }

    /**
     * The event argument fills both hit_action and hit_event_id as well as event, and hit_label_0
     * is always success.
     */
    private fun sendLogoutAnalytics(event : String, trigger : String) {

        val eventInfo: MutableMap<String, Any> = HashMap()
        eventInfo["hit_action"] = event
        eventInfo["hit_type"] = "event"
        eventInfo["hit_event_id"] = event
        eventInfo["hit_screen"] = "settings_list"
        eventInfo["hit_category_0"] = "onboarding"
        eventInfo["hit_feature"] = "life_cycle"
        eventInfo["hit_engagement_interactive"] = 1
        eventInfo["hit_label_0"] = "success"
        eventInfo["hit_trigger"] = trigger
        eventInfo["event"] = event
        Command.publish(SendAnalyticsEvent(eventInfo))
    }

    /**
     * True only when the ledger holds the forced-logout state and has no login-success state.
     */
    fun isForceLogout() = mLedgerManager.isStatePresent("auth0_force_logged_out")
            && !mLedgerManager.isStatePresent("auth0_log_in_success")

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        McLog.d(TAG, "Performing Logout Action")
        appLocalStateManager.isVPNConnected = false
        // The analytics trigger is fixed to manual here, whatever trigger the event data carries.
        sendLogoutAnalytics("pps_signout", "manual")
        appStateManager.clearPreferencesData()
        if (isForceLogout()) {
            // Written after clearPreferencesData, so this value is set later than the clear in
            // this run.
            appStateManager.shouldShowWhatsNewCard = true
        }

        clearGaReferrerOnLogout(event)
        // A missing or non-String trigger gives an empty string to getLogoutTrigger; the name of
        // the returned value is stored.
        appStateManager.signOutTrigger =
            LogoutTrigger.getLogoutTrigger(event.data["trigger"] as? String ?: "").name
        AnalyticsUtils.clearAllUserAttributes()
        // The splash screen is published only when launch_splash is exactly true.
        if ((event.data["launch_splash"] as? Boolean) == true) {
            McLog.d(TAG, "Launching Splash screen after signout")
            Command.publish(LaunchSplashScreenEvent())
        }

        // Published last, after all state has been cleared, and it carries the incoming event's
        // data unchanged.
        Command.publish(EventLogoutCompleted(event.data))
    }

    companion object {
        private const val TAG = "LogoutAction"
    }
}
