/*
 * Resets the ledger from an asynchronous event-bus action while keeping a fixed set of states.
 * After injecting the LedgerManager from the application's framework component, it reads each
 * preserved state and wipes the ledger. It then adds the saved LedgerState objects back, so those
 * records return as they were rather than as new entries.
 */
package com.android.mcafee.ledger.action

import android.app.Application
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.common.LedgerStates
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ResetLedgerAction(application: Application, eventWithLiveData: Event) :
    AndroidActionASync(application, eventWithLiveData) {

    @Inject
    lateinit var mLedgerManager: LedgerManager

    override fun run() {
        super.run()

        val app = application as FrameworkComponentProvider
        val component = app.provideFrameworkComponent()
        component.inject(this)

        McLog.d(TAG, "Reset ledger")
        clearAndRestoreStates()
    }

    /**
     * A key with no stored state is skipped, so only states that existed before the reset are
     * restored.
     */
    private fun clearAndRestoreStates() {
        McLog.d(TAG, "Clearing Ledger")
        val ledgerList = mutableListOf<LedgerManager.LedgerState>()

        // Remember the states that must survive a reset
        for (key in preservedStateKeys) {
            val ledgerState = mLedgerManager.getLedgerState(key)
            if (ledgerState != null) {
                ledgerList.add(ledgerState)
            }
        }

        // The reads must happen before this call, because afterwards the preserved states can no
        // longer be fetched.
        mLedgerManager.reset()

        McLog.d(TAG, "Adding back States :$ledgerList")
        for (ledgerState in ledgerList) {
            mLedgerManager.addState(ledgerState)
        }
    }

    companion object {
        private const val TAG: String = "ResetLedgerAction"
        /**
         * Any key listed here survives every reset; adding a key makes its state persist across
         * resets.
         */
        private val preservedStateKeys = listOf(
            LedgerStates.OnBoarding.EULA_ACCEPTED,
            LedgerStates.OnBoarding.AUTH0_FORCE_LOGGED_OUT,
            LedgerStates.OnBoarding.AUTH0_LOG_IN_SUCCESSFUL,
        )
    }
}
