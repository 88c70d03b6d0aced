/*
 * Async event action whose run, after the base run, only writes a debug log line.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class AddSecureWifiCardAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    /**
     * run() does not ask for injection itself and reads neither field.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        McLog.d("RuleEngine", "AddSecureWifiCardAction called")
    }
}
