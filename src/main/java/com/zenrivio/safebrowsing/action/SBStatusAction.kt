/*
 * Answers a safe browsing status request by passing the event's LiveData to
 * SBManager.isSafeBrowsingEnabled; this action posts nothing itself, so any answer comes only
 * through what SBManager posts.
 */
package com.zenrivio.safebrowsing.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.safebrowsing.SBManager
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import javax.inject.Inject

class SBStatusAction(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var sbManager: SBManager

    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        sbManager.isSafeBrowsingEnabled(liveData)
    }
}
