/*
 * Event-bus action that starts a protection score sync with the server. On run it injects its
 * repository from the messaging component and calls syncGetPScore; the results arrive later as bus
 * events, not through this action.
 */
package com.android.mcafee.pscore.msging

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.pscore.dagger.PScoreMessagingComponentProvider
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class SyncGetPScoreAction(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {
    @Inject
	lateinit var getPScoreRepo: PScoreRepository

    override fun run() {
        super.run()
        McLog.d(TAG, "Action is notified")
        (application as PScoreMessagingComponentProvider).getPScoreMessagingComponent().inject(this)
        // The LiveData this returns is not kept here.
        getPScoreRepo.syncGetPScore()
    }

    companion object {
        private const val TAG = "SyncGetPScoreAction"
    }
}
