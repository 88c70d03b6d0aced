/*
 * Records in the ledger, as a state stamped with the current epoch milliseconds, that
 * post-registration setup has run. The LedgerManager field is filled only by the Dagger inject
 * call inside run, so it must not be used before that call.
 */
package com.android.mcafee.app

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class PostRegistrationSetupAction(application: Application, event: Event) : AndroidActionASync(application, event) {
    @Inject
    lateinit var mLedgerManager: LedgerManager
    companion object {
        const val TAG = "PostRegistrationSetupAction"
    }

    override fun run() {
        super.run()

        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        McLog.d(TAG, "PostRegistrationSetupAction called")
        mLedgerManager.addState(
            "post_registration_setup_completed",
            System.currentTimeMillis()
        )
    }
}
