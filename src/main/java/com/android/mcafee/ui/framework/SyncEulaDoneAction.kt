/*
 * Event-bus action that runs the base action and then broadcasts the EULA sync action with event
 * type "done". Receivers registered for that action can tell completion apart from progress by the
 * extra.
 */
package com.android.mcafee.ui.framework

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated("Not used after pre-Einstein onboarding flow")
class SyncEulaDoneAction : AndroidActionASync {
    constructor(application: Application, event: Event) : super(application, event)

    override fun run() {
        super.run()
        val intent = Intent(PostEULAServicesViewModel.BROADCAST_ACTION_EULA_SYNC).apply {
            putExtra(PostEULAServicesViewModel.EVENT_TYPE, "done")
        }
        application.sendBroadcast(intent)
    }
}
