/*
 * Runs as an asynchronous event-bus action. When run, it logs, pulls its dependencies from the
 * application's messaging component, and then starts a recommendation sync through the repository.
 */
package com.android.mcafee.pscore.msging

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.pscore.dagger.PScoreMessagingComponentProvider
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class SyncGetRecommendationAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    /**
     * Only the inject call in run sets this, so reading it before that throws because the lateinit
     * property is still unset.
     */
    @Inject
    lateinit var recommendationRepo: RecommendationRepository

    companion object {
        private const val TAG = "SyncGetRecommendationAction"
    }

    override fun run() {
        super.run()

        McLog.d(TAG, "Action is notified")

        (application as PScoreMessagingComponentProvider).getPScoreMessagingComponent().inject(this)

        recommendationRepo.syncGetRecommendations()
    }
}
