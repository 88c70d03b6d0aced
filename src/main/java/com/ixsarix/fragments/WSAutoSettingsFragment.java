/*
 * Backs an auto-backup checkbox on a preference screen. Checking it calls onPreferenceChange, then
 * enableAutoBackup, which makes sure the backup permissions are held and requests them through
 * BaseActivity when they are not. bindPreferenceScreen then turns on the per-category backup keys
 * for each enabled backup feature, and only if at least one is enabled does applyAutoBackupTime
 * store a start time and schedule AutoBackupTask. onResume unchecks the box and stores time 0
 * whenever the permissions are missing.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.widget.Toast;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.taskScheduler.AutoBackupTask;
import com.ixsarix.utils.CommonPhoneUtils;

public class WSAutoSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
    /**
     * When enabling, the stored time is set two days before now on API level 4 and above, or to
     * now otherwise, and then AutoBackupTask is scheduled. Example: a current time of
     * 1,000,000,000,000 ms stores 999,827,200,000. Disabling stores 0 and schedules nothing.
     */
    private void applyAutoBackupTime(boolean enable) {
        Context ctx = getActivity().getApplicationContext();
        DataStorage dsDataStorage = DataStorage.getInstance(ctx);
        if (enable) {
            if (CommonPhoneUtils.getApiLevel(ctx) >= 4) {
                dsDataStorage.setAutoBackupTime(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 2);
            } else {
                dsDataStorage.setAutoBackupTime(System.currentTimeMillis());
            }
            AutoBackupTask.schedule(ctx);
        } else {
            dsDataStorage.setAutoBackupTime(0);
        }
    }

    private void enableAutoBackup(final boolean enable) {
        // Returns quietly when detached. If the permissions are already held, the binding and time
        // update run on the calling thread.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        String[] permissions = BackupManager.getRequiredPermissions(activity.getApplicationContext());
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            if (bindPreferenceScreen()) {
                applyAutoBackupTime(enable);
            }
        } else {
            // Permissions are only requested from a BaseActivity host; other hosts leave auto
            // backup unapplied.
            if (!(activity instanceof BaseActivity)) {
                return;
            }
            PermissionUtils.recordPermissionRequest(activity, "Backup", PermissionUtils.getMissingPermissions(activity, permissions), null);
            ((BaseActivity) activity).requestPermissionsWithCallback(permissions, new BaseActivity.PermissionCallback() {
                @Override
                public void onPermissionsResult(String[] strings, boolean[] values, String[] deniedPermission, boolean[] seen) {
                    PermissionUtils.recordPermissionRequest(activity.getApplicationContext(), "Backup", deniedPermission, seen);
                    if (PermissionUtils.allGranted(values)) {
                        TaskRunner.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                if (bindPreferenceScreen()) {
                                    applyAutoBackupTime(enable);
                                }
                            }
                        });
                    } else {
                        Logger.warn("WSAutoSettingsFragment", "no permission.");
                        ToastHelper.makeText(getActivity(), R.string.ws_no_permissions_tips, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);
        // Inflates the popup preferences and attaches this fragment as the checkbox's change
        // listener; any exception here is swallowed.
        try {
            inflatePreferences(R.xml.preference_ws_popup);
            // Set the change listener for the setting preferences
            CheckBoxPreference p;
            p = (CheckBoxPreference) findPreference2("pref_auto_backup_enabled_key");
            p.setOnPreferenceChangeListener(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with missing backup permissions forces the checkbox off and stores backup
        // time 0, keeping the saved state in line with the granted permissions.
        if (!BackupManager.hasRequiredPermissions(getActivity())) {
            CheckBoxPreference p = (CheckBoxPreference) getPreferenceManager().findPreference("pref_auto_backup_enabled_key");
            p.setChecked(false);
            applyAutoBackupTime(false);
        }
    }

    private boolean bindPreferenceScreen() {
        final Activity activity = getActivity();
        if (activity == null) {
            return false;
        }

        // Returns true after writing true for each enabled backup category, committing
        // synchronously. Returns false when none is enabled, so no backup time is applied. Keys
        // are only ever set to true here.
        boolean isCallLogFeatureEnable = WSFeatureConfig.EBackup_CallLogs.isEnabled(activity);
        boolean isSmsFeatureEnable = WSFeatureConfig.EBackup_Sms.isEnabled(activity);
        boolean isContactFeatureEnable = WSFeatureConfig.EBackup_Contacts.isEnabled(activity);

        if (isCallLogFeatureEnable || isSmsFeatureEnable || isContactFeatureEnable) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor ed = defaultSharedPreferences.edit();
            if (isCallLogFeatureEnable) {
                ed.putBoolean("pref_auto_backup_call_logs_key", true);
            }
            if (isSmsFeatureEnable) {
                ed.putBoolean("ws_pref_auto_backup_sms_key", true);
            }
            if (isContactFeatureEnable) {
                ed.putBoolean("ws_pref_auto_backup_contacts_key", true);
            }
            ed.commit();

            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
        // Returning true lets the checkbox keep its new value; the change is rejected only when
        // detached. Only a change to true on the auto-backup key starts any work.
        final Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        String key = pref.getKey();
        if (key.compareTo("pref_auto_backup_enabled_key") == 0) {
            final boolean enable = (Boolean) newValue;
            if (enable) {
                enableAutoBackup(enable);
            }
        }
        return true;
    }

}
