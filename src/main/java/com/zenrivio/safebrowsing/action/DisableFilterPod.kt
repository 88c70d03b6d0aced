/*
 * Turns the safe browsing filter pod off, but only when safe browsing was connected manually. It
 * publishes a saved device setting and a filter pod update, both carrying "0". If safe browsing is
 * not connected, it also publishes StartSB with a fresh LiveData and observes that LiveData
 * forever. When a bundle arrives, onStatusReceived marks the connection as up, but only when the
 * status is "connected".
 */
package com.zenrivio.safebrowsing.action

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.StartSB
import com.android.mcafee.common.event.UpdateFilterPod
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import com.zenrivio.safebrowsing.event.SaveSBDeviceSettings
import com.zenrivio.safebrowsing.provider.ExternalProvider
import javax.inject.Inject

class DisableFilterPod(application: Application, event: Event) : AndroidActionASync(application, event) {
    @Inject
    lateinit var externalProvider: ExternalProvider

    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        if (externalProvider.isSBConnectManually()) {
            SaveSBDeviceSettings(
                "safebr", "status", "0"
            ).publish()
            UpdateFilterPod(
                "safebr",
                "0"
            ).publish()
            if (!externalProvider.isSBConnected()) {
                val liveData = MutableLiveData<Bundle>()
                StartSB(liveData).publish()
                liveData.observeForever { bundle -> onStatusReceived(this, liveData, bundle) }
            }
        }
    }

    private fun ignoreBundle(bundle: Bundle) {
    }

    private fun onStatusReceived(
        pod: DisableFilterPod,
        liveData: MutableLiveData<Bundle>,
        bundle: Bundle
    ) {
        // Any other status value, or a missing one, leaves the stored connection status untouched.
        when (bundle.getString("status")) {
            "connected" -> pod.externalProvider.updatedSBConnectionStatus(true)
        }
        if (liveData.hasActiveObservers())
            liveData.removeObserver { it: Bundle -> ignoreBundle(it) }
    }
}
