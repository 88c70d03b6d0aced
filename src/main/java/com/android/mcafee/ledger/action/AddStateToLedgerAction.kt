/*
 * Runs as an asynchronous event-bus action that records one ledger state. It injects the
 * LedgerManager from the application's framework component, reads the state name and timestamp
 * from the event data, and passes both to addState.
 */
package com.android.mcafee.ledger.action

import android.app.Application
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class AddStateToLedgerAction(application: Application, eventWithLiveData: Event) :
    AndroidActionASync(application, eventWithLiveData) {

    @Inject
    lateinit var mLedgerManager: LedgerManager

    override fun run() {
        super.run()

        val app = application as FrameworkComponentProvider
        val component = app.provideFrameworkComponent()
        // Injection has to come first, since mLedgerManager is a lateinit field with no value
        // until then.
        component.inject(this)

        McLog.d(TAG, "Add state to ledger")
        // These casts throw if the event lacks either key or holds another type, for example an
        // Int instead of a Long under timeInMillis.
        val stateValue = event.data["state"] as String
        val timeInMillis = event.data["timeInMillis"] as Long
        McLog.d(
            TAG, "Add state:" + stateValue + ", timeInMillis:" + timeInMillis
        )
        mLedgerManager.addState(stateValue, timeInMillis)
    }

    companion object {
        private const val TAG: String = "AddStateToLedgerAction"
    }
}
