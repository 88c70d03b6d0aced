/*
 * Stops safe browsing for a StopSB request. It posts a "disconnected" bundle to the event's
 * LiveData before doing anything else. It publishes a filter pod update with "0" only when the
 * "flow" flag is true and isLanriNorVPNConnected holds, and then always calls
 * SBManager.disableSafeBrowsing.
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

class StopSBAction(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {
    @Inject
    lateinit var sbManager: SBManager

    @Inject
    lateinit var externalProvider: ExternalProvider
    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        val bundle = Bundle()
        bundle.putString("status", "disconnected")
        // postValue hands the bundle to the main thread, so observers may see it before disabling
        // finishes.
        liveData.postValue(bundle)
        val data = event.data.get("flow") as? Boolean ?: false
        if (externalProvider.isLanriNorVPNConnected() && data)
            UpdateFilterPod(
                "safebr",
                "0"
            ).publish()
        sbManager.disableSafeBrowsing()
    }
}
