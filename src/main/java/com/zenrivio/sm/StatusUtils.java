/*
 * Turns feature state into the status codes used by OverallStatusComponent's commands. Each getter
 * first checks the matching static flag on OverallStatusComponent and returns 2 when that feature
 * is off. Otherwise it reads the feature's own setting and returns 1 or 0. The Keys enum lists the
 * settings keys whose changes trigger a new status command.
 */
package com.zenrivio.sm;

import android.content.Context;

import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.mmssuite.SAStorageAgent;
import com.zenrivio.vsm.config.SettingsStore;

public class
        StatusUtils {

    private static final String TAG = StatusUtils.class.getSimpleName();



    /**Get the protection status
     * @return 0 - disabled;  1 - enabled; 2 - Not applicable.
     */
    public static int getProtectionStatus(Context context) {
        // Returns 1 only when SA is licensed and its "protection" setting is true; a missing
        // setting counts as 0.
        int protectionStatus = 0;
        if (OverallStatusComponent.saEnabled) {
            final boolean isEnabled = SAStorageAgent.getSettingsStorage(
                    context).getBoolean("protection",
                    false);
            protectionStatus = (isEnabled) ? 1 : 0;
        } else {
            protectionStatus = 2;
        }
        return protectionStatus;
    }

    /**Get the status of OAS
     * @return 0 - disabled;  1 - enabled; 2 - Not applicable.
     */
    public static int getOasStatus(Context context, SettingsStore vsmConfig) {
        // Starts at 1, so a missing OasSwitch counts as enabled. vsmConfig is read only while
        // vsmEnabled is set, which is when OverallStatusComponent has assigned its store.
        int oasStatus = 1;
        if (OverallStatusComponent.vsmEnabled) {
            if (!vsmConfig.getBoolean("SETTINGS",
                    "OasSwitch", true)) {
                oasStatus = 0;
            }
        } else {
            oasStatus = 2;
        }
        return oasStatus;
    }


    /**
     * Exact, case-sensitive match against each key; a null key matches nothing and returns false.
     */
    public static boolean isKnownKey(String key) {
        boolean found = false;
        for (Keys k: Keys.values()) {
            if (k.getKey().equals(key)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Each constant pairs a settings key with an integer item code; only the key is exposed,
     * through getKey.
     */
    public enum Keys {
        si("OssInterval",
                301), // Scan interval
        sa("OssScanAction",
                308), // Post-scan action
        sc("OssScanCompress",
                311), // Scan compressed files
        ui("OsuInterval",
                401), // Update interval
        oas("OasSwitch",
                212); // OAS


        private final String mSettingKey;
        private final int mSettingItem;

        private Keys(String key, int item) {
            mSettingKey = key;
            mSettingItem = item;
        }

        public String getKey() {
            return this.mSettingKey;
        }

    }

    /**Get the status of App Privacy
     * @return 0 - disabled;  1 - enabled; 2 - Not applicable.
     */
    public static int getAppPrivacyStatus(Context context) {
        // Returns 2 when app privacy is off; otherwise returns 1 or 0 depending on whether
        // PrivacyManager reports it enabled.
        int asStatus = 0;
        if(OverallStatusComponent.aaEnabled) {
            asStatus = PrivacyManager.getInstance(context).isEnabled() ? 1 : 0;
        }else{
            asStatus = 2;
        }
        return asStatus;
    }
}
