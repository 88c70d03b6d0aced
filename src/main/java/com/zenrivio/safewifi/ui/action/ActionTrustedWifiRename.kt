/*
 * Renames a trusted Wi-Fi entry. After injection, run reads a BSSID and a nickname from the event
 * and stores the nickname as that BSSID's secondary name. It then posts an empty Bundle so
 * observers learn the update finished.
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

class ActionTrustedWifiRename(application: Application, eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var trustedWifiDBManager: TrustedWifiDBManager

    override fun run() {
        super.run()
        (application as WiFiUiComponentProvider).getWifiUIComponent().inject(this)
        // Both keys must be present as Strings, or the cast throws before any update.
        val bssid = event.data["bssid"] as String
        val secondaryName = event.data["nick_name"] as String
        trustedWifiDBManager.updateSecondaryName(bssid, secondaryName)
        val data = Bundle()
        McLog.d("ActionTrustedWifiRename", "posting to live data")
        liveData.postValue(data)
    }
}
