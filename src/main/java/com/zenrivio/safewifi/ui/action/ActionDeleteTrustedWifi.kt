/*
 * Removes the trusted-network entry for the bssid in the event data, then posts an empty Bundle to
 * LiveData as a completion signal.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import javax.inject.Inject

class ActionDeleteTrustedWifi(application: Application, eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var trustedWifiDBManager: TrustedWifiDBManager

    override fun run() {
        super.run()
        val mWiFiDIComponent = (application as WiFiUiComponentProvider).getWifiUIComponent()
        // Injection fills trustedWifiDBManager, so it must come first; reading that lateinit field
        // before this would throw.
        mWiFiDIComponent.inject(this)
        val bssid: String = event.data["bssid"] as String
        trustedWifiDBManager.deleteItem(bssid)
        // The Bundle is posted empty whatever the delete did, so observers learn only that the
        // action finished.
        val bundle: Bundle = Bundle()
        McLog.d(TAG, "posting to live data")
        liveData.postValue(bundle)
    }

    companion object {
        private const val TAG = "ActionDeleteTrustedWifi"
    }
}
