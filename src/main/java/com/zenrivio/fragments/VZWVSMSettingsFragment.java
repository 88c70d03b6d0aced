/*
 * Builds a security settings screen on top of the base scan settings fragment, adding
 * web-protection, Wi-Fi protection, privacy-scan and debug-logging controls. addPreferencesFromRes
 * finds and wires the extra preferences against license state, and onResume reloads their checked
 * state from several stores and starts or stops Wi-Fi protection to match. User toggles go through
 * onPreferenceChange, which writes the stores directly for turning things on. For turning a
 * feature off it rejects the change and shows a numbered confirmation dialog from createDialog,
 * whose turn-off button does the disabling and sends an analytics event. Listeners registered in
 * onCreate push outside changes back into the preferences on the UI thread.
 */
package com.zenrivio.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.text.Html;
import android.util.Log;

import com.zenrivio.AppPrivacy.config.ApScanStateStore;
import com.zenrivio.AppPrivacy.config.PrivacyInterval;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.accessibility.AccessibilityUtil;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.mmssuite.SAComponent;
import com.zenrivio.android.mmssuite.SAStorage;
import com.zenrivio.android.mmssuite.SAStorageAgent;
import com.zenrivio.android.siteadvisor.service.SiteAdvisorController;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.fragment.toolkit.TitledFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.preference.HelpPreferenceCategory;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogTextUtil;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.PrefsProvider;
import com.zenrivio.verizon.help.VZWSaHelpPreferenceCategory;
import com.zenrivio.verizon.vpn.utils.VZPermissionUtil;
import com.zenrivio.verizon.wifi.ui.WifiNetworkCounter;
import com.zenrivio.vsm.VSMSettingsFragment;
import com.zenrivio.vsm.config.ScanConfig;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.storage.VsmStorage;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.WifiStateRegistry;
import com.zenrivio.wifi.settings.WifiSettingsProvider;
import com.zenrivio.wifiprotection.WifiProtectionController;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.logging.DebugLogger;
import com.ixsarix.utils.logging.LogListener;
import com.quavevex.suite.R;

/**
 * Implements the Wi-Fi state listener so that onDataChanged can refresh the saved-networks summary
 * when Wi-Fi state changes.
 */
public class VZWVSMSettingsFragment extends VSMSettingsFragment implements TitledFragment, WifiStateRegistry.WifiStateListener
{
    /**
     * Settings storage holding the "protection" and "toast" booleans that back the web-protection
     * and web-alert checkboxes. It is assigned first thing in onCreate, and every later read
     * depends on that.
     */
    private SAStorage storageAgent;
    /**
     * Assigned in syncFilesScanState. updateOssSummary and the web branch of onPreferenceChange
     * use it with no null guard, so addPreferencesFromRes must run before onResume or a preference
     * change.
     */
    protected VZWSaHelpPreferenceCategory webSecurityCategory;
    protected CheckBoxPreference webAlertPref;
    /**
     * Set to null when the web-protection feature is unavailable and its preference is removed.
     * Callers null-check it or compare it by identity.
     */
    protected CheckBoxPreference fentaRelPref;
    /**
     * Compared by identity in onPreferenceChange and unchecked by the debug-logger stop listener
     * set up in onCreate.
     */
    protected CheckBoxPreference debugLoggingPref ;


    /**
     * Runs when a button is pressed in dialog 0, the on-access-scan off confirmation. With keepOn
     * false and an attached activity, it unchecks the switch and persists OasSwitch=false. Unless
     * ignoreOasChange is set, it also turns off the last remaining scan type. Any other path only
     * clears ignoreOasChange.
     */
    private void setControlsEnabled(final boolean keepOn) {
        int enabledCount = 0;
        final Activity activity = getActivity();
        // Keeping the switch on needs no store change, because onPreferenceChange rejected the
        // uncheck and the switch never moved.
        if (!keepOn && activity != null) {
            oasSwitchPref.setChecked(false);
            updateScanProfileTitle();
            // onPreferenceChange sets this flag just before it shows dialog 0. When the turn-off
            // button is pressed after that, the flag is cleared here and the scan-type pruning
            // below is skipped.
            if (ignoreOasChange) {
                ignoreOasChange = false;
            } else {
                final boolean isPackageScan = settingsStore.getBoolean("SETTINGS", "PackageScan", false);
                final boolean isMessageScan = settingsStore.getBoolean("SETTINGS", "MessageScan", false);
                final boolean isFilesScan = settingsStore.getBoolean("SETTINGS", "FilesScan", false);
                // Counts enabled types, with Files counted inline. For example, Package on,
                // Message off and Files on gives 1 + 1 = 2, so nothing changes. Files alone gives
                // 0 + 1 = 1, and Files is turned off.
                if (isPackageScan) {
                    enabledCount = 1;
                }
                if (isMessageScan) {
                    enabledCount++;
                }
                // When only one scan type is left on, it is turned off together with the switch
                if ((isFilesScan ? enabledCount + 1 : enabledCount) == 1) {
                    // The count equals 1 here, so exactly one flag is true and the else-if chain
                    // clears that single type.
                    if (isPackageScan) {
                        SettingsStore.getInstance(activity).setValue("SETTINGS", "PackageScan", Boolean.FALSE.toString());
                    } else if (isMessageScan) {
                        SettingsStore.getInstance(activity).setValue("SETTINGS", "MessageScan", Boolean.FALSE.toString());
                    } else if (isFilesScan) {
                        SettingsStore.getInstance(activity).setValue("SETTINGS", "FilesScan", Boolean.FALSE.toString());
                    }
                    // Reloads the scan checkboxes so they match the value just written.
                    refreshScanPreferences();
                }
            }
        } else {
            ignoreOasChange = false;
        }
    }

    /**
     * Builds the saved-networks summary used when no networks are saved. The text is green when
     * Wi-Fi protection is licensed and stored on, and dark gray otherwise.
     */
    private String refreshSettings() {
        return getColoredString(
                R.string.wifi_no_saved_networks,
                        styleManualScanCategory() ? com.zenrivio.csp.mms.R.color.renewal_green : com.zenrivio.csp.mms.R.color.dark_gray);
    }

    protected String getColoredString(final int stringId, final int colorId) {
        return wrapWithColor(getString(stringId), colorId);
    }

    /**
     * Produces an HTML fragment: a line break, then the content in a font tag. The content is not
     * escaped, so callers must pass text that is safe to embed.
     */
    protected String wrapWithColor(final String content, final int colorId) {
        int colorval = getResources().getColor(colorId);
        // Drops the alpha byte so that only six RGB hex digits are printed. For example,
        // 0xFF123456 becomes "#123456", and %06X zero-pads 0x0000FF to "0000FF".
        colorval = colorval & 0x00FFFFFF;
        return String.format("<br><font color=\"#%06X\">%s</font>", colorval,
                             content);
    }

    /**
     * Reloads the web-protection and web-alert checkboxes from storage on each resume. It does
     * nothing while the fragment is detached.
     */
    private void updateOssSummary() {
        if (getActivity() == null) {
            return;
        }
        if(fentaRelPref != null){
            // Checked only when accessibility is available, the stored protection flag is on and
            // the site-advisor config is enabled. See updateVirusDefinitionSummary.
            fentaRelPref.setChecked(updateVirusDefinitionSummary());
        }
        if(webAlertPref != null)
        {
            webAlertPref.setChecked(storageAgent.getBoolean("toast", false));
        }
        // Dereferenced without a null check, so syncFilesScanState must already have found the
        // category.
        webSecurityCategory.setLayoutResource(com.zenrivio.csp.mms.R.layout.preference_category_custom_white_bg_title);
    }

    /**
     * Computes the effective web-protection state. It returns false whenever accessibility is
     * missing, and otherwise stored "protection" AND isSAEnabled(). Because of short-circuiting,
     * the site-advisor config is read only when the stored flag is true.
     */
    private boolean updateVirusDefinitionSummary() {
        if (AccessibilityUtil.isAccessibilityMissing(getContext())) {
            return false;
        }
        final boolean isSiteAdvisorOn = storageAgent
                .getBoolean("protection", false);
        return isSiteAdvisorOn && SAComponent.getSiteAdvisorConfig(getContext())
                .isSAEnabled();
    }

    /**
     * Opens dialog 0, the on-access-scan off confirmation built in createDialog.
     */
    private void clearPlaceholder() {
        showDialog(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base fragment is created first, and storageAgent is filled before any listener could
        // call back into code that reads it.
        super.onCreate(savedInstanceState);

        storageAgent = SAStorageAgent.getSettingsStorage(getActivity());

        wifiNetworks = WifiSettingsProvider.getInstance(getActivity());
        // Registers with the Wi-Fi settings provider. onStop undoes this registration.
        wifiNetworks.registerListener(this);

        final Context context = getActivity().getApplicationContext();
        final DebugLogger logger = DebugLogger.getInstance(context);
        // Keeps the debug-logging checkbox and its stored flag in step when logging is stopped
        // from outside this screen. The update is posted through TaskRunner instead of being done
        // in the callback itself.
        LogListener dllistener = new LogListener()
        {
            @Override
            public void onLoggingStopped()
            {
                TaskRunner.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        debugLoggingPref.setChecked(false);
                        StorageSettings.getInstance(getActivity().getApplicationContext()).setDebugLoggingEnabled(false);
                    }
                });
            }

        };
        logger.addListener(dllistener);

        // Registers for Wi-Fi state changes, which arrive through the listener interface this
        // class implements.
        WifiStateRegistry.getInstance(getActivity()).addListener(this);
    }

    @Override
    public void onStop() {
        // Only the settings-provider registration is undone here. The logger and state-registry
        // listeners added in onCreate are left as they are.
        wifiNetworks.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The title is set again on every resume, so it stays right when returning from another
        // screen.
        getActivity().setTitle(getResources().getString(com.zenrivio.csp.mms.R.string.label_security_settings));


        // Runs the refresh steps in order. First the files-scan enablement from storage
        // permission, then the web toggles, then the Wi-Fi toggle together with starting or
        // stopping protection, and finally the saved-networks summary.
        disableOas();
        updateOssSummary();
        syncWifiProtectionState();
        initEntries();
    }

    @Override
    protected void addPreferencesFromRes(final Bundle savedInstanceState) {
        // The base class inflates the preference screen first. Every findPreference call below
        // depends on that.
        super.addPreferencesFromRes(savedInstanceState);

        disableOas();
        // Wires the privacy, web-security and Wi-Fi categories. syncFilesScanState must run here
        // because it assigns the fields that onResume reads.
        shouldHideMessageScan();
        syncFilesScanState();
        hasStoragePermission();
    }

    /**
     * Persists OasSwitch=false, then re-evaluates whether the files-scan preference may be
     * enabled.
     */
    private void updateScanProfileTitle() {
        SettingsStore.getInstance(getActivity()).setValue(
                "SETTINGS",
                "OasSwitch",
                Boolean.FALSE.toString());
        disableOas();
    }

    /**
     * Sets files-scan enablement from the storage-permission status. NEEDED leaves the preference
     * unchanged and NEVER_ASK disables it. ACCEPTED enables it unless enable_vsm_profile is true
     * and the scan profile is not 2, in which case it stays unchanged. For example, the flag off
     * enables it, and the flag on with profile 1 leaves it as it was.
     */
    private void disableOas() {
    	 final boolean isEnabled = VsmStorage.getBoolean(getActivity(), "enable_vsm_profile", false);
         VZPermissionUtil.PermissionStatus permissionStatus = showOasOffDialog();
         if (Logger.isLoggable("VZWVSMSettingsFragment", Log.DEBUG)) {
             Logger.debug("VZWVSMSettingsFragment",
                    "Permission severity: " + permissionStatus);
         }
         switch (permissionStatus) {
             case PERMISSION_NEEDED:
                 break;
             case NEVER_ASK_PERMISSION_AGAIN:
                 if (Logger.isLoggable("VZWVSMSettingsFragment", Log.DEBUG)) {
                     Logger.debug("VZWVSMSettingsFragment",
                            "Never ask again permission selected");
                 }
                 filesScanPref.setEnabled(false);
                 break;
             case PERMISSION_ACCEPTED:
             default:
               if(isEnabled && ScanConfig.getScanProfile(getActivity()) != 2){
                        break;
               }
                filesScanPref.setEnabled(true);
                break;
         }

    }

    /**
     * Shows no dialog. It returns the READ_EXTERNAL_STORAGE permission status when that status has
     * a higher severity than PERMISSION_ACCEPTED, and otherwise returns PERMISSION_ACCEPTED.
     */
    private VZPermissionUtil.PermissionStatus showOasOffDialog() {
        VZPermissionUtil.PermissionStatus result = VZPermissionUtil.PermissionStatus.PERMISSION_ACCEPTED;
        VZPermissionUtil.PermissionStatus tempResult = VZPermissionUtil.getPermissionStatus(getActivity(),
                                                                                       Manifest.permission.READ_EXTERNAL_STORAGE);
        if (tempResult.getSeverity() > result.getSeverity()) {
            result = tempResult;
        }
        return result;
    }

    /**
     * Hides nothing. It loads the auto-privacy-scan checkbox and the scan-interval list from
     * PrivacyManager, routes their changes to onPreferenceChange and restyles the general
     * category. It is skipped while detached or when no PrivacyManager exists.
     */
    private void shouldHideMessageScan() {
        final Activity activity = getActivity();
        if (activity != null) {
            final PrivacyManager privacyMgr = PrivacyManager.getInstance(activity);
            if (privacyMgr != null) {
                final boolean isRealtimeOn = privacyMgr.isRealtimeScanEnabled();
                final CheckBoxPreference enableRealtime = (CheckBoxPreference) findPreference("ap_pref_key_realtimescan");
                if (enableRealtime != null) {
                    enableRealtime.setChecked(isRealtimeOn);
                    enableRealtime.setOnPreferenceChangeListener(this);
                }
                final PrivacyInterval privacyInterval = privacyMgr.getScanInterval();
                final ListPreference intervalPref = (ListPreference) findPreference("ap_pref_key_oss_interval");
                if (intervalPref != null) {
                    intervalPref.setOnPreferenceChangeListener(this);
                    if (privacyInterval != null) {
                        // The stored interval is 1-based and the list index is 0-based. Interval 3
                        // selects index 2, so the stored value must lie between 1 and the number
                        // of list entries.
                        intervalPref.setValueIndex(privacyInterval.interval - 1);
                        // The summary embeds the label of the selected entry and is rendered as
                        // HTML.
                        intervalPref.setSummary(Html.fromHtml(getString(R.string.ap_settings_oss_interval_summary,
                                intervalPref.getEntry())));
                    }
                }
                // No null guard is applied, so the general category must exist in the inflated
                // screen.
                final HelpPreferenceCategory generalCategory = (HelpPreferenceCategory) findPreference("ap_settings_id_category_general");
                generalCategory.setTitle(getResources().getString(R.string.ap_privacy_general_title));
                generalCategory.setLayoutResource(com.zenrivio.csp.mms.R.layout.preference_category_custom_white_bg_title);
            }
        }
    }

    /**
     * Builds the confirmation dialogs by ID. ID 0 covers on-access scan, 1 auto privacy scan, 2
     * web security and 3 Wi-Fi security. Each dialog is non-cancelable, and in every one the
     * turn-off button performs the disable and reports an event. IDs 0 and 1 fall back to the base
     * class when detached, and any other ID returns null.
     */
    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;

        if (id == 0) {
            final Activity activity = getActivity();
            if (id == 0 && activity != null) {
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                        activity);
                final Dialog dialog2;
                // Non-cancelable, with no close button and no outside-touch dismissal, so the
                // dialog ends only through one of its two buttons.
                builder.setCancelable(false);
                builder.setMessage(
                        DialogTextUtil.formatTitleAndMessage(activity,
                                getString(R.string.vsm_query_oas_off_dialog_title),
                                getString(R.string.vsm_query_oas_off_dialog_msg)));
                builder.setShowCloseButton(false);
                builder.setButtonOrientation(1);
                builder.setPositiveButton(
                        com.zenrivio.csp.mms.R.string.btn_let_on,
                        0,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(final DialogInterface dialog,
                                    final int which) {
                                // Keeping on only clears the pending flag. The switch was never
                                // unchecked because onPreferenceChange rejected that change.
                                setControlsEnabled(true);
                                dismissDialog(0);
                            }
                        });
                builder.setNegativeButton(
                        com.zenrivio.csp.mms.R.string.btn_turn_off,
                        1,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(final DialogInterface dialog,
                                    final int which) {
                                // Applies the switch-off before dismissing. The event is built
                                // only while attached and is sent only when reporting is enabled.
                                setControlsEnabled(false);
                                dismissDialog(0);
                                if (getActivity() != null) {
                                    final ReportClient reportClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                                    if (reportClient.isEnabled()) {
                                        Report report = ReportFactory
                                                .create("event");
                                        report.putField("event", "settings_security_real_time_scan_enabled");
                                        report.putField("category", "Settings");
                                        report.putField("action", "Real-Time Scan Disabled");
                                        report.putField("feature", "General");
                                        report.putField("screen", "Settings - Security Scan");
                                        report.putField("interactive", String.valueOf(true));
                                        report.putField("desired", String.valueOf(false));
                                        reportClient.report(report);
                                    }
                                }
                            }
                        });
                dialog2 = builder.create();
                dialog2.setCanceledOnTouchOutside(false);
                dialog = dialog2;
            } else {
                // Used only when the activity is detached. The base class then decides what dialog
                // 0 becomes.
                dialog = super.createDialog(id);
            }
        } else if (1 == id) {
            final Activity activity = getActivity();
            if (activity != null && 1 == id) {
                dialog = new AlertDialogBuilder.Builder(activity)
                        .setButtonOrientation(1)
                        .setCancelable(false)
                        .setMessage(
                                DialogTextUtil.formatTitleAndMessage(
                                        activity,
                                        getString(R.string.ap_privacy_dialog_title),
                                        getString(R.string.ap_popup_disabled)))
                        .setPositiveButton(
                                com.zenrivio.csp.mms.R.string.btn_let_on,
                                0,
                                new DialogInterface.OnClickListener()
                                {
                                    // Does nothing on purpose. onPreferenceChange rejected the
                                    // uncheck, so the realtime checkbox stays checked.
                                    @Override
                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int which) {
                                    }
                                })
                        .setNegativeButton(
                                com.zenrivio.csp.mms.R.string.btn_turn_off,
                                1,
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(
                                            final DialogInterface dialog,
                                            final int which) {
                                        // Writes the disabled state straight to the store and then
                                        // unchecks the box. setChecked does not call the change
                                        // listener, so this does not loop back into
                                        // onPreferenceChange.
                                        ApScanStateStore
                                                .getInstance(activity)
                                                .setRealtimeScanEnabled(false);
                                        // Found through the preference manager and used without a
                                        // null guard, so the realtime checkbox must exist.
                                        final CheckBoxPreference enableRealtime = (CheckBoxPreference) getPreferenceManager()
                                                .findPreference("ap_pref_key_realtimescan");
                                        enableRealtime.setChecked(false);
                                        if (getActivity() != null) {
                                            final ReportClient reportClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                                            if (reportClient.isEnabled()) {
                                                Report report = ReportFactory.create("event");
                                                report.putField("event", "settings_privacy_auto_privacy_scan_disabled");
                                                report.putField("category", "Settings");
                                                report.putField("action", "Auto Privacy Scan Disabled");
                                                report.putField("feature", "General");
                                                report.putField("screen", "Settings - Privacy");
                                                report.putField("interactive", String.valueOf(true));
                                                report.putField("desired", String.valueOf(false));
                                                report.putField("userInitiated", String.valueOf(true));
                                                reportClient.report(report);
                                            }
                                        }
                                    }
                                }).create();
            } else {
                dialog = super.createDialog(id);
            }
        } else if (2 == id)
        {
            // Unlike IDs 0 and 1, IDs 2 and 3 build their dialog without first checking for an
            // attached activity.
            final Activity activity = getActivity();
            dialog = new AlertDialogBuilder.Builder(activity)
            .setButtonOrientation(1)
            .setCancelable(false)
            .setMessage(
                    DialogTextUtil.formatTitleAndMessage(activity,
                                     getString(R.string.dialog_web_security_label),
                                     getString(R.string.sa_popup_disabled)))
            .setPositiveButton(
                    com.zenrivio.csp.mms.R.string.btn_let_on,
                    0,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(
                                final DialogInterface dialog,
                                final int which) {
                        }
                    })
            .setNegativeButton(
                    com.zenrivio.csp.mms.R.string.btn_turn_off,
                    1,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(
                                final DialogInterface dialog,
                                final int which) {
                            // Commits protection=false synchronously, then unchecks the
                            // web-protection box to match. The next updateOssSummary reads this
                            // same flag.
                            storageAgent.edit().putBoolean("protection", false).commit();
                            fentaRelPref.setChecked(false);
                            if (getActivity() != null) {
                                final ReportClient reportClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                                if (reportClient.isEnabled()) {
                                    Report report = ReportFactory.create("event");
                                    report.putField("event", "settings_web_security_disabled");
                                    report.putField("category", "Settings");
                                    report.putField("action", "Web Security Disabled");
                                    report.putField("feature", "General");
                                    report.putField("screen", "Settings - Web Security");
                                    report.putField("interactive", String.valueOf(true));
                                    report.putField("desired", String.valueOf(false));
                                    reportClient.report(report);
                                }
                            }
                        }
                    })
            .create();
        }

        else if (3 == id)
        {
            // Wi-Fi security turn-off confirmation. It is shown from onPreferenceChange when the
            // Wi-Fi protection box is unchecked.
            final Activity activity = getActivity();
            dialog = new AlertDialogBuilder.Builder(activity)
            .setButtonOrientation(1)
            .setCancelable(false)
            .setMessage(
                    DialogTextUtil.formatTitleAndMessage(getActivity(),
                                     getString(R.string.label_wifi_security),
                                     getString(R.string.wifi_popup_security_disabled)))
            .setPositiveButton(
                    com.zenrivio.csp.mms.R.string.btn_let_on,
                    0,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(
                                final DialogInterface dialog,
                                final int which) {
                        }
                    })
            .setNegativeButton(
                    com.zenrivio.csp.mms.R.string.btn_turn_off,
                    1,
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(
                                final DialogInterface dialog,
                                final int which) {
                            // Persists WiFiprotection=false, unchecks the box and stops the
                            // protection controller. These are the same three effects that
                            // syncWifiProtectionState applies on resume.
                            wifiNetworks.edit()
                                        .putBoolean("WiFiprotection",
                                           false)
                                        .commit();
                            scheduledScanPref.setChecked(false);
                            WifiProtectionController
                                    .getInstance().stopProtection();
                            if (getActivity() != null) {
                                final ReportClient reportClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                                if (reportClient.isEnabled()) {
                                    Report report = ReportFactory.create("event");
                                    report.putField("event", "settings_web_security_wifi_disabled");
                                    report.putField("category", "Settings");
                                    report.putField("action", "Wi-Fi Security Disabled");
                                    report.putField("feature", "General");
                                    report.putField("screen", "Settings - Web Security");
                                    report.putField("interactive", String.valueOf(true));
                                    report.putField("desired", String.valueOf(false));
                                    reportClient.report(report);
                                }
                            }
                        }
                    })
            .create();
        }

        return dialog;
    }

    /**
     * Despite the name, this wires the web-security category. Going by the calls, the local
     * isLicensed holds isFeatureEnabled and isFeatureEnabled holds isFeatureAvailable. An
     * unavailable feature removes the protection checkbox and nulls the field, and an unlicensed
     * one disables it. Otherwise, changes are routed to onPreferenceChange.
     */
    private void syncFilesScanState() {
        final Context context = getActivity().getApplicationContext();
        final LicenseStatus status = new LicenseStatus(context);

        // Assigns the field that updateOssSummary and onPreferenceChange later use without a null
        // check.
        webSecurityCategory = (VZWSaHelpPreferenceCategory) findPreference("sa_pref_protection_settings_key_web");
        webSecurityCategory.setTitle("Web security");
        fentaRelPref = (CheckBoxPreference) findPreference("sa_pref_protection_on_key");
        final boolean isLicensed = status.isFeatureEnabled(context
                .getString(com.zenrivio.csp.mms.R.string.feature_sa));
        final boolean isFeatureEnabled = status.isFeatureAvailable(context
                .getString(com.zenrivio.csp.mms.R.string.feature_sa));

        if (fentaRelPref != null) {
            if (!isFeatureEnabled) {
                if (webSecurityCategory != null) {
                    webSecurityCategory.removePreference(fentaRelPref);
                    fentaRelPref = null;
                }
            } else if (!isLicensed) {
                if (webSecurityCategory != null) {
                    fentaRelPref.setEnabled(false);
                }
            } else {
                fentaRelPref.setOnPreferenceChangeListener(this);
            }
        }
        // Unlike the protection checkbox, the alert checkbox is never removed. It is only disabled
        // when unlicensed.
        webAlertPref = (CheckBoxPreference) findPreference("sa_pref_protection_alert_on_key");

        if (webAlertPref != null) {
            if (!isLicensed) {
                webAlertPref.setEnabled(false);
            } else {
                webAlertPref.setOnPreferenceChangeListener(this);
            }
        }
    }

    /**
     * Despite the name, this wires the Wi-Fi security category. It follows the same three-way rule
     * as the web category: unavailable removes the checkbox and nulls scheduledScanPref,
     * unlicensed disables it, and otherwise a change listener is attached.
     */
    private void hasStoragePermission() {
        final Context context = getActivity().getApplicationContext();
        final LicenseStatus status = new LicenseStatus(context);

        // This local hides the webSecurityCategory field, so the field keeps pointing at the web
        // category.
        final PreferenceCategory webSecurityCategory = (PreferenceCategory) findPreference("sa_pref_protection_settings_key");
        if (webSecurityCategory != null) {
            webSecurityCategory.setTitle("Wi-Fi security");
            webSecurityCategory.setLayoutResource(com.zenrivio.csp.mms.R.layout.preference_category_custom_white_bg_title);
            scheduledScanPref = (CheckBoxPreference) findPreference("wifi_pref_protection_on_key");
            final boolean isEnabled = status.isFeatureEnabled(context
                            .getString(R.string.feature_wifi_protection));
            final boolean isAvailable = status.isFeatureAvailable(context
                            .getString(R.string.feature_wifi_protection));

            if (scheduledScanPref != null) {
                if (!isAvailable) {
                    webSecurityCategory.removePreference(scheduledScanPref);
                    scheduledScanPref = null;
                } else if (!isEnabled) {
                    scheduledScanPref.setEnabled(false);
                } else {
                    scheduledScanPref
                    .setOnPreferenceChangeListener(this);
                }
            }
        }
    }

    /**
     * Sets the Wi-Fi checkbox from initOnce, then starts or stops protection to match. It is
     * skipped while detached or when the checkbox was removed. initOnce is evaluated twice, so
     * both calls read the stores at nearly the same moment.
     */
    private void syncWifiProtectionState() {
        final Activity activity = getActivity();
        if (activity != null) {
            if (scheduledScanPref != null) {
                scheduledScanPref.setChecked(initOnce(activity));
                if (initOnce(activity)) {
                    WifiProtectionController.getInstance().startProtection();
                } else {
                    WifiProtectionController.getInstance().stopProtection();
                }
            }
        }
    }
    /**
     * True only when the required site-advisor permissions are NOT all granted and WiFiprotection
     * is stored true. With the permissions granted, it returns false whatever the stored flag
     * holds.
     */
    private boolean initOnce(Context context) {
        return (!SAComponent.hasRequiredPermissions(context))
                && (wifiNetworks
                    .getBoolean("WiFiprotection", false));
    }

    /**
     * Returns whether the preference should take the new value. The first key chain sets handled,
     * and a second block rewrites the action and quarantine values and sends a report. After that
     * come the privacy, web, alert, Wi-Fi and debug branches. result is only assigned inside the
     * attached, PrivacyManager-present block, so the method returns false when either is missing.
     */
    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue)
    {
        boolean result = false;
        boolean handled;
        final String key = preference.getKey();
        if (key.equals("pref_key_enable_oas_switch"))
        {
            // Switching on is accepted directly. Switching off while the stored OasSwitch is true
            // sets ignoreOasChange, opens dialog 0 and rejects the change. The switch then moves
            // only if the dialog's turn-off path unchecks it.
            if ((Boolean)newValue)
            {
                applyOasEnabled();
                handled = true;
            }
            else
            {
                final boolean isOasOn = SettingsStore.getInstance(getActivity()).getBoolean("SETTINGS",
                                                          "OasSwitch",
                                                          false);
                if(isOasOn){
                    //disable the oas only when oas switch is on.
                    ignoreOasChange = true;
                    clearPlaceholder();
                    handled = false;
                }
                else
                {
                    handled = true;
                }
            }
            disableOas();
        }
        else if(key.equals("pref_key_enable_package_scan")) {
            handled = handlePreferenceChange(key, newValue);
        }
        else if(key.equals("pref_key_enable_pup_scan")) {
            handled = handlePreferenceChange(key, newValue);
        }
        else if(key.equals("pref_key_enable_message_scan")) {
            handled = handlePreferenceChange(key, newValue);
        }
        else if(key.equals("pref_key_enable_files_scan")) {
            handled = handlePreferenceChange(key, newValue);
        }
        else if (key.equals("pref_key_action_summary")) {
            // The inverted value goes to ScanAction and to every scan-action key. Checked stores
            // "0" and unchecked stores "1".
            final int valStr = (Boolean) newValue ? 0 : 1;
            SettingsStore
                    .getInstance(getActivity()).setValue("SETTINGS",
                                  "ScanAction",
                                  Integer.toString(valStr));
            for (final VSMSettingsFragment.ScanActionEntry element : scanActions) {
                SettingsStore.getInstance(getActivity()).setValue(
                        "SETTINGS", element.actionKey, Integer.toString(valStr));
            }
            handled = true;
        } else if (key.equals("pref_key_quarantine")) {
            final boolean isQuarantine = (Boolean) newValue;
            SettingsStore.getInstance(getActivity()).setValue(
                    "SETTINGS",
                    "Quarantine",
                    Boolean.toString(isQuarantine));
            handled = true;
        } else if (key.equals("pref_key_clean_app_notification")) {
            // This mapping is not inverted. Checked stores "1" in CleanAppNotification and in
            // every scan-action key.
            final int valStr = (Boolean) newValue ? 1 : 0;
            SettingsStore.getInstance(getActivity()).setValue(
                    "SETTINGS",
                    "CleanAppNotification",
                    Integer.toString(valStr));
            for (final VSMSettingsFragment.ScanActionEntry element : scanActions) {
                SettingsStore.getInstance(getActivity()).setValue(
                        "SETTINGS", element.actionKey, Integer.toString(valStr));
            }
            handled = true;
        } else {
            handled = false;
        }

        // A second pass writes the same ScanAction and Quarantine values through the settingsStore
        // field. Unchecking the action summary (value 1) also sends a notifications-disabled
        // event.
        if (key.equals("pref_key_action_summary")) {
            final int valStr = (Boolean) newValue ? 0 : 1;
            settingsStore.setValue(
                    "SETTINGS",
                    "ScanAction",
                    Integer.toString(valStr));
            if (valStr == 1) {
                if (getActivity() != null) {
                    final ReportClient reportClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                    if (reportClient.isEnabled()) {
                        Report report = ReportFactory.create("event");
                        report.putField("event", "settings_security_scan_notifications_disabled");
                        report.putField("category", "Settings");
                        report.putField("action", "Notifications Disabled");
                        report.putField("feature", "General");
                        report.putField("screen", "Settings - Security Scan");
                        report.putField("interactive", String.valueOf(true));
                        report.putField("desired", String.valueOf(false));
                        report.putField("userInitiated", String.valueOf(true));
                        reportClient.report(report);
                    }
                }
            }

            for (final VSMSettingsFragment.ScanActionEntry element : scanActions) {
                settingsStore.setValue(
                        "SETTINGS", element.actionKey, Integer.toString(valStr));
            }
            handled = true;
        } else if (key.equals("pref_key_quarantine")) {
            final boolean isQuarantine = (Boolean) newValue;
            settingsStore.setValue(
                    "SETTINGS",
                    "Quarantine",
                    Boolean.toString(isQuarantine));
            handled = true;
        }

        disableOas();
        final Activity activity = getActivity();
        if (activity != null)
        {
            final PrivacyManager privacyMgr = PrivacyManager.getInstance(activity);
            if (privacyMgr != null)
            {
                // Turning realtime scan on is applied and accepted. Turning it off opens dialog 1
                // and is rejected until that dialog's turn-off button runs.
                if ("ap_pref_key_realtimescan".equals(key))
                {
                    if ((Boolean)newValue)
                    {
                        privacyMgr.setRealtimeScanEnabled(true);
                        handled = true;
                    }
                    else
                    {
                        showDialog(1);
                        handled = false;
                    }
                }
                else if ("ap_pref_key_oss_interval".equals(key))
                {
                    // List values are numeric strings, so "2" gives interval 2 and list index 1. A
                    // non-numeric value makes parseInt throw. With no stored interval, the change
                    // is rejected early and nothing below this point runs.
                    int oss_interval = Integer.parseInt((String)newValue);
                    final PrivacyInterval privacyInterval = privacyMgr.getScanInterval();
                    if (privacyInterval == null)
                    {
                        return false;
                    }

                    privacyInterval.interval = oss_interval;
                    privacyMgr.setScanInterval(privacyInterval);
                    ((ListPreference)preference).setValueIndex(oss_interval
                            - 1);
                    ((ListPreference)preference)
                    .setSummary(Html
                            .fromHtml(getString(R.string.ap_settings_oss_interval_summary,
                                        ((ListPreference)preference)
                                                .getEntry())));
                    handled = true;
                }
                // Web protection on commits protection=true and opens the accessibility guide when
                // accessibility is missing. Off opens dialog 2 and is rejected, so the box stays
                // checked until that dialog unchecks it.
                if(preference == fentaRelPref )

                {
                    if(newValue != null && newValue instanceof Boolean)
                    {
                        if((Boolean)newValue)
                        {
                            storageAgent.edit().putBoolean(
                                    "protection",
                                    true).commit();

                            boolean status = AccessibilityUtil.isAccessibilityMissing(getContext());
                            if (status && activity != null) {
                                startAccessibilityGuide(activity);
                            }
                            if(webSecurityCategory.getTitle().equals("Web security settings"))
                            {
                                webSecurityCategory.setLayoutResource(com.zenrivio.csp.mms.R.layout.preference_category_custom_white_bg_title);
                            }
                            handled = true;
                        }
                        else
                        {
                            showDialog(2);
                            if(webSecurityCategory.getTitle().equals("Web security settings")){
                                webSecurityCategory.setLayoutResource(com.zenrivio.csp.mms.R.layout.preference_category_custom_white_bg_title);

                                handled = false;
                            } else {
                                handled = false;
                            }
                        }

                    }
                }
                else if(preference == webAlertPref)
                {
                    // Writes the alert flag and applies it to the site-advisor controller at once.
                    // The change is accepted even when the value is not a Boolean.
                    if(newValue != null && newValue instanceof Boolean)
                    {
                        storageAgent.edit().putBoolean(
                                "toast",
                                ((Boolean)newValue).booleanValue()).commit();
                        SiteAdvisorController.getInstance(getContext()).setToastEnabled(((Boolean)newValue).booleanValue());
                    }
                    handled = true;
                }

                // Wi-Fi protection on stores the flag, starts the protection service and starts
                // the controller. When permissions are already granted it calls
                // styleScanOptionCategory and leaves result false. Otherwise result becomes true.
                // Off opens dialog 3 and is rejected.
                if(preference == scheduledScanPref)
                {
                    if (newValue != null && newValue instanceof Boolean) {
                        if ((Boolean) newValue) {
                            wifiNetworks.edit().putBoolean("WiFiprotection", true).commit();
                            if (activity != null
                                    && SAComponent.hasRequiredPermissions(activity)) {
                                styleScanOptionCategory();
                            } else {
                                result = true;
                            }

                            Logger.debug("VZWWifiSettingsFragment",
                                    "location permission is given init connection enableRealtimeScan##--");
                            lockControlsIfManaged();
                            WifiProtectionController.getInstance().startProtection();
                        } else {
                            showDialog(3);
                        }
                    } else {
                        result = true;
                    }
                }
                else
                {
                    // Any preference other than the Wi-Fi checkbox returns the handled value
                    // computed above.
                    result = handled;
                }
                // Debug logging persists the flag, broadcasts a start or stop intent to match it
                // and is always accepted, overriding result.
                if(preference == debugLoggingPref)
                {
                    if(newValue != null && newValue instanceof Boolean)
                    {
                        StorageSettings.getInstance(getActivity().getApplicationContext()).setDebugLoggingEnabled(((Boolean)newValue).booleanValue());
                        if((Boolean)newValue)
                        {
                            final Intent intent = new Intent(
                                    QuaveVexIntents.DEBUG_LOGGING_START
                                    .createIntent(getActivity()
                                            .getApplicationContext()));
                            getActivity().getApplicationContext()
                            .sendBroadcast(intent);
                        }
                        else
                        {
                            final Intent intent = new Intent(
                                    QuaveVexIntents.DEBUG_LOGGING_STOP
                                    .createIntent(getActivity()
                                            .getApplicationContext()));
                            getActivity().getApplicationContext()
                            .sendBroadcast(intent);
                        }
                    }
                    result = true;
                }

            }
        }
        return result;
    }

    /**
     * Opens the accessibility setup guide. The extras pass the icon, texts, product short name and
     * the current activity's intent as base-activity. The steps text is formatted with the product
     * short name.
     */
    private void startAccessibilityGuide(final Activity activity) {
        final Intent intent = IntentFactory.create(activity,
                                              "mcafee.intent.action.accessibility_guide");
        intent.putExtra("icon", com.zenrivio.csp.mms.R.drawable.accessibility_icon_general);
        intent.putExtra("title",
                        getString(R.string.sa_as_guide_title));
        intent.putExtra("desc",
                        getString(R.string.sa_as_guide_description));
        intent.putExtra("base-activity", getActivity().getIntent());
        final String securityApplicationName = activity.getString(com.zenrivio.vpn_sdk.R.string.app_short_name);
        intent.putExtra("product-name", securityApplicationName);
        intent.putExtra("initiate-feature", "Web Protection");
        final String procedureStr = getString(com.zenrivio.csp.mms.R.string.steps_enable_accessibility);
        intent.putExtra("steps", StringFormatter.format(procedureStr,
                                new String[] { securityApplicationName }));
        intent.setFlags(131072);
        intent.putExtra("is-single-feature", true);
        startActivity(intent);
    }

    /**
     * Only resets the activity title. It binds no preferences.
     */
    public void bindPreferenceScreen() {
        getActivity().setTitle(com.zenrivio.csp.mms.R.string.label_security_settings);
    }

    /**
     * Refreshes the Wi-Fi checkbox on the UI thread when the protection, WiFiprotection or
     * accessibility key changes. Any exception in that refresh, such as one from a removed
     * checkbox or a detached fragment, is caught and ignored.
     */
    @Override
    public void onConfigChanged(final BrandingStore store,
            final String key) {
        super.onConfigChanged(store, key);
        if (key.equals("protection") || key.equals("WiFiprotection") || key.equals("accesibility_enabled")) {
            TaskRunner.runOnUiThread(new Runnable()
            {
                @Override
                public void run() {
                    try
                    {
                        scheduledScanPref
                        .setChecked(initOnce(getActivity()));
                        scheduledScanPref
                        .setOnPreferenceChangeListener(VZWVSMSettingsFragment.this);
                    }
                    catch (Exception SessionManagementException) {
                    }
                }
            });
        }
    }

    /**
     * Shows the provider's summary when at least one Wi-Fi network is saved. Otherwise it shows
     * the colored "no saved networks" text from refreshSettings. Both are rendered as HTML, and
     * the preference must exist.
     */
    private void initEntries() {
        final String key = "pref_key_manage_wifi_networks";
        final String summary;
        final Preference pref = findPreference(key);
        if (ensureListView()) {
            PrefsProvider prefProvider = PrefsProvider.getInstance(getActivity());
            summary = prefProvider.getSummary();
            pref.setSummary(Html.fromHtml(summary));
        } else {
            summary = refreshSettings();
            pref.setSummary(Html.fromHtml(summary));
        }
    }

    @Override
    public void onDataChanged() {
        Logger.debug("VZWVSMSettingsFragment","onChange update ui");
        // Callbacks may come from any thread, so the summary is rebuilt on the UI thread.
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initEntries();
            }
        });
    }

    /**
     * True when the saved-network count is above zero. For example, a count of 0 selects the "no
     * saved networks" summary.
     */
    protected boolean ensureListView() {
        return styleAutoScanCategory() > 0;
    }

    protected int styleAutoScanCategory() {
        return new WifiNetworkCounter(getActivity()).getSavedNetworkCount();
    }

    /**
     * Returns true only when the Wi-Fi protection feature is licensed and WiFiprotection is stored
     * true. That result sets the green or gray color in refreshSettings.
     */
    protected boolean styleManualScanCategory() {
        final Context context = getContext().getApplicationContext();
        final boolean licensed = (new LicenseManagerDelegate(context)).isFeatureEnabled(getString(R.string.feature_wifi_protection));
        boolean scanEnabled = WifiSettingsProvider.getInstance(context).getBoolean("WiFiprotection", false);
        boolean hasWifi = (licensed && scanEnabled);
        if (hasWifi || MSSComponentConfig.EWiFiProtection.isEnabled(context)) {
            return hasWifi;
        }
        return false;
    }

    /**
     * Reports the currently denied permissions, then asks the host activity for them. The host
     * must be a BaseActivity for the cast to work. The callback stores WiFiprotection=true when
     * every permission is granted, and otherwise shows a no-permissions toast. It does nothing
     * while detached.
     */
    protected void styleScanOptionCategory() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        String featureName = "Wi-Fi Security";

        PermissionUtils.reportPermissions(activity, featureName,
                PermissionUtils.getDeniedPermissions(activity, SAComponent.getRequiredPermissions()), null);
        ((BaseActivity) activity).requestPermissionsWithCallback(SAComponent.getRequiredPermissions(),
                new BaseActivity.PermissionCallback() {
                    @Override
                    public void onPermissionsResult(String[] permissions, boolean[] grantFlags, String[] otherPermissions, boolean[] otherGrantFlags) {
                        // The callback's extra permission arrays are reported under the same
                        // feature name.
                        PermissionUtils.reportPermissions(activity.getApplicationContext(),
                                "Wi-Fi Security",otherPermissions, otherGrantFlags);
                        if (PermissionUtils.isAllGranted(grantFlags)) {
                            wifiNetworks.edit()
                                    .putBoolean("WiFiprotection", true).commit();
                        } else {
                            Logger.debug("VZWWifiSettingsFragment", "show no permission toast.");
                            ToastHelper.makeText(getActivity(), com.zenrivio.csp.mms.R.string.ws_no_permissions_tips, 1).show();
                        }
                    }
                });
    }

    /**
     * Starts the Wi-Fi protection service. onPreferenceChange calls it before starting the
     * protection controller.
     */
    protected void lockControlsIfManaged() {
        final Context context = getContext();
         WifiProtectionService.getInstance(context).start();
    }

}
