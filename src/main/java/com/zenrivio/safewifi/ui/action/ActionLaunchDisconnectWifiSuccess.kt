/*
 * Decides which disconnect message to show after an unsafe network was flagged. It reads the
 * stored shouldShowUnsafeWifiCelebration value. Within 24 hours of that value being saved, it
 * posts showSuggestDisconnect if the device is still on that bssid. Otherwise it posts
 * showDisconnectSuccess, unless wifiState is 2. Values older than that are cleared.
 */
package com.zenrivio.safewifi.ui.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.safewifi.ui.dagger.WiFiUiComponentProvider
import com.zenrivio.safewifi.ui.utils.WifiUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActionLaunchDisconnectWifiSuccess(application: Application, eventWithLiveData: EventWithLiveData) : AndroidActionASyncWithLiveData(application,eventWithLiveData) {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        val component = (application as WiFiUiComponentProvider).getWifiUIComponent()
        component.inject(this)
        val unsafeSSID = appStateManager.shouldShowUnsafeWifiCelebration
        if (appStateManager.isFirstTimeWifiScanDone
            && !unsafeSSID.isNullOrBlank()
        ) {
            // Stored as "<bssid>|~|<time in millis>"
            val data = unsafeSSID.split("|~|")
            // A stored value without the separator makes data[1] throw, and a non-numeric time
            // makes toLong throw.
            val lastSaveTime = data[1].toLong()
            val diff = System.currentTimeMillis() - lastSaveTime
            // This holds whole hours, truncated: a diff of 90,000,000 ms is 25 hours and goes to
            // the clearing branch, while 24 h 59 min gives 24 and still passes.
            var days = TimeUnit.MILLISECONDS.toHours(diff)
            if (days <= 24) {
                val conMan = WifiUtils.getConnectionInfo(application)
                if (conMan?.bssid == data[0]) {
                    val bundle = Bundle()
                    bundle.putString("Key", "showSuggestDisconnect")
                    liveData.postValue(bundle)
                } else {
                    if (mAppLocalStateManager.wifiState != 2) {
                        val bundle = Bundle()
                        bundle.putString("Key", "showDisconnectSuccess")
                        liveData.postValue(bundle)
                    }
                }
            } else {
                appStateManager.shouldShowUnsafeWifiCelebration = ""
            }
        }
    }
}
