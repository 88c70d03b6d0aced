/*
 * Starts a settings sync: it injects SettingsManager from the application's settings component and
 * calls syncSettings for SettingType.Account, reading nothing from the event data.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.pps.settings.SettingType
import com.zenrivio.pps.settings.SettingsManager
import com.zenrivio.pps.settings.dagger.SettingsComponentProvider

import javax.inject.Inject

class SyncSettingsAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mSettingsManager: SettingsManager

    override fun run() {
        super.run()

        application.let {
            (it as SettingsComponentProvider).provideSettingsComponent().inject(this)
        }
        // Only the account type is requested here; this action never asks for device settings.
        mSettingsManager.syncSettings(SettingType.Account)
    }
}
