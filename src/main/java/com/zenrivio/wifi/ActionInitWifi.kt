/*
 * Runs as an asynchronous action and sends WifiService either a start or a stop intent. After
 * injecting its dependencies, it returns early for a child flow without visible parental control,
 * or before EULA acceptance. Otherwise it starts the service when background onboarding has
 * completed or Wi-Fi scan is enabled, and stops it in every other case.
 */
package com.zenrivio.wifi

import android.app.Application
import android.content.Intent
import android.os.Build

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.wifi.dagger.WifiComponentProvider

import javax.inject.Inject

class ActionInitWifi(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var featureManager: FeatureManager


    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    private val isChildFlowRestricted: Boolean
        get() = mAppStateManager.isChildFlow() && !isParentalControlVisible

    private val isParentalControlVisible: Boolean
        get() = featureManager.isFeatureVisible(Feature.PARENTAL_CONTROL)


    override fun run() {
        super.run()

        (application as WifiComponentProvider).provideWifiComponent().inject(this)

        // Depends on the injection just above, because the getter reads lateinit fields that throw
        // if unset. Example: a child flow with parental control visible is not restricted.
        if (isChildFlowRestricted)
            return

        if (!mLedgerManager.isStatePresent("eula_accepted"))
            return


        // Stop Wi-Fi unless onboarded from background or Wi-Fi scan is enabled
        var action = "com.zenrivio.pps.wifi.action.stop"
        val isOnboardedFromBackground =
            mLedgerManager.isStatePresent("mms_m1a_bk_on_boarding_completed")
        McLog.d("ActionInitWifi", " isOnboardedFromBackground  $isOnboardedFromBackground")

        // Only the first value of the pair is read, and a null there would throw. Example: no
        // background onboarding and scan disabled keeps the stop action.
        if (isOnboardedFromBackground || featureManager.isFeatureEnabled(Feature.WIFI_SCAN).first!!) {
            action = "com.zenrivio.pps.wifi.action.start"
        }
        val intent = Intent(action)
        intent.setClassName(
            application.packageName,
            WifiService::class.qualifiedName.toString()
        )

        // From API 26 the service started this way must call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        	application.startForegroundService(intent)
		}else{
        	application.startService(intent)
		}


    }

}
