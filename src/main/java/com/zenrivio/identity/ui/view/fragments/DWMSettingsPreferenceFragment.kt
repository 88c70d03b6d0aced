/*
 * Shows email and push checkboxes that mirror account settings held remotely and reached through
 * SettingsStoreViewModel. Each resume fetches the settings when a network is available, and
 * onSettings copies the "email_enabled" and "push_enabled" values into the checkboxes and
 * IdentityPreferences. A toggle records the pending key, sends both flags through updateSettings
 * and stores the new value locally at once. The shared statusCallback then reports success, or on
 * failure reloads values from SettingsRepository and shows an alert. bindPreferences must run
 * before any callback, because the callbacks dereference the preferences with !!.
 */
package com.zenrivio.identity.ui.view.fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.Preference

import androidx.lifecycle.ViewModelProvider

import com.elmetor.analytics.api.Track
import com.zenrivio.android.log.Logger
import com.zenrivio.android.partner.analytics.AnalyticsReports
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.common.storage.ActivityInfoProvider
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.repository.SettingsRepository
import com.zenrivio.identity.ui.callback.SettingsCallback
import com.zenrivio.identity.ui.data.DWSSettings
import com.zenrivio.identity.ui.viewmodel.SettingsStoreViewModel
import com.zenrivio.report.Report
import com.zenrivio.report.ReportSender
import com.zenrivio.report.ReportSenderFactory
import com.zenrivio.sdk.settingsstore.Setting
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsStore.SettingsError

class DWMSettingsPreferenceFragment : BaseSettingsFragment(),
    Preference.OnPreferenceChangeListener {
    val TAG = DWMSettingsPreferenceFragment::class.java.simpleName

    /**
     * Assigns the preference XML resource through the inherited xmlRes property.
     */
    override fun onFirstAttach(context: Context) {
        xmlRes = R.xml.identity_settings_preference
    }

    /**
     * Publicly readable, but assigned only in bindPreferences; null until then, so any callback or
     * restoreToggleStates run earlier throws on the !! dereference.
     */
    var emailPreference: CheckBoxPreference? = null
        private set
    var pushPreference: CheckBoxPreference? = null
        private set
    /**
     * Cached in onCreate and used with !! for the application context, so the callbacks rely on
     * onCreate having run.
     */
    private var activity: Activity? = null
    private var viewModel: SettingsStoreViewModel? = null
    /**
     * Names the setting last toggled, so the shared callback knows which view model method to
     * report to; before any toggle neither branch matches, so a plain fetch reports nothing there.
     */
    private var pendingKey = ""

    /**
     * Serves both fetchSettings and updateSettings; every path that shows a progress dialog
     * depends on one of these callbacks to dismiss it, except onProgress.
     */
    private val statusCallback: SettingsCallback = object : SettingsCallback {
        override fun onFailure(error: SettingsError) {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "onFailure" + error.reason)
            }

            // Both checkboxes and both stored flags are overwritten from SettingsRepository, which
            // replaces the value onPreferenceChange already wrote into IdentityPreferences.
            val settings: DWSSettings =
                SettingsRepository(activity!!.applicationContext).getSettings()
            emailPreference!!.isChecked = settings.emailEnabled
            pushPreference!!.isChecked = settings.pushEnabled
            IdentityPreferences.getInstance(requireContext())
                .setEmailEnabled(settings.emailEnabled)
            IdentityPreferences.getInstance(requireContext())
                .setPushEnabled(settings.pushEnabled)
            dismissProgressDialog()
            // The email failure passes error info built by ActivityInfoProvider from the message
            // and reason, while the push failure passes only the reason string.
            if (pendingKey == "email_enabled") {
                viewModel?.onSettingUpdateFailed(
                    settings.emailEnabled,
                    "email_enabled",
                    ActivityInfoProvider().buildErrorInfo(
                        error.errorInfo.message, error.reason.toString()
                    )
                )
            } else if (pendingKey == "push_enabled") {
                viewModel?.onSettingUpdateFailed(
                    settings.pushEnabled,
                    "push_enabled",
                    error.reason.toString()
                )
            }
            // The error code is appended directly to the message text with no separator.
            showAlertDialog(
                getString(R.string.dwm_enroll_failed_title),
                getString(R.string.changing_setting_error_message) + error.errorInfo.code,
                getString(R.string.ok),
                BaseSettingsFragment.DismissClickListener()
            )
        }

        override fun onSuccess() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "onSuccess")
            }

            // Reports the flag currently held in IdentityPreferences, which onPreferenceChange
            // sets right after issuing the update.
            if (pendingKey == "email_enabled") {
                viewModel?.onEmailSettingUpdated(
                    IdentityPreferences.getInstance(activity!!.applicationContext)
                        .isEmailEnabled()
                )
            } else if (pendingKey == "push_enabled") {
                viewModel?.onPushSettingUpdated(
                    IdentityPreferences.getInstance(activity!!.applicationContext)
                        .isPushEnabled()
                )
            }
            dismissProgressDialog()
        }

        override fun onProgress() {
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "onProgress")
            }
        }

        override fun onSettings(settings: Settings?) {
            // A null Settings yields an empty list, so both flags end up false. Example: a single
            // entry named "push_enabled" with value "TRUE" gives push true and email false, since
            // a name that never appears keeps its false default.
            val listOfSettings: List<Setting> = settings?.settings ?: emptyList()
            var isEmailEnabled = false
            var isPushEnabled = false

            for (setting in listOfSettings) {
                when (setting.name) {
                    "push_enabled" -> isPushEnabled = setting.value.equals("true", ignoreCase = true)
                    "email_enabled" -> isEmailEnabled = setting.value.equals("true", ignoreCase = true)

                    else -> {}
                }
            }

            // The fetched values become the local copy too, so later toggles send the other flag
            // as the server reported it.
            emailPreference!!.isChecked = isEmailEnabled
            pushPreference!!.isChecked = isPushEnabled
            IdentityPreferences.getInstance(requireContext())
                .setEmailEnabled(isEmailEnabled)
            IdentityPreferences.getInstance(requireContext())
                .setPushEnabled(isPushEnabled)
            dismissProgressDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
    }

    override fun addPreferencesFromRes(savedInstanceState: Bundle?) {
        super.addPreferencesFromRes(savedInstanceState)
        bindPreferences()
    }

    private fun bindPreferences() {
        // Both keys must exist in the XML as CheckBoxPreference, otherwise the cast throws during
        // binding.
        emailPreference = findPreference("identity_email_pref_key") as CheckBoxPreference
        emailPreference!!.onPreferenceChangeListener = this
        pushPreference = findPreference("identity_push_pref_key") as CheckBoxPreference
        pushPreference!!.onPreferenceChangeListener = this

        // The view model is scoped to this fragment, and the screen analytics event fires once
        // each time preferences are bound.
        viewModel = ViewModelProvider(this)[SettingsStoreViewModel::class.java]
        sendSettingsScreenEvent()
    }

    override fun onResume() {
        super.onResume()

        // Without a network no fetch starts, so the checkboxes keep whatever state they last had.
        if (CommandServiceHelper.isNetworkAvailable(requireContext())) {
            showProgressDialog(getString(R.string.getting_setting))
            if (viewModel != null) {
                viewModel!!.fetchSettings(statusCallback)
            }
        } else {
            showNoInternetDialog()
        }
    }

    /**
     * Always returns true, so the checkbox takes the new state even offline; the no-internet
     * dialog's action then resets it from IdentityPreferences.
     */
    override fun onPreferenceChange(preference: Preference, currentState: Any): Boolean {
        if (CommandServiceHelper.isNetworkAvailable(requireContext())) {
            if (preference == emailPreference) {
                if (CommandServiceHelper.isNetworkAvailable(requireContext())) {
                    showProgressDialog(getString(R.string.changing_setting))
                    pendingKey = "email_enabled"
                    if (viewModel != null) {
                        // Sends the new email value together with the stored push value, so the
                        // update always carries both flags.
                        viewModel!!.updateSettings(
                            currentState as Boolean,
                            IdentityPreferences.getInstance(activity!!.applicationContext)
                                .isPushEnabled(), ActivityInfoProvider()
                                .getActivityInfo(activity!!.applicationContext), statusCallback
                        )
                    }
                    // Any value other than Boolean false is stored as enabled; the local write
                    // happens after the request is issued, before its result.
                    IdentityPreferences.getInstance(activity!!.applicationContext)
                        .setEmailEnabled(currentState != false)
                } else {
                    showNoInternetDialog()
                }
            } else if (preference == pushPreference) {
                // Unlike the email branch, the pending key is set before the network check, so it
                // changes even when no request is sent.
                pendingKey = "push_enabled"
                if (CommandServiceHelper.isNetworkAvailable(requireContext())) {
                    showProgressDialog(getString(R.string.changing_setting))
                    if (viewModel != null) {
                        viewModel!!.updateSettings(
                            IdentityPreferences.getInstance(activity!!.applicationContext)
                                .isEmailEnabled(),
                            currentState as Boolean,
                            ActivityInfoProvider()
                                .getActivityInfo(activity!!.applicationContext),
                            statusCallback
                        )
                    }
                    // Only push changes record the notification permission user attribute.
                    trackNotificationPermission(currentState as Boolean)
                    IdentityPreferences.getInstance(activity!!.applicationContext)
                        .setPushEnabled(currentState != false)
                } else {
                    showNoInternetDialog()
                }
            }
        } else {
            showNoInternetDialog()
        }
        return true
    }

    /**
     * Maps the push state to "1" for enabled and "0" for disabled under a fixed attribute key.
     */
    private fun trackNotificationPermission(isPushEnabledBySettings: Boolean) {
        val pushEnableKey = "product_notification_permission" // Key for push enablement
        var pushEnableValue = "0"
        if (isPushEnabledBySettings) {
            pushEnableValue = "1"
        }

        Track.userAttribute().add(pushEnableKey, pushEnableValue).finish()
    }

    private fun showNoInternetDialog() {

        val dialogItem = PrimaryDialogItem(
            this.getString(R.string.no_internet_connection),
            this.getString(R.string.ok_string),
            R.drawable.ic_alert,
            activity!!.resources.getColor(R.color.text_emphatic_on_dark)
        )
        // The dialog's callback runs restoreToggleStates with this fragment, undoing an offline
        // toggle in the UI.
        PrimaryAlertDialog.newInstance(dialogItem) {
            restoreToggleStates(this)
        }.apply {
            this.show(childFragmentManager, "Show no internet dialog")
        }
    }

    /**
     * Restores only the checkboxes from IdentityPreferences; the stored values themselves are left
     * unchanged.
     */
    private fun restoreToggleStates(identityFragment: DWMSettingsPreferenceFragment) {
        if (Logger.isLoggable(identityFragment.TAG, 3)) {
            Logger.debug(identityFragment.TAG, "No internet connection")
        }
        // Restore the toggles to the locally stored values
        identityFragment.emailPreference!!.isChecked = IdentityPreferences.getInstance(
            identityFragment.requireContext()
        ).isEmailEnabled()
        identityFragment.pushPreference!!.isChecked = IdentityPreferences.getInstance(
            identityFragment.requireContext()
        ).isPushEnabled()
    }

    /**
     * True only when the launching intent carries the trigger extra and its string equals the home
     * page resource value.
     */
    private fun isHomepageTriggered(): Boolean {
        return requireActivity().intent != null && requireActivity().intent.hasExtra(
            getString(R.string.identity_homepage_trigger_action)
        ) && requireActivity().intent.getStringExtra(getString(R.string.identity_homepage_trigger_action)) == getString(
            R.string.identity_home_page
        )
    }

    private fun sendSettingsScreenEvent() {
        // The action label tells a launch from the identity home page apart from an ordinary
        // settings visit.
        val action = if (isHomepageTriggered()) "Identity-Enrolled_Home_Page" else "settings"
        val reportSender: ReportSender = ReportSenderFactory(getActivity())
        // Nothing is built or sent when the sender reports itself disabled.
        if (reportSender.isEnabled()) {
            val messageOrEmail =
                requireActivity().intent.getBooleanExtra("launched from messaging", false)
            val report: Report =
                AnalyticsReports.createReport(getActivity(), "IDTP_Settings", action, "settings", false)
            reportSender.send(report)
            if (Logger.isLoggable(TAG, 3)) {
                Logger.debug(TAG, "sendSettingsScreenEvent $report")
            }
        }
    }
}
