/*
 * Routes to a celebration screen after a device scan. Child-flow users are instead sent back to
 * the main scan fragment with nothing published. For other users, every trigger except SETTINGS
 * publishes a celebration analytics event and then opens the storage permission celebration
 * fragment, passing the trigger type as a string URI argument.
 */
package com.android.mcafee.action

import android.app.Application

import androidx.navigation.NavOptions

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.vsm.analytics.AVScreenAnalytics
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.VSMScanTriggerType

import javax.inject.Inject

class LaunchVSMCelebrationAction(application: Application, event: Event) : AndroidActionASync(
    application,
    event
) {
    /**
     * Starts as SERVICECARD and drives both the SETTINGS skip and the scanType chosen below.
     */
    private var triggerType: VSMScanTriggerType = VSMScanTriggerType.SERVICECARD

    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        if (mAppStateManager.isChildFlow()) {
            val navOptions =
                NavOptions.Builder().setPopUpTo(R.id.vsm_ui_nav_graph, true).build()
            application.sendBroadcast(
                NavigationHelper.getIntent(
                    application,
                    NavigationUri.URI_MAIN_SCAN_FRAGMENT.getUri(),
                    navOptions
                )
            )
            // Returning here keeps child-flow users from also publishing the celebration analytics
            // and opening the celebration fragment.
            return
        }

        // With a SETTINGS trigger, nothing is published or broadcast, so this action leaves
        // navigation unchanged.
        if (triggerType != VSMScanTriggerType.SETTINGS) {
            AVScreenAnalytics(
                "protect_device_celebration_card",
                SourceType = "protection",
                ElementID = "protect_device_celebration_card",
                ElementType = "celebration",
                ScanType = "file_scan"
            ).publish()

            // Only DASHBOARD_FILE_SCAN_NOT_DONE passes through unchanged; any other non-SETTINGS
            // value, such as DASHBOARD or SERVICECARD, collapses to SERVICECARD.
            val scanType = if (triggerType != VSMScanTriggerType.DASHBOARD_FILE_SCAN_NOT_DONE) {
                VSMScanTriggerType.SERVICECARD
            } else {
                triggerType
            }

            val navOptions =
                NavOptions.Builder().setPopUpTo(R.id.vsm_ui_nav_graph, true).build()
            application.sendBroadcast(
                NavigationHelper.getIntent(
                    application,
                    NavigationUri.STORAGE_PERMISSION_CELEBRATION_FRAGMENT.getUri(scanType.toString()),
                    navOptions
                )
            )
        }
    }
}
