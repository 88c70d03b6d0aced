/*
 * Async event action whose run, after the base run, only writes a trace log line.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.zenrivio.android.debug.Tracer
import javax.inject.Inject

class RemoveSecureWifiCardAction (application: Application, event: Event) : AndroidActionASync(application,event) {

    /**
     * Not injected, and not read by run().
     */
    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        Tracer.d("RuleEngine", "RemoveSecureWifiCardAction called")
    }
}
