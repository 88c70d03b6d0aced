/*
 * Stores one account-level setting when the event runs. It first injects SettingsManager from the
 * application's settings component, then passes the event's feature, key and value entries, as
 * text, to saveSettings.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.pps.settings.SettingType
import com.zenrivio.pps.settings.SettingsManager
import com.zenrivio.pps.settings.dagger.SettingsComponentProvider

import javax.inject.Inject

class SaveSettingsAccountAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mSettingsManager: SettingsManager

    override fun run() {
        super.run()

        // Injection must come before any use of the lateinit field. The cast fails if the
        // Application does not implement SettingsComponentProvider.
        application.let {
            (it as SettingsComponentProvider).provideSettingsComponent().inject(this)
        }
        val feature = event.data["feature"].toString()
        val key = event.data["key"].toString()
        val value = event.data["value"].toString()
        mSettingsManager.saveSettings(SettingType.Account, feature, key, value)
    }
}
