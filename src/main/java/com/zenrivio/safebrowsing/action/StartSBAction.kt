/*
 * Starts safe browsing for a StartSB request and reports through the event's LiveData. When the
 * event's "flow" flag is true and isLanriNorVPNConnected holds, it skips SBManager, publishes a
 * filter pod update with "1" and posts a "connected" bundle at once. Otherwise
 * SBManager.enableSafeBrowsing gets the LiveData.
 */
package com.zenrivio.safebrowsing.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.common.event.UpdateFilterPod
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.safebrowsing.SBManager
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import com.zenrivio.safebrowsing.provider.ExternalProvider
import javax.inject.Inject

class StartSBAction(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {
    @Inject
    lateinit var sbManager: SBManager

    @Inject
    lateinit var externalProvider: ExternalProvider
    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        // A missing or non-Boolean "flow" value becomes false, which sends the request to
        // SBManager.
        val data = event.data.get("flow") as? Boolean ?: false
        if (data && externalProvider.isLanriNorVPNConnected()) {
            UpdateFilterPod(
                "safebr",
                "1"
            ).publish()
            val bundle = Bundle()
            bundle.putString("status", "connected")
            liveData.postValue(bundle)
        } else
            sbManager.enableSafeBrowsing(liveData)
    }
}
