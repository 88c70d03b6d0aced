/*
 * Event-bus action that injects SettingsManager from the settings component and asks it to remove
 * the feature, key and value named in the event.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.pps.settings.SettingsManager
import com.zenrivio.pps.settings.dagger.SettingsComponentProvider
import javax.inject.Inject

/**
 * RemoveSettingAction - removes the setting carried by the event
 */
class RemoveSettingAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mSettingsManager: SettingsManager

    override fun run() {
        super.run()
        (application as SettingsComponentProvider).provideSettingsComponent().inject(this)
        // Unlike the other actions, this uses toString, so a missing entry arrives as the text
        // "null" and a non-String value arrives as its string form.
        val feature = event.data["feature"].toString()
        val key = event.data["key"].toString()
        val value = event.data["value"].toString()
        mSettingsManager.removeSettings(feature, key, value)
    }
}
