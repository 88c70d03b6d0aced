/*
 * Event-bus action that injects SettingsManager and saves the device-level feature, key and value
 * carried by the event.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.pps.settings.SettingsManager
import com.zenrivio.pps.settings.dagger.SettingsComponentProvider
import javax.inject.Inject

/**
 * SBDeviceSettingsAction - saves the device setting carried by the event
 */
class SBDeviceSettingsAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    /**
     * Set by the settings component at the start of run, so it is unset until run has injected
     * this action.
     */
    @Inject
    lateinit var mSettingsManager: SettingsManager

    override fun run() {
        super.run()
        (application as SettingsComponentProvider).provideSettingsComponent().inject(this)
        val event = event
        // Missing or non-String entries fall back to empty strings before the save call.
        val feature = event.data["feature"] as? String ?: ""
        val key = event.data["key"] as? String ?: ""
        val value = event.data["value"] as? String ?: ""
        mSettingsManager.saveDeviceSettings(feature, key, value)
    }
}
