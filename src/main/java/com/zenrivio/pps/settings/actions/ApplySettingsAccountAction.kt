/*
 * Event-bus action that turns an event's string entries into an account-setting call on the
 * injected SettingsManager.
 */
package com.zenrivio.pps.settings.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.pps.settings.SettingType
import com.zenrivio.pps.settings.SettingsManager
import com.zenrivio.pps.settings.dagger.SettingsComponentProvider
import javax.inject.Inject

/**
 * ApplySettingsAccountAction - applies the account setting carried by the event
 */
class ApplySettingsAccountAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    /**
     * Set inside run by the settings component rather than at construction; the cast there throws
     * ClassCastException if the Application does not implement SettingsComponentProvider.
     */
    @Inject
    lateinit var mSettingsManager: SettingsManager

    override fun run() {
        super.run()
        (application as SettingsComponentProvider).provideSettingsComponent().inject(this)
        // Missing or non-String entries become empty strings instead of failing, so the manager
        // may receive a blank feature, key, value or otpCode.
        val feature = event.data["feature"] as? String ?: ""
        val key = event.data["key"] as? String ?: ""
        val value = event.data["value"] as? String ?: ""
        val otpCode = event.data["otp_code"] as? String ?: ""
        mSettingsManager.applyAccountSettingsUsingToken(SettingType.Account, feature, key, value,otpCode)
    }
}
