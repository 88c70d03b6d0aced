/*
 * Reacts to an app upgrade event by logging the new version name and code, reloading the config
 * with false, and setting the flag for the what's-new card.
 */
package com.android.mcafee.upgrade.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.upgrade.event.EventUpgraded
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

/**
 * Handles [EventUpgraded]: adds the new version's config keys (stored values are kept) and shows
 * the "what's new" card on the dashboard.
 */
class ActionAppUpgraded(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var configManager: ConfigManager

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // The version name and code are read from the event only for this log line. A missing
        // entry prints as null.
        McLog.d(TAG, "App upgraded to ${event.data[EventUpgraded.UPGRADED_VERSION_NAME]}" +
                " (${event.data[EventUpgraded.UPGRADED_VERSION_CODE]})")
        configManager.loadConfig(false)
        mAppStateManager.setShouldShowWhatsNewCard(true)
    }

    companion object {
        private const val TAG = "ActionAppUpgraded"
    }
}
