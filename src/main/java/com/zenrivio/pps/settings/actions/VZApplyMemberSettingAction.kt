/*
 * Sends member settings through SettingsManager. After injection, it takes the email from the
 * event's updated_email entry, and the member id, access token and push and email notification
 * preferences from AppStateManager, then hands all of them to saveMemberSettings.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pps.settings.SettingsManager
import com.zenrivio.pps.settings.dagger.SettingsComponentProvider

import javax.inject.Inject

class VZApplyMemberSettingAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mSettingsManager: SettingsManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()
        application.let {
            (it as SettingsComponentProvider).provideSettingsComponent().inject(this)
        }

        // These reads must follow inject(this), because mAppStateManager is a lateinit field that
        // only injection fills.
        val memberId = mAppStateManager.memberId
        val emailUpdated = event.data["updated_email"].toString()
        val accessToken = mAppStateManager.accessToken
        val pushNotifyPref = mAppStateManager.pushNotifyPref
        val emailNotifyPref = mAppStateManager.emailNotifyPref

        // Argument order differs from the reads above: the email preference comes before the push
        // preference, and the fixed "comm_preference" string is the fifth argument.
        mSettingsManager.saveMemberSettings(
            memberId,
            emailUpdated,
            emailNotifyPref,
            pushNotifyPref,
            "comm_preference",
            accessToken
        )
    }
}
