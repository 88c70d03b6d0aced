/*
 * Sets the VSM-initialized flag in the shared VSMAppStates singleton when the VSM_INITIALIZED
 * action is handled, and returns true. run injects the ledger and permission dependencies before
 * calling super.run, so the fields are set before any base run logic executes.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScanAbstraction
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import com.zenrivio.vsm.ui.vsm.VSMAppStates
import javax.inject.Inject

class ActionVSMInitialized(application: Application, event: Event) : BaseActionVSMScanAbstraction(application, event) {

    @Inject lateinit var mLedgerManager: LedgerManager

    @Inject internal lateinit var mPermissionUtils: PermissionUtils

    override fun onHandleEvent(event: Event, intent: Intent): Boolean {
        VSMAppStates.getInstance().setVSMInitialized(true)
        return true
    }

    override fun run() {
        application.let {
            (it as VSMUIComponentProvider).getVSMUIComponent().inject(this)
        }
        super.run()
    }

    override fun getActionName(): String {
        // Here the action name is a literal rather than an ACTION_NAME constant.
        return "VSM_INITIALIZED"
    }

    companion object
}
