/*
 * Runs as an asynchronous action and sends WifiService a stop intent, unless the app is in a child
 * flow where parental control is not visible. Dependencies are injected from the application's
 * Wi-Fi component before the restriction check reads them.
 */
package com.zenrivio.wifi

import android.app.Application
import android.content.Intent
import android.os.Build

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.wifi.dagger.WifiComponentProvider

import javax.inject.Inject

class ActionStopWifi(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    private val isChildFlowRestricted: Boolean
        get() = mAppStateManager.isChildFlow() && !isParentalControlVisible

    private val isParentalControlVisible: Boolean
        get() = featureManager.isFeatureVisible(Feature.PARENTAL_CONTROL)

    override   fun run() {
        super.run()

        (application as WifiComponentProvider).provideWifiComponent().inject(this)

        // A restricted child flow skips stopping, and unlike the start action no EULA check
        // applies here.
        if (isChildFlowRestricted)
            return

        val action = "com.zenrivio.pps.wifi.action.stop"

        val intent = Intent(action)
        intent.setClassName(
            application.packageName,
            WifiService::class.qualifiedName.toString()
        )
        // On API 26 and above the foreground variant is used, which obliges the service to call
        // startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			application.startForegroundService(intent)
		}else{
		 application.startService(intent)
		}
    }
}
