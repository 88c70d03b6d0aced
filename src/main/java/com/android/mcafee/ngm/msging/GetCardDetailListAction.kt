/*
 * Reads the cached card-detail JSON and last sync time from the repository and delivers them as a
 * Bundle through the action's LiveData. The repository is field-injected inside run, so
 * getCardDetailRepo is only usable after that inject call.
 */
package com.android.mcafee.ngm.msging

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.ngm.dagger.NGMMessagingComponentProvider
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.Tracer

import javax.inject.Inject

class GetCardDetailListAction(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    companion object {}

    @Inject
    lateinit var getCardDetailRepo: NGMRepository
    override fun run() {
        super.run()
        if (Tracer.isLoggable("GetCardDetailListAction", 3))
            Tracer.d("GetCardDetailListAction", "Action is notified:")
        (application as NGMMessagingComponentProvider).ngmMessagingComponent.inject(this)
        val jSonData = getCardDetailRepo.getCardDetailListData
        val lastSyncedTime = getCardDetailRepo.lastSyncedTime
        val bundle = Bundle()
        bundle.putString("data", jSonData)
        bundle.putLong("last_synced_time", lastSyncedTime)
        // postValue delivers the bundle to observers on the main thread.
        liveData.postValue(bundle)
    }
}
