package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenrivio.identity.data.repository.SettingsRepository
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.ui.callback.SettingsCallback
import com.zenrivio.sdk.settingsstore.Setting
import com.zenrivio.sdk.settingsstore.SettingsStore
import com.zenrivio.identity.ui.data.DWMServiceStatus
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.report.factory.ReportFactory

/**
 * The dark web monitoring settings of the identity screens, kept in a settings store on the app's
 * shared preferences ("identity_settings_store").
 */
class SettingsStoreViewModel(application: Application) : AndroidViewModel(application) {

    private val store = application.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    /**
     * Makes the address the primary (preferred) monitored e-mail address. withDWMUpdate and
     * sendDigitalSecureEmail are stored with it, and so is the requesting app (activityInfo).
     */
    fun updatePrimaryEmail(email: String, withDWMUpdate: Boolean, sendDigitalSecureEmail: Boolean,
                           activityInfo: Map<String, String>): LiveData<DWMServiceStatus> {
        val status = MutableLiveData<DWMServiceStatus>()
        status.postValue(DWMServiceStatus.IN_PROGRESS)
        if (email.isEmpty()) {
            status.postValue(DWMServiceStatus.FAILURE)
            return status
        }
        store.edit()
            .putString(KEY_PRIMARY_EMAIL, email)
            .putBoolean(KEY_DWM_UPDATE, withDWMUpdate)
            .putBoolean(KEY_SEND_EMAIL, sendDigitalSecureEmail)
            .putString(KEY_REQUESTED_BY, activityInfo["package"] ?: "")
            .apply()
        IdentityPreferences.getInstance(getApplication()).savePrimaryEmailAddress(email)
        status.postValue(DWMServiceStatus.SUCCESS)
        return status
    }

    /** Reports that the user changes a setting (from → to); the addresses are not put in the report. */
    fun sendSettingsEvent(setting: String, action: String, screen: String, from: String?, to: String?) {
        report(setting, action, screen, null)
    }

    /** Reports how changing a setting ended. */
    fun sendSettingsResultEvent(setting: String, action: String, screen: String, from: String?, to: String?, status: String) {
        report(setting, action, screen, status)
    }

    /** As sendSettingsEvent. */
    fun trackPrimaryEmailUpdate(setting: String, action: String, screen: String, from: String?, to: String?) =
        sendSettingsEvent(setting, action, screen, from, to)

    /** As sendSettingsResultEvent. */
    fun trackPrimaryEmailUpdateWithDetail(setting: String, action: String, screen: String, from: String?, to: String?, status: String) =
        sendSettingsResultEvent(setting, action, screen, from, to, status)

    /** As updatePrimaryEmail (the preferred address is the primary one). */
    fun updatePreferredEmail(email: String, withDWMUpdate: Boolean, sendDigitalSecureEmail: Boolean,
                             activityInfo: Map<String, String>): LiveData<DWMServiceStatus> =
        updatePrimaryEmail(email, withDWMUpdate, sendDigitalSecureEmail, activityInfo)

    /** As sendSettingsEvent. */
    fun trackEmailEvent(setting: String, action: String, screen: String, from: String?, to: String?) =
        sendSettingsEvent(setting, action, screen, from, to)

    /** As sendSettingsResultEvent. */
    fun trackEmailEventResult(setting: String, action: String, screen: String, from: String?, to: String?, status: String) =
        sendSettingsResultEvent(setting, action, screen, from, to, status)

    /** As updatePrimaryEmail. */
    fun updateSettings(email: String, withDWMUpdate: Boolean, sendDigitalSecureEmail: Boolean,
                       activityInfo: Map<String, String>): LiveData<DWMServiceStatus> =
        updatePrimaryEmail(email, withDWMUpdate, sendDigitalSecureEmail, activityInfo)

    /** As sendSettingsEvent. */
    fun trackPreferredEmailUpdate(setting: String, action: String, screen: String, from: String?, to: String?) =
        sendSettingsEvent(setting, action, screen, from, to)

    /** As sendSettingsResultEvent. */
    fun trackPreferredEmailUpdate(setting: String, action: String, screen: String, from: String?, to: String?, status: String) =
        sendSettingsResultEvent(setting, action, screen, from, to, status)

    /** Reads the alert settings from the settings store and hands them to the callback. */
    fun fetchSettings(callback: SettingsCallback) {
        callback.onProgress()
        callback.onSettings(SettingsStore(getApplication()).getSettings())
    }

    /**
     * Stores both alert settings (e-mail and push on or off) in the settings store, with the
     * requesting app, and tells the callback.
     */
    fun updateSettings(emailEnabled: Boolean, pushEnabled: Boolean, activityInfo: Map<String, String>,
                       callback: SettingsCallback) {
        callback.onProgress()
        SettingsStore(getApplication()).updateSettings(listOf(
            Setting(SettingsRepository.KEY_EMAIL_ENABLED, emailEnabled.toString()),
            Setting(SettingsRepository.KEY_PUSH_ENABLED, pushEnabled.toString())))
        store.edit().putString(KEY_SETTINGS_REQUESTED_BY, activityInfo["package"] ?: "").apply()
        callback.onSuccess()
    }

    /** Reports that changing a setting failed, with the value it kept and the error detail. */
    fun onSettingUpdateFailed(value: Boolean, setting: String, errorInfo: String) {
        report(setting, "status_change", "IDTP_Settings", "failure")
    }

    fun onEmailSettingUpdated(enabled: Boolean) {
        report(SettingsRepository.KEY_EMAIL_ENABLED, "status_change", "IDTP_Settings", enabled.toString())
    }

    fun onPushSettingUpdated(enabled: Boolean) {
        report(SettingsRepository.KEY_PUSH_ENABLED, "status_change", "IDTP_Settings", enabled.toString())
    }

    private fun report(setting: String, action: String, screen: String, status: String?) {
        val sender = ReportSenderFactory(getApplication())
        if (!sender.isEnabled) return
        val report = ReportFactory.create("event")
        report.putField("event", "identity_settings")
        report.putField("setting", setting)
        report.putField("action", action)
        report.putField("screen", screen)
        status?.let { report.putField("status", it) }
        sender.send(report)
    }

    companion object {
        private const val STORE_NAME = "identity_settings_store"
        private const val KEY_PRIMARY_EMAIL = "primary_email"
        private const val KEY_DWM_UPDATE = "primary_email_dwm_update"
        private const val KEY_SEND_EMAIL = "primary_email_send_email"
        private const val KEY_REQUESTED_BY = "primary_email_requested_by"
        private const val KEY_SETTINGS_REQUESTED_BY = "settings_requested_by"
    }
}
