/*
 * Event-bus action that answers a request for the stored protection score without contacting the
 * server. On run it injects its repository, reads the cached JSON and the last sync time, and
 * posts both in one Bundle to the event's LiveData.
 */
package com.android.mcafee.pscore.msging

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.pscore.dagger.PScoreMessagingComponentProvider
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class GetPScoreAction(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
	lateinit var getPScoreRepo: PScoreRepository

    /**
     * getPScoreRepo is lateinit and throws if read before inject(this). The cast fails unless the
     * Application implements PScoreMessagingComponentProvider.
     */
    override fun run() {
        super.run()
        McLog.d(TAG, "Action is notified")
        (application as PScoreMessagingComponentProvider)
            .getPScoreMessagingComponent()
            .inject(this)
        val pScore = getPScoreRepo.getPScoreData()
        val lastSyncedTIme = getPScoreRepo.getLastSyncedTime()
        val bundle = Bundle()
        bundle.putString("data", pScore)
        bundle.putLong("last_synced_time", lastSyncedTIme)
        // postValue hands the Bundle to the main thread, so run may execute on a worker. The keys
        // are the same as those in PScoreAvailableEvent.
        getLiveData().postValue(bundle)
    }

    companion object {
        private const val TAG = "GetPScoreAction"
    }
}
