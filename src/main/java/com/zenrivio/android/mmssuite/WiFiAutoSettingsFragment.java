/*
 * Implements a preference screen whose single checkbox mirrors the "WiFiprotection" flag in
 * WifiSettings. addPreferencesFromRes inflates the XML and stores the checkbox, so it must run
 * before onResume, which reloads the checked state and attaches the change listener. A user toggle
 * goes to onPreferenceChange: it writes the flag and starts or stops protection through
 * WifiProtectionController. On some paths it also calls bindPreferenceScreen, which requests the
 * component's permissions. If all are granted it sets the flag to true; otherwise it shows a
 * toast.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Toast;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.sa.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wifi.settings.WifiSettings;
import com.zenrivio.wifi.settings.WifiSettingsProvider;
import com.zenrivio.wifiprotection.WifiProtectionController;

public class WiFiAutoSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

/**
 * Null until addPreferencesFromRes finds it; onResume relies on it being set.
 */
private CheckBoxPreference protectionPref;

    /**
     * Reads the stored flag, defaulting to false, only when SAComponent.hasRequiredPermissions
     * returns false; otherwise the checkbox is shown unchecked.
     */
    private boolean initOnce(Context context) {

        boolean supported =  !SAComponent.hasRequiredPermissions(context);

        if (supported) {
            WifiSettings wifiSettings = WifiSettingsProvider.getInstance(context);
            return wifiSettings.getBoolean("WiFiprotection", false);
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception, including a null checkbox after failed inflation, is ignored; the box
        // keeps its state and gets no listener.
        try {
            protectionPref.setChecked(initOnce(getActivity()));
            protectionPref.setOnPreferenceChangeListener(this);
        } catch (Exception ex) {
        }
    }


    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);

        try {
            inflatePreferences(R.xml.preference_wifi_popup);
            // The key must match the inflated XML, and the cast must succeed; a failure is
            // swallowed and protectionPref stays null.
            protectionPref = (CheckBoxPreference) findPreference2("wifi_pref_protection_settings_key");
        } catch (Exception ex) {
        }
    }

    protected void bindPreferenceScreen() {
        final Activity activity = getActivity();

        // With no activity there is nothing to report on and no activity to request permissions
        // from.
        if (activity == null) {
            return;
        }

        // Reports the currently denied permissions before asking, passing null as the result
        // array.
        PermissionUtils.reportPermissionResult(activity, "Wi-Fi Security",
                PermissionUtils.getDeniedPermissions(activity,
                        SAComponent.getRequiredPermissions()), null);

        ((BaseActivity) activity).requestPermissionsWithCallback(
                SAComponent.getRequiredPermissions(),
                new BaseActivity.PermissionCallback() {
                    @Override
                    public void onPermissionsResult(
                            String[] perms, boolean[] required,
                            String[] permStrings, boolean[] results) {
                        // Reports the outcome with the application context, since the callback may
                        // outlive the fragment's attachment.
                        PermissionUtils.reportPermissionResult(activity.getApplicationContext(),
                                "Wi-Fi Security", permStrings, results);

                        // Only when every required permission is granted is the flag forced to
                        // true.
                        if (PermissionUtils.allGranted(required)) {
                            WifiSettings wifiSettings = WifiSettingsProvider.getInstance(activity);
                            wifiSettings.edit().putBoolean("WiFiprotection",
                                            true).apply();
                        } else {
                            Logger.debug("EntryFragment", "show no permission toast.");
                            // Any denial leaves the flag as it is and shows a long toast.
                            ToastHelper.makeText(WiFiAutoSettingsFragment.this.getActivity(),
                                    R.string.ws_no_permissions_tips, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Activity activity = getActivity();

        if (activity != null) {
            // Only the protection checkbox is handled; other keys fall through and are accepted.
            if ("wifi_pref_protection_settings_key".equals(preference.getKey())) {
                // Non-Boolean values are ignored and the change is accepted without touching
                // settings.
                if (newValue != null && newValue instanceof Boolean) {
                    WifiSettings wifiSettings = WifiSettingsProvider.getInstance(activity);
                    // The flag is written before protection is started or stopped, so the
                    // controller sees the new value.
                    wifiSettings.edit().putBoolean("WiFiprotection",
                                    (boolean) (Boolean) newValue).apply();

                    if ((Boolean)newValue) {
                        WifiProtectionController.getInstance().startProtection();

                        if (SAComponent.hasRequiredPermissions(activity)) {
                            try {
                                bindPreferenceScreen();
                            } catch(Exception ex) {
                            }
                            // Returning false tells the preference framework not to apply the new
                            // checked value.
                            return false;
                        }

                    }else{
                        WifiProtectionController.getInstance().stopProtection();
                    }
                }
            }
        }
        // Returning true lets the framework store the new checked state.
        return true;
    }

}
