/*
 * Turns the safe browsing filter pod on when safe browsing was connected manually, publishing a
 * saved device setting and a filter pod update that both carry "1". It mirrors DisableFilterPod:
 * where that class starts safe browsing when it is off, this one stops it when it is connected.
 */
package com.zenrivio.safebrowsing.action

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.StopSB
import com.android.mcafee.common.event.UpdateFilterPod
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import com.zenrivio.safebrowsing.event.SaveSBDeviceSettings
import com.zenrivio.safebrowsing.provider.ExternalProvider
import javax.inject.Inject

/**
 * This class handles enabling the safe browsing filter pod.
 */
class EnableFilterPod(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var externalProvider: ExternalProvider

    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        if (externalProvider.isSBConnectManually()) {
            SaveSBDeviceSettings(
                "safebr",
                "status", "1"
            ).publish()
            UpdateFilterPod(
                "safebr",
                "1"
            ).publish()
            // The LiveData handed to StopSB is new and never observed here, so its result is
            // dropped.
            if (externalProvider.isSBConnected()) StopSB(MutableLiveData<Bundle>()).publish()
        }
    }
}
