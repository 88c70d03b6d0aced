/*
 * Reacts to a revoked safe browsing permission, but only if setup had been completed. It stores
 * the event's status as the new setup-completed flag, clears the manually connected flag and
 * stamps the setup time with the current clock. When the protection score feature is visible, it
 * also asks for that score to be synced.
 */
package com.zenrivio.safebrowsing.action

import android.app.Application
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import javax.inject.Inject

/**
 * This class handles SB action when the SB permission is revoked.
 */
class SBPermissionRevokedAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        // The status must be a non-null Boolean, or the cast below throws once setup is completed.
        val status = event.data["status"]
        if (mAppStateManager.isSafeBrowsingSetupCompleted()) {
            McLog.d(TAG, "SBPermissionRevokedAction run() ")
            mAppStateManager.setSafeBrowsingSetupCompleted(status as Boolean)
            mAppStateManager.setSBConnectedManually(false)
            mAppStateManager.setSafeBrowsingSetupTime(System.currentTimeMillis())
            if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) EventSyncProtectionScore().publish()
        }
    }

    companion object {
        private const val TAG = "SBPermissionRevokedAction"
    }
}
