/*
 * Builds and drives the antivirus scan settings screen, a preference screen inflated from an XML
 * resource. Each checkbox and entry row mirrors values in the "SETTINGS" section of SettingsStore.
 * addPreferencesFromRes gets the settings store and the branding config, then calls
 * bindPreferenceScreen, which looks up every preference, attaches this fragment as listener and
 * loads its state. onResume registers for change callbacks from both stores and refreshes the
 * screen, and onPause unregisters them again; each callback posts refreshRunnable to the UI
 * thread. Turning off real-time scanning, or its last enabled scan source, goes through
 * confirmation dialog 0, and ignoreOasChange tells handleOasTurnOff which of the two paths opened
 * it. A non-custom scan profile disables the controls and read-only settings lock them.
 */
package com.zenrivio.vsm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogTextUtil;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.config.ScanConfig;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.storage.VsmStorage;
import com.zenrivio.vsmandroid.EntryPreference;
import com.zenrivio.vsmandroid.MessageChecker;
import com.zenrivio.wifi.settings.WifiSettings;

import java.util.Calendar;

/**
 * Fragment for managing all VSM settings.
 */
public class VSMSettingsFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, BrandingStore.ConfigChangeListener, SettingsStore.ConfigChangeListener{

    public static String logTag = null;
    /**
     * Fixed layout built by initEntries: index 0 is the scheduled-scan row, 1 the scan-profile
     * row, 2 the virus-definition row and 3 the Wi-Fi networks row. Several methods index it
     * directly, so the order must not change.
     */
    protected EntryConfig[] entries = null;
    protected CheckBoxPreference oasSwitchPref;
    protected CheckBoxPreference filesScanPref;
    protected CheckBoxPreference scheduledScanPref;

    protected WifiSettings wifiNetworks;
    private CheckBoxPreference scanActionPref;
    private CheckBoxPreference quarantinePref;
    private CheckBoxPreference cleanAppNotificationPref;
    private CheckBoxPreference packageScanPref;
    private CheckBoxPreference messageScanPref;

    private CheckBoxPreference pupScanPref;


    protected SettingsStore settingsStore = null;
    private BrandingStore profileConfig = null;
    protected ScanActionEntry[] scanActions = null;
    /**
     * Set only when the OAS checkbox itself opened the turn-off dialog. In that case
     * handleOasTurnOff turns off only OAS and leaves the scan sources alone. Both dialog buttons
     * clear it.
     */
    protected boolean ignoreOasChange = false;
    /**
     * Posted to the UI thread by both onConfigChanged callbacks, which can arrive off that thread.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            //run only if this fragment is active
            if (VSMSettingsFragment.this.getActivity() != null) {
                VSMSettingsFragment.this.refreshSettings();
            }
        }
    };

    /**
     * Reads one boolean flag and pairs it with display data: true gives green and the "on" text,
     * false or missing (with defVal false) gives red and the "off" text.
     */
    private ScanStatus createStatus(String section, String key, boolean defVal) {
        final ScanStatus status = new ScanStatus();
        status.enabled = settingsStore.getBoolean(section, key, defVal);
        if (status.enabled) {
            status.statusColor = R.color.green;
            status.statusText = getResources().getString(R.string.vsm_on);
        } else {
            status.statusColor = R.color.red;
            status.statusText = getResources().getString(R.string.vsm_off);
        }

        return status;
    }

    /**
     * Sets the title and summary of one schedule row from the stored switch, interval, time and
     * day values. The virus-definition row is special-cased by its key and always gets the plain
     * title and a blank summary.
     */
    private void updateScheduleSummary(Preference pref, String statusKey,
                                       String intervalKey, String timeKey, String dateKey, int resPrefix,
                                       int resTitle) {
        final ScanStatus status = createStatus("SETTINGS", statusKey, false);

        final Resources resources = getResources();
        final String entryKey = pref.getKey();

        // When the row is disabled, the on/off text is appended to the title, because the row
        // cannot be opened to show it.
        if (pref.isEnabled()) {
            if (!entryKey.equalsIgnoreCase("pref_key_update_virus_definition")) {
                resources.getString(R.string.vsm_on_off_status,
                        getResources().getColor(status.statusColor)
                                & 0x00ffffff, status.statusText);
                pref.setTitle(resources.getString(resTitle));
            } else {
                pref.setTitle(resources.getString(resTitle));
            }
        } else {
            if (!entryKey.equalsIgnoreCase("pref_key_update_virus_definition")) {
                pref.setTitle(resources.getString(resTitle) + status.statusText);
            } else {
                pref.setTitle(resources.getString(resTitle));
            }
        }

        // The summary is resPrefix text followed by either "never" or a daily/weekly phrase with
        // the formatted trigger time.
        String summary = resources.getString(resPrefix);
        if (status.enabled) {
            final int interval = settingsStore.getInt("SETTINGS", intervalKey, 3);
            final String triggerTime = getStoredTimeText("SETTINGS", timeKey);
            // Interval 3 means weekly, and it is also the default when nothing is stored; any
            // other interval is shown as daily.
            if (interval == 3) {
                int day = 1;
                day = settingsStore.getInt("SETTINGS", dateKey, 1);
                String weekDays[] = resources
                        .getStringArray(R.array.vsm_array_week_days);

                // The stored day is 1-based. For example, a day of 2 selects weekDays[1] and a
                // time value of 30600 seconds renders as 8:30 in the device's time format.
                summary += resources.getString(
                        R.string.vsm_scheduled_summary_weekly, weekDays[day - 1],
                        triggerTime);
            } else {
                summary += resources.getString(
                        R.string.vsm_scheduled_summary_daily, triggerTime);
            }
        } else {
            summary += resources.getString(R.string.vsm_scheduled_summary_never);
        }

        // Three spaces rather than an empty summary for the virus-definition row.
        pref.setSummary(entryKey.equalsIgnoreCase("pref_key_update_virus_definition") ? "   " : summary);
    }

    /**
     * Called only when the files-scan box is being checked. When both storage permissions are
     * held, the choice is stored at once. Otherwise the stored value is decided later by the
     * permission callback.
     */
    private void requestFilesPermission(final Boolean isChecked){
        String[] permissions;
        permissions = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        //Handle Permission Issue
        if(!PermissionUtils.hasPermissions(getContext(),permissions)){
            ((BaseActivity)getActivity()).requestPermissionsWithCallback(permissions, new BaseActivity.PermissionCallback() {
                @Override
                public void onPermissionsResult(String[] permissions, boolean[] permValues, String[] additionalPermissions, boolean[] additionalPermValues) {
                    // Check storage permissions
                    final boolean hasPermissions = PermissionUtils.allGranted(permValues);
                    // The outcome of the request overrides the box the user just ticked: if any
                    // permission is denied, the box is unchecked and FilesScan is stored as false.
                    filesScanPref.setChecked(hasPermissions);
                    SettingsStore.getInstance(getActivity()).setValue("SETTINGS", "FilesScan", Boolean.toString(hasPermissions));
                }
            });

        }else{
            // With permissions already granted, isChecked comes from handlePreferenceChange, which
            // only reaches here with true.
            SettingsStore.getInstance(getActivity()).setValue("SETTINGS", "FilesScan", Boolean.toString(isChecked));
        }
    }

    /**
     * Enables or disables the scan controls as a group for the scan-profile rule.
     * lockControlsIfManaged runs last so that read-only settings override an enable.
     */
    private void setControlsEnabled(boolean enable) {
        if (entries != null) {
            // The bound is length minus 3, so with the four entries built by initEntries only
            // entries[0], the scheduled-scan row, is toggled here.
            for (int i = 0; i < entries.length-3; ++i) {
                entries[i].preference.setEnabled(enable);
            }
        }

        if (oasSwitchPref != null) {
            oasSwitchPref.setEnabled(enable);
        }

        if (packageScanPref != null) {
            packageScanPref.setEnabled(enable);
        }

        if (messageScanPref != null) {
            messageScanPref.setEnabled(enable);
        }
        if (pupScanPref!=null){
            pupScanPref.setEnabled(enable);
        }
        if (filesScanPref != null) {
            filesScanPref.setEnabled(enable);
        }

        if (scanActionPref != null) {
            scanActionPref.setEnabled(enable);
        }

        if (cleanAppNotificationPref != null) {
            cleanAppNotificationPref.setEnabled(enable);
        }

        // Must stay after the loop and the checkbox updates above, otherwise a managed device
        // could get controls re-enabled.
        lockControlsIfManaged();
    }

    /** Re-reads the scan checkboxes from the store (see refreshSettings); for subclasses. */
    protected void refreshScanPreferences() {
        refreshSettings();
    }

    /**
     * Re-reads every control from the stores and re-applies the profile and read-only rules. It
     * runs on resume and on every store change callback.
     */
    private void refreshSettings() {
        // Disable auto scan options if current profile is not custom.

        boolean controlEnabled = true;

        // Only when the profile feature is turned on does a non-custom profile (anything other
        // than 2) lock the controls; with the feature off they stay enabled.
        if (VsmStorage.getBoolean(getActivity(), "enable_vsm_profile", false)) {
            if (ScanConfig.getScanProfile(getActivity()) != 2) {
                controlEnabled = false;
            }
        }

        setControlsEnabled(controlEnabled);


        boolean enable;

        if (oasSwitchPref != null) {
            enable = settingsStore.getBoolean("SETTINGS", "OasSwitch", true);
            oasSwitchPref.setChecked(enable);
        }

        if (packageScanPref != null) {
            enable = settingsStore.getBoolean("SETTINGS", "PackageScan", true);
            packageScanPref.setChecked(enable);
        }

        if (messageScanPref != null) {
            enable = settingsStore.getBoolean("SETTINGS", "MessageScan", true);
            messageScanPref.setChecked(enable);
        }
        if (pupScanPref!=null){
            enable=settingsStore.getBoolean("SETTINGS","PupScan",true);
            pupScanPref.setChecked(enable);
        }
        if (filesScanPref != null) {
            enable = settingsStore.getBoolean("SETTINGS", "FilesScan", true);
            filesScanPref.setChecked(enable);
        }

        if (scanActionPref != null) {
            // ScanAction 0 shows the box checked. Here a missing value defaults to 1, so the box
            // shows unchecked.
            int actionType = settingsStore.getInt("SETTINGS", "ScanAction", 1);
            if (actionType == 0) {
                enable = true;
            } else {
                enable = false;
            }
            scanActionPref.setChecked(enable);
        }

        if (cleanAppNotificationPref != null) {
            // CleanAppNotification uses the opposite mapping: 1 shows checked, and a missing value
            // defaults to 1.
            int actionType = settingsStore.getInt("SETTINGS", "CleanAppNotification", 1);
            if (actionType == 1) {
                enable = true;
            } else {
                enable = false;
            }
            cleanAppNotificationPref.setChecked(enable);
        }

        if ( quarantinePref != null) {
            enable = settingsStore.getBoolean("SETTINGS", "Quarantine", true);
            quarantinePref.setChecked(enable);
        }

        // Rebuilds the titles and summaries of every bound entry row, because scheduled-scan and
        // profile values may have changed while away.
        if (entries != null) {
            for (int i = 0; i < entries.length; ++i) {
                if (entries[i].preference != null) {
                    reportSettings(entries[i].key);
                }
            }
        }
        // bindPreferenceScreen removes and nulls messageScanPref when it is hidden at bind time.
        // If a later branding change makes it visible, it is rebuilt here and inserted at order 2
        // of the manual-scan category.
        final boolean hideMessageScan = shouldHideMessageScan();

        if (!hideMessageScan) {
            // The null check makes sure the row is added only once, because refreshSettings runs
            // on every change callback.
            if (messageScanPref == null) {
                messageScanPref = new com.zenrivio.preference.CheckBoxPreference(getActivity());
                messageScanPref.setKey("pref_key_enable_message_scan");
                messageScanPref.setSummary(R.string.vsm_settings_message_scan_summary);
                messageScanPref.setTitle(R.string.vsm_settings_message_scan_title);
                messageScanPref.setOrder(2);
                PreferenceCategory category = (PreferenceCategory) findPreference2("pref_cate_manual_scan_settings");
                category.addPreference(messageScanPref);
                messageScanPref.setOnPreferenceChangeListener(this);
                enable = settingsStore.getBoolean("SETTINGS", "MessageScan", true);
                messageScanPref.setChecked(enable);
            }
        }


        // Runs last so that the files box reflects the current permission state, not just the
        // stored flag set above.
        syncFilesScanState();
    }


    /**
     * Fills the scheduled-scan row (entries[0]) from the Oss* keys, so entries[0].preference must
     * already be bound.
     */
    private void updateOssSummary() {
        updateScheduleSummary(entries[0].preference, "OssSwitch", "OssInterval",
                "OssTriggerTime", "OssTriggerDate",
                R.string.vsm_scheduled_scan_summary, R.string.vsm_scan_frequency_title);
    }

    /**
     * Passes empty keys and relies on the key check inside updateScheduleSummary, which gives this
     * row a plain title and blank summary.
     */
    private void updateVirusDefinitionSummary() {
        updateScheduleSummary(entries[2].preference, "", "", "", "",
                R.string.vsm_virus_scan_details, R.string.vsm_scheduled_update_virus_definition);
    }

    private void clearPlaceholder() {

    }

    /**
     * Profile 0 shows the performance name and tip, 1 the security name and tip, and any other
     * value falls back to custom. The chosen name is inserted into the vsm_scan_profile_title
     * format.
     */
    private void updateScanProfileTitle() {
        int id = ScanConfig.getScanProfile(getActivity());
        int strId = R.string.vsm_scan_profile_custom_s;
        int tipsId = R.string.vsm_scan_profile_custom_tip;
        if (id == 0) {
            strId = R.string.vsm_scan_profile_performance_s;
            tipsId = R.string.vsm_scan_profile_performance_tip;
        } else if (id == 1) {
            strId = R.string.vsm_scan_profile_security_s;
            tipsId = R.string.vsm_scan_profile_security_tip;
        }

        String nameWithQuot = getResources().getString(strId);
        final String title = getResources().getString(
                R.string.vsm_scan_profile_title, nameWithQuot);

        entries[1].preference.setTitle(title);
        entries[1].preference.setSummary(tipsId);
    }

    /**
     * Writes only the store; callers update the checkbox themselves.
     */
    private void disableOas() {
        SettingsStore.getInstance(getActivity()).setValue("SETTINGS",
                "OasSwitch", Boolean.toString(false));
    }

    /**
     * Dialog id 0 is the OAS turn-off confirmation built in createDialog.
     */
    private void showOasOffDialog() {
        showDialog(0);
    }


    /**
     * Message scan is hidden when the customization disables the feature. When the feature is
     * enabled it is shown if the device reports SMS/MMS support, or if the model is an SDK
     * emulator; otherwise it is hidden.
     */
    private boolean shouldHideMessageScan() {
        final Customization customization = Customization.getInstance(null);
        final boolean hideMessageScan = !customization.isFeatureEnabled(Customization.CustomizedFeature.FEATURE_SUPPORT_MESSAGE_SCAN);
        if (hideMessageScan) {
            return true;
        }

        final MessageChecker smsChecker = MessageChecker.getInstance(getActivity());

        if (smsChecker.hasMessageFunctionality()) {
            // telephony has SMS/MMS functionality
            return false;
        }

        // On an emulator the hide rule is skipped, so the row can still be tested there.
        if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk")) {
            // SMS/MMS hide is ignored for simulator
            return false;
        }

        return true;
    }

    /**
     * The files box is shown checked only when FilesScan is true and write-storage permission is
     * held. For example, stored true with permission revoked shows unchecked, while the stored
     * value stays true.
     */
    private void syncFilesScanState() {
        final boolean fileScanEnabled = settingsStore.getBoolean("SETTINGS", "FilesScan", true);
        final boolean hasPermission = hasStoragePermission();
        // Only the displayed state is adjusted here; the stored FilesScan value is never rewritten
        // by this method.
        final boolean shownAsChecked = (fileScanEnabled && hasPermission);

        if (filesScanPref != null) {
            filesScanPref.setChecked(shownAsChecked);
        }

        if (Logger.isLoggable("VSMSettingsFragment", 3)) {
            Logger.d("VSMSettingsFragment", "Value : " + fileScanEnabled  + " Storage Permission : " + hasStoragePermission());
        }
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Gives the scan-action category its title and the custom category layout without an info
     * icon.
     */
    private void ensureListView() {

        PreferenceCategory category = (PreferenceCategory) findPreference2("pref_cate_scan_action_settings");
        category.setTitle(getResources().getString(R.string.vsm_scan_action_group_name));
        category.setLayoutResource(R.layout.preference_category_custom_no_info_icon);
    }

    private void styleAutoScanCategory() {
        PreferenceCategory category = (PreferenceCategory) findPreference2("pref_cate_auto_scan_settings");
        category.setTitle(getResources().getString(R.string.label_security_settings));
        category.setLayoutResource(R.layout.preference_category_custom_white_bg_title);
    }

    private void styleManualScanCategory() {
        PreferenceCategory category = (PreferenceCategory) findPreference2("pref_cate_manual_scan_settings");
        category.setLayoutResource(R.layout.preference_category_custom_no_info_icon);
    }

    private void styleScanOptionCategory() {
        PreferenceCategory category = (PreferenceCategory) findPreference2("pref_cate_scan_option_settings");
        category.setLayoutResource(R.layout.preference_category_custom_no_info_icon);
    }

    /**
     * When settings are read-only, every scan checkbox is forced disabled regardless of profile.
     * The entry rows are left as they are.
     */
    private void lockControlsIfManaged() {
        if (SettingsStore.getInstance(getActivity()).isSettingsReadOnly()) {
            if (oasSwitchPref != null) {
                oasSwitchPref.setEnabled(false);
            }
            if (packageScanPref != null) {
                packageScanPref.setEnabled(false);
            }
            if (messageScanPref != null) {
                messageScanPref.setEnabled(false);
            }
            if (pupScanPref != null) {
                pupScanPref.setEnabled(false);
            }
            if (filesScanPref != null) {
                filesScanPref.setEnabled(false);
            }
            if (scanActionPref != null) {
                scanActionPref.setEnabled(false);
            }
            if (cleanAppNotificationPref != null) {
                cleanAppNotificationPref.setEnabled(false);
            }
        }
    }

    /**
     * Each actionKey here receives the same value as ScanAction or CleanAppNotification whenever
     * those boxes change in onPreferenceChange.
     */
    private void initScanActions() {
        scanActions = new ScanActionEntry[4];
        scanActions[0] = new ScanActionEntry("OdsScanAction",
                104);
        scanActions[1] = new ScanActionEntry("OasScanAction",
                210);
        scanActions[2] = new ScanActionEntry("OssScanAction",
                308);
        scanActions[3] = new ScanActionEntry("EndProtectionAction", 503);
    }


    /**
     * Array slots are assigned out of order, but the indices are what other methods rely on (see
     * the entries field). Entry 2 has an empty fragment name.
     */
    private void initEntries() {

        entries = new EntryConfig[4];
        entries[0] = new EntryConfig("pref_key_oss_entry",
                "com.zenrivio.vsmandroid.ScheduledScanSettingsFragment", null);

        entries[3] = new EntryConfig("pref_key_manage_wifi_networks", "com.zenrivio.verizon.wifi.ui.fragments.SelectSavedNetworkFragment",null);

        entries[2] = new EntryConfig(
                "pref_key_update_virus_definition", "", null);

        entries[1] = new EntryConfig("pref_key_scan_profile_entry",
                "com.zenrivio.vsmandroid.VsmProfileDialogFragment", null);
    }


    /**
     * Dispatches on an entry key to refresh that row's text. The scan-profile key (the else
     * branch) refreshes both the profile title and the scheduled-scan summary, because the profile
     * also governs scheduled scanning.
     */
    private void reportSettings(String key) {

        if (key.equals("pref_key_oss_entry")) {
            updateOssSummary();
        } else if (key.equals("pref_key_update_virus_definition")) {
            updateVirusDefinitionSummary();
        } else if (key.equals("pref_key_manage_wifi_networks")) {
            // The Wi-Fi networks row has no derived text to update.
            return;
        } else {
            updateScanProfileTitle();
            clearPlaceholder();
            updateOssSummary();
        }
    }

    /**
     * Called from the two buttons of dialog 0. confirm true ("keep on") changes nothing apart from
     * clearing ignoreOasChange. It also returns early if the fragment has no activity.
     */
    private void handleOasTurnOff(boolean confirm) {
        final FragmentActivity activity = getActivity();
        if (confirm || activity == null) {
            this.ignoreOasChange = false;
            return;
        }

        // Turning off: the OAS box is unchecked and OasSwitch stored false.
        if (this.oasSwitchPref != null) {
            this.oasSwitchPref.setChecked(false);
        }
        disableOas();

        // If the dialog came from the OAS checkbox, nothing else needs changing.
        if (this.ignoreOasChange) {
            this.ignoreOasChange = false;
            return;
        }

        // Otherwise the dialog came from handlePreferenceChange unchecking the only remaining
        // enabled scan source. That source is found and switched off here, then OdsType is
        // recomputed.
        final boolean pkg = settingsStore.getBoolean("SETTINGS",
                "PackageScan", false);
        final boolean msg = settingsStore.getBoolean("SETTINGS",
                "MessageScan", false);
        final boolean fl = settingsStore.getBoolean("SETTINGS",
                "FilesScan", false);

        int count = 0;

        if (pkg)
            ++count;
        if (msg)
            ++count;

        if (fl)
            ++count;

        // The same exactly-one condition that opened the dialog. If the stored values changed
        // meanwhile, nothing more is switched off.
        if (count != 1) {
            return;
        }

        if (pkg) {
            SettingsStore
                    .getInstance(activity)
                    .setValue("SETTINGS",
                            "PackageScan", Boolean.toString(false));
        } else if (msg) {
            SettingsStore
                    .getInstance(activity)
                    .setValue("SETTINGS",
                            "MessageScan", Boolean.toString(false));
        } else if(fl) {
            SettingsStore
                    .getInstance(activity)
                    .setValue("SETTINGS",
                            "FilesScan", Boolean.toString(false));
        }
        updateOdsType();
    }

    private void setActivityTitle(String title) {
        getActivity().setTitle(title);
    }

    /**
     * Wires every preference from the inflated XML to the stores and this listener. It needs
     * settingsStore set first, which addPreferencesFromRes does. It returns early when detached.
     */
    private void bindPreferenceScreen() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The entry table and action list must exist before the lookups and the loop below use
        // them.
        initScanActions();
        initEntries();
        styleAutoScanCategory();
        styleManualScanCategory();
        styleScanOptionCategory();
        ensureListView();

        final int maxSummaryLine = getResources().getInteger(
                R.integer.vsm_pref_max_summary_line);
        // These casts and the unguarded listener calls further down assume the XML defines every
        // one of these keys.
        oasSwitchPref = (CheckBoxPreference)findPreference2("pref_key_enable_oas_switch");
        packageScanPref = (CheckBoxPreference)findPreference2("pref_key_enable_package_scan");
        messageScanPref = (CheckBoxPreference)findPreference2("pref_key_enable_message_scan");
        pupScanPref= (CheckBoxPreference) findPreference2("pref_key_enable_pup_scan");
        filesScanPref = (CheckBoxPreference)findPreference2("pref_key_enable_files_scan");
        scanActionPref = (CheckBoxPreference)findPreference2("pref_key_action_summary");
        cleanAppNotificationPref = (CheckBoxPreference)findPreference2("pref_key_clean_app_notification");

        // The loop goes in index order, so entries[0] is bound before the scan-profile row's
        // reportSettings call reads entries[0].preference through updateOssSummary.
        for (int i = 0; i < entries.length; ++i) {
            EntryConfig config = entries[i];

            EntryPreference pref = (EntryPreference) findPreference2(config.key);
            if (pref != null) {
                pref.setSummaryMaxLines(maxSummaryLine);
                pref.setActionFragment(config.fragmentName);
                pref.setActivity(activity);
                entries[i].preference = pref;
                reportSettings(config.key);
            }
        }

        // Requires the scan-profile row to exist in the XML, because its preference would
        // otherwise still be null.
        entries[1].preference.setShowIndicator(false);

        final boolean profileEnabled = VsmStorage.getBoolean(activity, "enable_vsm_profile", false);

        // Without the profile feature, the whole profile category is removed from the screen.
        if (!profileEnabled) {
            PreferenceScreen screen = (PreferenceScreen)findPreference2("vsm_pref_main_screen_key");
            Preference cat = findPreference2("pref_cate_scan_profile_settings");

            if (screen != null && cat != null) {
                screen.removePreference(cat);
            }
        }

        boolean enable;

        /*
         * OAS
         */
        oasSwitchPref.setOnPreferenceChangeListener(this);

        // A missing OasSwitch value counts as on. The same true default is used for PackageScan,
        // MessageScan, PupScan and FilesScan.
        enable = settingsStore.getBoolean("SETTINGS", "OasSwitch", true);
        oasSwitchPref.setChecked(enable);

        /*
         * PACKAGE SCAN
         */
        packageScanPref.setOnPreferenceChangeListener(this);
        enable = settingsStore.getBoolean("SETTINGS", "PackageScan", true);
        packageScanPref.setChecked(enable);

        // A hidden message row is removed from its category and the field nulled. Later code
        // treats null as "message scan not offered", for example applyOasEnabled.
        if (!shouldHideMessageScan()) {
            /*
             * MESSAGE SCAN
             */
            messageScanPref.setOnPreferenceChangeListener(this);
            enable = settingsStore.getBoolean("SETTINGS", "MessageScan", true);
            messageScanPref.setChecked(enable);
        } else {
            PreferenceCategory category = (PreferenceCategory) findPreference2("pref_cate_manual_scan_settings");
            if (category != null) {
                category.removePreference(messageScanPref);
            }
            messageScanPref = null;
        }

        /*
         * PUP SCAN
         */
        pupScanPref.setOnPreferenceChangeListener(this);
        enable = settingsStore.getBoolean("SETTINGS", "PupScan", true);
        pupScanPref.setChecked(enable);


        /*
         * FILES SCAN
         */
        filesScanPref.setOnPreferenceChangeListener(this);
        enable = settingsStore.getBoolean("SETTINGS", "FilesScan", true);
        filesScanPref.setChecked(enable);

        scanActionPref.setOnPreferenceChangeListener(this);
        // Unlike refreshSettings, a missing ScanAction defaults to 0 here, so the box starts
        // checked. The next refreshSettings reads the missing value as 1.
        int actionType = settingsStore.getInt("SETTINGS", "ScanAction", 0);
        enable = (actionType == 0);
        scanActionPref.setChecked(enable);

        /*
         * auto remove
         */
        cleanAppNotificationPref.setOnPreferenceChangeListener(this);
        int uninstallAppAfterScan = settingsStore.getInt("SETTINGS", "CleanAppNotification", 1);
        enable = uninstallAppAfterScan == 1;
        cleanAppNotificationPref.setChecked(enable);

        final PreferenceScreen scr = getPreferenceScreen();

        /*
         * QUARANTINE
         */
        scr.removePreference(findPreference2("pref_cate_quarantine_settings"));
        // The quarantine category is always removed, so the quarantine branches in refreshSettings
        // never run.
        quarantinePref = null;

        // Profile 2 is the custom profile; other profiles lock the controls.
        if (profileEnabled) {
            // Same profile rule as refreshSettings: only profile 2 (custom) leaves the controls
            // enabled.
            if (ScanConfig.getScanProfile(activity) != 2) {
                setControlsEnabled(false);
            } else {
                setControlsEnabled(true);
            }
        } else {
            setControlsEnabled(true);
        }

        // Storage permission can be missing even when FilesScan is stored true, so the files box
        // is corrected after the plain read above.
        syncFilesScanState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister calls in onPause, so callbacks arrive only while the screen
        // is in the foreground.
        settingsStore.registerListener(this);
        profileConfig.registerListener(this);

        // Picks up changes made while paused, such as a permission granted in system settings.
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActivityTitle(getText(R.string.vsm_scan_title).toString());

    }

    /**
     * Only the message-functionality flag matters here, because it decides whether the message
     * scan row is shown.
     */
    @Override
    public void onConfigChanged(BrandingStore brandingStore, String name) {
        if (TextUtils.equals(name, "has_message_functionality")) {
            Logger.d("VSMSettingsFragment", "The storage of HAS_SMS_MMS_FUNCTIONALITY changed!");
            // refresh UI components which rely on the result of querying HAS_SMS_MMS_FUNCTIONALITY.
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(refreshRunnable);
            }
        }
    }

    /**
     * Any settings change reloads the whole screen. This also shows values written by the dialog
     * and permission callbacks.
     */
    @Override
    public void onConfigChanged(String group, String key) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(refreshRunnable);
        }
    }

    /**
     * Handles the four scan-source checkboxes. It returns the value onPreferenceChange hands back
     * to the framework, where false keeps the box in its old state. Except for the PUP branch,
     * which returns early, OdsType is recomputed afterwards.
     */
    protected boolean handlePreferenceChange(String prefKey, Object value) {
        boolean ret = false;
        final Boolean checkStatus = (((Boolean) value).booleanValue()) ? true : false;
        // OAS state is read before any write, so the last-source check below sees the settings as
        // they were before this change.
        final boolean oasEnabled = SettingsStore.getInstance(getActivity()).getBoolean("SETTINGS", "OasSwitch", false);

        // PUP scan is handled first and is not part of the last-source check, so it can be turned
        // off even with OAS on.
        if (prefKey.equals("pref_key_enable_pup_scan")) {
            SettingsStore
                    .getInstance(getActivity())
                    .setValue("SETTINGS",
                            "PupScan",
                            Boolean.toString(((Boolean) value)
                                    .booleanValue()));


            ret=true;
            if(checkStatus == false && getActivity() != null){
                final ReportClient mTrackerClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                if (mTrackerClient.isEnabled()) {
                    //Send Event
                    final Report report = ReportFactory.create("event");
                    report.putField("event", "settings_security_scan_options_changed");
                    report.putField("category", "Settings");
                    report.putField("action", "Scan Option Disabled");
                    report.putField("label", "Unwanted Apps");
                    report.putField("feature" , "General");
                    report.putField("screen","Settings - Security Scan");
                    report.putField("interactive", String.valueOf(true));
                    report.putField("desired", String.valueOf(false));
                    mTrackerClient.report(report);
                }
            }
            return ret;
        }
        else if (!checkStatus&& oasEnabled) {
            // The count includes the box being unchecked, because it is still stored true. For
            // example, package on and message and files off: unchecking package gives count 1, so
            // the dialog opens and the change is refused until the user chooses.
            final boolean pkg = settingsStore.getBoolean("SETTINGS",
                    "PackageScan", false);
            final boolean msg = settingsStore.getBoolean("SETTINGS",
                    "MessageScan", false);

            final boolean fl = settingsStore.getBoolean("SETTINGS",
                    "FilesScan", false);

            int count = 0;


            if (pkg)
                ++count;
            if (msg)
                ++count;
            if (fl)
                ++count;

            if (count == 1) {
                showOasOffDialog();
                return false;
            }

        }

        if (prefKey.equals("pref_key_enable_package_scan")) {
            // When the stored value already matches, the write, the report and the OdsType update
            // are all skipped.
            if(settingsStore.getBoolean("SETTINGS","PackageScan",false) == checkStatus)
                return true;
            else {
                SettingsStore
                        .getInstance(getActivity())
                        .setValue("SETTINGS",
                                "PackageScan",
                                Boolean.toString(((Boolean) value)
                                        .booleanValue()));


                ret = true;
                if (checkStatus == false && getActivity() != null) {
                    final ReportClient mTrackerClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                    if (mTrackerClient.isEnabled()) {
                        //Send Event
                        final Report report = ReportFactory.create("event");
                        report.putField("event", "settings_security_scan_options_changed");
                        report.putField("category", "Settings");
                        report.putField("action", "Scan Option Disabled");
                        report.putField("label", "All Apps");
                        report.putField("feature" , "General");
                        report.putField("screen","Settings - Security Scan");
                        report.putField("interactive", String.valueOf(true));
                        report.putField("desired", String.valueOf(false));
                        mTrackerClient.report(report);
                    }
                }
            }
        } else if (prefKey.equals("pref_key_enable_message_scan")) {
            if(settingsStore.getBoolean("SETTINGS","MessageScan",false) == checkStatus)
                return true;
            else {
                SettingsStore
                        .getInstance(getActivity())
                        .setValue("SETTINGS",
                                "MessageScan",
                                Boolean.toString(((Boolean) value)
                                        .booleanValue()));

                ret = true;
                if (checkStatus == false && getActivity() != null) {
                    final ReportClient mTrackerClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                    if (mTrackerClient.isEnabled()) {
                        //Send Event
                        final Report report = ReportFactory.create("event");
                        report.putField("event", "settings_security_scan_options_changed");
                        report.putField("category", "Settings");
                        report.putField("action", "Scan Option Disabled");
                        report.putField("label", "Messages");
                        report.putField("feature" , "General");
                        report.putField("screen","Settings - Security Scan");
                        report.putField("interactive", String.valueOf(true));
                        report.putField("desired", String.valueOf(false));
                        mTrackerClient.report(report);
                    }
                }
            }
        } else if (prefKey.equals("pref_key_enable_files_scan")) {
            // Checking the files box first goes through the permission request, which may store
            // false instead. Unchecking writes false directly.
            if ((Boolean)value){
                requestFilesPermission((Boolean) value);
            } else {
                SettingsStore
                        .getInstance(getActivity())
                        .setValue("SETTINGS",
                                "FilesScan",
                                Boolean.toString(((Boolean) value)
                                        .booleanValue()));
            }


            // The files change is accepted even while the permission request is pending; its
            // callback may uncheck the box again.
            ret=true;
            if(checkStatus == false && getActivity() != null){
                final ReportClient mTrackerClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                if (mTrackerClient.isEnabled()) {
                    //Send Event
                    final Report report = ReportFactory.create("event");
                    report.putField("event", "settings_security_scan_options_changed");
                    report.putField("category", "Settings");
                    report.putField("action", "Scan Option Disabled");
                    report.putField("label", "Files");
                    report.putField("feature" , "General");
                    report.putField("screen","Settings - Security Scan");
                    report.putField("interactive", String.valueOf(true));
                    report.putField("desired", String.valueOf(false));
                    mTrackerClient.report(report);
                }
            }
        }
        // Recomputed after each package, message or files change, and also after a refused
        // last-source change, where nothing was written.
        updateOdsType();
        return ret;
    }

    /**
     * Turning OAS on makes sure a scan source is enabled. Without a message row, PackageScan is
     * forced on if off. With one, both package and message are switched on when both are off.
     * FilesScan is not considered.
     */
    protected void applyOasEnabled() {
        /* RTP Control */
        final boolean pkg = settingsStore.getBoolean("SETTINGS",
                "PackageScan", false);
        if (messageScanPref == null) {
            if (!pkg)
                settingsStore.setValue("SETTINGS",
                        "PackageScan", "true");
        } else {
            final boolean msg = settingsStore.getBoolean("SETTINGS",
                    "MessageScan", false);
            if (!pkg && !msg) {
                settingsStore.setValue("SETTINGS",
                        "PackageScan", "true");
                settingsStore.setValue("SETTINGS",
                        "MessageScan", "true");
            }
        }
        SettingsStore
                .getInstance(getActivity())
                .setValue("SETTINGS",
                        "OasSwitch", "true");
    }

    /**
     * Derives OdsType from the three source flags: all three on gives 1, package alone gives 0,
     * and any other mix gives 2. For example, package and files on with message off gives 2.
     */
    protected void updateOdsType() {
        final boolean pkg = settingsStore.getBoolean("SETTINGS",
                "PackageScan", false);
        final boolean msg = settingsStore.getBoolean("SETTINGS",
                "MessageScan", false);

        final boolean fil = settingsStore.getBoolean("SETTINGS",
                "FilesScan", false);
        int type;
        if (pkg && msg && fil) { // Add Files also in All Apps Option.
            type = 1; // all
        } else if (pkg && !msg && !fil) {
            type = 0; // application based
        } else {
            type = 2; // selected based
        }
        settingsStore.setValue("SETTINGS", "OdsType", Integer
                .toString(type));
    }

    /**
     * The stored value is seconds since midnight; a missing value (0) renders as midnight.
     */
    protected String getStoredTimeText(String section, String key) {
        int val = settingsStore.getInt(section, key, 0);
        return dialogKey(val);
    }

    /**
     * Fills the inherited fields naming this fragment, its title and the preference XML resource
     * vsm_settings_main.
     */
    @Override
    protected void onFirstAttach(Context ctx) {
        fragmentName = "vsm";
        title = ctx.getText(R.string.vsm_popup_settings_msg_link);
        xmlRes = R.xml.vsm_settings_main;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in addPreferencesFromRes through onHiddenChanged.
        outState.putBoolean("visibleState", !isHidden());
    }

    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);

        // The store must be set before bindPreferenceScreen, which reads from it right away.
        settingsStore = SettingsStore.getInstance(getActivity());

        BrandingStoreLoader brandingStoreLoader = new BrandingStoreLoader(getActivity());
        // Kept in profileConfig so onResume and onPause can register and unregister this fragment
        // as its listener.
        profileConfig = (BrandingStore) brandingStoreLoader
                .load("vsm.cfg");

        bindPreferenceScreen();
        // The saved flag is the negation of isHidden(), so the same negation is applied when restoring.
        if (savedInstanceState != null) {
            onHiddenChanged(!savedInstanceState.getBoolean("visibleState",
                    true));
        }
    }

    @Override
    public void onPause() {
        settingsStore.unregisterListener(this);
        profileConfig.unregisterListener(this);

        super.onPause();
    }

    /**
     * Dialog 0 is the OAS turn-off confirmation; other ids go to the base class.
     */
    @Override
    protected Dialog createDialog(int id) {
        final FragmentActivity activity = getActivity();

        Dialog dlg = null;

        if (id == 0 && activity != null) {
            final AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
            // The dialog cannot be dismissed by back or an outside touch, so one of the two
            // buttons always runs and clears ignoreOasChange through handleOasTurnOff.
            builder.setCancelable(false);
            builder.setMessage(
                    DialogTextUtil.buildMessage(activity, getString(R.string.vsm_query_oas_off_dialog_title),
                            getString(R.string.vsm_query_oas_off_dialog_msg)));

            builder.setButtonOrientation(1);
            // "Keep on" leaves every setting unchanged.
            builder.setPositiveButton(R.string.btn_let_on, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VSMSettingsFragment.this.handleOasTurnOff(true);
                            VSMSettingsFragment.this.dismissDialog(0);
                        }
                    });
            // "Turn off" disables OAS (and, on the last-source path, that source) and reports the
            // real-time scan disabled event.
            builder.setNegativeButton(R.string.btn_turn_off, 1,
                    new Dialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            VSMSettingsFragment.this.handleOasTurnOff(false);
                            VSMSettingsFragment.this.dismissDialog(0);

                            if (getActivity() != null) {
                                final ReportClient mTrackerClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                                if (mTrackerClient.isEnabled()) {
                                    //Send Event
                                    final Report report = ReportFactory.create("event");
                                    report.putField("event", "settings_security_real_time_scan_enabled");
                                    report.putField("category", "Settings");
                                    report.putField("action", "Real-Time Scan Disabled");
                                    report.putField("feature" , "General");
                                    report.putField("screen","Settings - Security Scan");
                                    report.putField("interactive", String.valueOf(true));
                                    report.putField("desired", String.valueOf(false));
                                    mTrackerClient.report(report);
                                }

                            }

                        }
                    });

            dlg = builder.create();
            dlg.setCanceledOnTouchOutside(false);
        } else {
            dlg = super.createDialog(id);
        }
        return dlg;
    }

    /**
     * Formats a time-of-day value in seconds in the device's 12- or 24-hour style. For example,
     * 30600 gives hr 8 and min (30600 % 3600) / 60 = 30.
     */
    public String dialogKey(int value) {
        int hr = value / 3600;
        int min = value % 3600 / 60;

        Calendar c = Calendar.getInstance();

        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; the date part stays today's.
        c.set(11, hr);
        c.set(12, min);

        String s = DateFormat.getTimeFormat(getActivity()).format(c.getTime());

        return s;
    }


    /**
     * Central change listener. Returning true lets the framework apply the new checkbox state,
     * false keeps the old one. The OAS turn-off path always returns false and leaves the final
     * state to the dialog.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        final String prefKey = preference.getKey();
        boolean ret = false;
        if (prefKey.equals("pref_key_enable_oas_switch")) {
            // Turning OAS on needs no confirmation; applyOasEnabled also makes sure a scan source
            // is enabled.
            if (((Boolean) newValue).booleanValue()) {
                applyOasEnabled();
                ret = true;

            } else {
                // If the store already says off, the change is simply accepted.
                if (!SettingsStore.getInstance(getActivity())
                        .getBoolean("SETTINGS", "OasSwitch", false)) {
                    ret = true;
                } else {
                    // Marks the dialog as opened by the OAS box itself, so that "turn off" in
                    // handleOasTurnOff switches off only OAS.
                    ignoreOasChange = true;
                    showOasOffDialog();
                }
            }
        } else if (prefKey.equals("pref_key_enable_package_scan") || prefKey.equals("pref_key_enable_pup_scan") ||
                prefKey.equals("pref_key_enable_message_scan") || prefKey.equals("pref_key_enable_files_scan")) {
            ret = handlePreferenceChange(prefKey, newValue);
        } else if (prefKey.equals("pref_key_action_summary")) {
            int val;
            final Integer i;
            // Checked means ScanAction 0 and unchecked means 1, and every entry in scanActions
            // gets the same value.
            val = ((Boolean) newValue).booleanValue() ? 0
                    : 1;
            i = Integer.valueOf(val);
            SettingsStore.getInstance(getActivity())
                    .setValue("SETTINGS", "ScanAction", i.toString());

            ScanActionEntry[] actions = scanActions;

            for (ScanActionEntry action : actions) {
                SettingsStore.getInstance(getActivity()).setValue("SETTINGS", action.actionKey, i.toString());
            }
            ret = true;
        } else if (prefKey.equals("pref_key_quarantine")) {
            SettingsStore
                    .getInstance(getActivity())
                    .setValue("SETTINGS",
                            "Quarantine",
                            Boolean.toString(((Boolean) newValue)
                                    .booleanValue()));
            ret = true;
        } else if (prefKey.equals("pref_key_clean_app_notification")) {
            final Integer i;
            // Checked stores 1, and the same value is also written to every key in scanActions,
            // overwriting what the scan-action box last wrote there.
            i = ((Boolean) newValue).booleanValue() ? 1 : 0;
            SettingsStore.getInstance(getActivity()).setValue("SETTINGS", "CleanAppNotification", i.toString());

            ScanActionEntry[] actions = scanActions;

            for (ScanActionEntry action : actions) {
                SettingsStore.getInstance(getActivity()).setValue("SETTINGS", action.actionKey, i.toString());
            }
            ret = true;
        }

        // A separate if-chain that runs after the one above, so the scan-action and quarantine
        // keys are written a second time here through the settingsStore field.
        if (prefKey.equals("pref_key_action_summary")) {
            int val;
            final Integer i;
            val = ((Boolean) newValue).booleanValue() ? 0
                    : 1;
            i = Integer.valueOf(val);
            settingsStore
                    .setValue("SETTINGS", "ScanAction", i.toString());
            // ScanAction 1 means the box was unchecked, which is reported as notifications
            // disabled.
            if (i == 1 && getActivity() != null) {
                final ReportClient mTrackerClient = new ReportTrackerImpl(getActivity().getApplicationContext());
                if (mTrackerClient.isEnabled()) {
                    //Send Event
                    final Report report = ReportFactory.create("event");
                    report.putField("event", "settings_security_scan_notifications_disabled");
                    report.putField("category", "Settings");
                    report.putField("action", "Notifications Disabled");
                    report.putField("feature" , "General");
                    report.putField("screen","Settings - Security Scan");
                    report.putField("interactive", String.valueOf(true));
                    report.putField("desired", String.valueOf(false));
                    report.putField("userInitiated",String.valueOf(true));
                    mTrackerClient.report(report);
                }
            }
            ScanActionEntry[] actions = scanActions;

            // Each per-scan action key (ODS, OAS, OSS, end protection) gets the same 0/1 value as
            // ScanAction.
            for (ScanActionEntry action : actions) {
                settingsStore.setValue("SETTINGS", action.actionKey, i.toString());
            }
            ret = true;
        } else if (prefKey.equals("pref_key_quarantine")) {
            settingsStore
                    .setValue("SETTINGS", "Quarantine", Boolean.toString(((Boolean) newValue).booleanValue()));
            ret = true;
        }

        return ret;
    }

    /**
     * Returning false leaves click handling to the framework and the entry preferences.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    /**
     * Pairs a settings key with a numeric value; the key is what onPreferenceChange writes the
     * scan-action and notification values to.
     */
    public class ScanActionEntry {
        public String actionKey;
        public int actionValue;

        public ScanActionEntry(String key, int value) {
            actionKey = key;
            actionValue = value;
        }
    }



    /**
     * On/off display data built by createStatus for a boolean setting.
     */
    private class ScanStatus {
        public int statusColor;
        public String statusText;
        public boolean enabled;
    }

    /**
     * One entry row: its preference key, the fragment name handed to setActionFragment, and the
     * bound preference.
     */
    protected class EntryConfig {
        public String key;
        public String fragmentName;
        /**
         * Null until bindPreferenceScreen finds the key in the XML; refreshSettings skips unbound
         * rows.
         */
        public EntryPreference preference;

        public EntryConfig(String keyPref, String name,
                           EntryPreference entryPref) {
            key = keyPref;
            fragmentName = name;
            preference = entryPref;
        }
    }

}
