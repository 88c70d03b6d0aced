/*
 * Event-bus action that returns the cached recommendations without any network call. On run it
 * injects its repository, reads the stored JSON and its own last sync time, and posts both in one
 * Bundle to the event's LiveData.
 */
package com.android.mcafee.pscore.msging

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.pscore.dagger.PScoreMessagingComponentProvider
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class GetRecommendationAction(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
	lateinit var recommendationRepo: RecommendationRepository

    /**
     * Injection must precede any read of recommendationRepo, since the field is lateinit. The cast
     * fails unless the Application implements PScoreMessagingComponentProvider.
     */
    override fun run() {
        super.run()
        McLog.d(TAG, "Action is notified")
        (application as PScoreMessagingComponentProvider)
            .getPScoreMessagingComponent()
            .inject(this)
        val recommendation = recommendationRepo.getRecommendationsData()
        val lastSyncedTIme = recommendationRepo.getRecommendationLastSyncedTime()
        val bundle = Bundle()
        bundle.putString("data", recommendation)
        bundle.putLong("last_synced_time", lastSyncedTIme)
        // postValue delivers on the main thread, so run may execute on a worker. The keys "data"
        // and "last_synced_time" match RecommendationAvailableEvent.
        getLiveData().postValue(bundle)
    }

    companion object {
        private const val TAG = "GetRecommendationAction"
    }
}
