/*
 * Async event action that, when run, injects its ledger manager from the application component and
 * removes the stored setup-wizard-completed state.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.vzwmms.app.VZWMMSApplication
import javax.inject.Inject

/**
 * This class clear all setup wizard data.
 */
class ActionClearSetUpWizardData(context: Application, event: Event) :
    AndroidActionASync(context, event) {
    /**
     * Set only by the inject call in run, so it must not be read before run.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager

    override fun run() {
        super.run()
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
        mLedgerManager.removeState("vzw_set_up_wizard_completed")
    }
}
