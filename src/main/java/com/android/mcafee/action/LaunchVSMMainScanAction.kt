/*
 * Opens the main device scan screen with a SERVICECARD trigger argument. Before that, it writes an
 * in-app deep scan label into the shared ScanAnalyticsUtils trigger field.
 */
package com.android.mcafee.action

import android.app.Application

import androidx.navigation.NavOptions

import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.VSMScanTriggerType

class LaunchVSMMainScanAction(application: Application, event: Event) : AndroidActionASync(
    application,
    event
) {
    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        // This is shared mutable state, written before the broadcast so that later readers see
        // this label.
        ScanAnalyticsUtils.triggerType = "in_app_deep_scan"

        // Popping vsm_ui_nav_graph inclusively removes any existing scan UI entries before the
        // scan screen opens.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.vsm_ui_nav_graph, true).build()
        application.sendBroadcast(
            NavigationHelper.getIntent(
                application,
                NavigationUri.URI_VSM_MAIN_SCAN_SCREEN.getUri(VSMScanTriggerType.SERVICECARD.toString()),
                navOptions
            )
        )
    }
}
