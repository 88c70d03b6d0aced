/*
 * Adds a network to the trusted list on request and posts a Bundle whose Task is Add and whose
 * result, when set, says whether the insert happened.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiItems
import javax.inject.Inject

class ActionAddTrustedWifi(application: Application, event: EventWithLiveData) : AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var trustedWifiDBManager: TrustedWifiDBManager

    override fun run() {
        super.run()
        val wifiComp = (application as WiFiUiComponentProvider).getWifiUIComponent()
        wifiComp.inject(this)
        val bssid: String = event.data["bssid"] as String
        val ssid: String = event.data["ssid"] as String

        val bundle = Bundle()
        bundle.putString("Task", "Add")
        val count = trustedWifiDBManager.getCount(bssid)
        // When the bssid is already stored, nothing is inserted and the posted Bundle carries only
        // Task=Add, with no result key.
        if (count == 0) {
            val total = trustedWifiDBManager.allItems.size
            // The list is capped at 100 entries: with 99 stored the insert goes ahead and the
            // count reaches 100, while with 100 stored the result is fail.
            if (total < 100) {
                trustedWifiDBManager.insertItem(TrustedWifiItems(0, bssid, ssid, "", 1))
                bundle.putString("result", "success")
                bundle.putString("bssid", bssid)
                bundle.putString("ssid", ssid)
            } else {
                bundle.putString("result", "fail")
            }
        }
        liveData.postValue(bundle)
    }
}
