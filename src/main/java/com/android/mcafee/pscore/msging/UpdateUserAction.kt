/*
 * Runs as an asynchronous event-bus action. It injects the user action repository from the
 * application's messaging component and starts an upload, and the cast throws unless the
 * application implements that component provider.
 */
package com.android.mcafee.pscore.msging

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.pscore.dagger.PScoreMessagingComponentProvider
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class UpdateUserAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var userActionRepo: UserActionRepository

    companion object {
        private const val TAG = "UpdateUserAction"
    }

    override fun run() {
        super.run()

        McLog.d(TAG, "Action is notified")

        (application as PScoreMessagingComponentProvider).getPScoreMessagingComponent().inject(this)

        // The sync-state LiveData returned here is not kept, so this action does not observe the
        // upload's outcome.
        userActionRepo.uploadUserActions()
    }
}
