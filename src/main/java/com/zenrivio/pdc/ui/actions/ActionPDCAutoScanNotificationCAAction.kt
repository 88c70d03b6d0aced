/*
 * Reacts to notification call-to-action events. Only when the event's name matches the scan-wait
 * notification id from ActionPDCGetScanResultAutoFetchStatus does it broadcast an intent that
 * opens the dashboard list screen.
 */
package com.zenrivio.pdc.ui.actions

import android.app.Application
import android.net.Uri
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.android.debug.McLog

class ActionPDCAutoScanNotificationCAAction
constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // A missing name entry becomes the string "null", which never matches, so the action
        // returns.
        val eventName  = event.data["name"].toString()
        if( eventName != ActionPDCGetScanResultAutoFetchStatus.EVENT_ID){
           return
        }

        McLog.d(TAG, "Notification CA Triggered for $eventName")
        val navOptions = NavOptions.Builder().build()
        val uri : Uri = NavigationUri.PDC_DASHBOARD_LIST_FRAGMENT.uri
        NavigationHelper.getIntent(application, uri, navOptions)
        application.sendBroadcast(NavigationHelper.getIntent(application, uri, navOptions))
    }

    companion object {
        const val TAG = "pdcui.notif.CA"
    }
}
