/*
 * Cancels a DAT update that is in progress. run injects the VSMManager, and then cancelDatUpdate
 * checks the update manager's isProgress flag. It calls cancelUpdate only while an update is
 * running; otherwise the request is logged and dropped.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager
import com.zenrivio.vsm.dagger.VSMComponentProvider
import javax.inject.Inject

class ActionVSMCancelUpdate(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    private fun cancelDatUpdate() {
        val updater: VSMUpdateManager =
            mVsmManager.getUpdateManager()
        if (!updater.isProgress) {
            McLog.i(TAG, "VSM Update DAT is in idle so discarding this request")
            return
        }
        McLog.d(TAG, "VSM Update DAT request accepted and cancelling the update")
        updater.cancelUpdate()
    }

    override fun run() {
        // Injection has to come before cancelDatUpdate, since mVsmManager is lateinit and throws
        // if it is read uninjected.
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        McLog.d(TAG, "Cancel VSM Update DAT Request is received")
        cancelDatUpdate()
    }

    companion object {
        private const val TAG = "ActionVSMCancelUpdate"
    }
}
