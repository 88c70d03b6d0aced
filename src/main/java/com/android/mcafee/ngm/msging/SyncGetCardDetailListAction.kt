/*
 * Bus action that triggers a card-detail list refresh: run injects the repository through the
 * application's messaging component and starts syncGetCardDetailList, ignoring the returned
 * LiveData, so results reach listeners only through the events the repository publishes.
 */
package com.android.mcafee.ngm.msging

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ngm.dagger.NGMMessagingComponentProvider
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class SyncGetCardDetailListAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    companion object {}

    @Inject
    lateinit var getCardDetailRepo: NGMRepository
    override fun run() {
        super.run()
        McLog.d("SyncGetCardDetailListAction", "Action is notified:")
        (application as NGMMessagingComponentProvider).ngmMessagingComponent.inject(this)
        getCardDetailRepo.syncGetCardDetailList()
    }
}
