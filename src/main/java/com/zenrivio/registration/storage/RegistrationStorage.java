package com.zenrivio.registration.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The registration state of the older suite (credentials, EULA, activation and the onboarding
 * flags), in its own preferences; what {@link StorageSettings} already keeps is read from it.
 */
public class RegistrationStorage {
    private static RegistrationStorage instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final StorageSettings settings;

    private RegistrationStorage(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = app;
        prefs = app.getSharedPreferences("registration_storage", Context.MODE_PRIVATE);
        settings = StorageSettings.getInstance(app);
    }

    public static synchronized RegistrationStorage getInstance(Context context) {
        if (instance == null) {
            instance = new RegistrationStorage(context);
        }
        return instance;
    }

    public boolean isActivated() {
        return prefs.getBoolean("activated", settings.isActivated());
    }

    public void setActivated(boolean activated) {
        prefs.edit().putBoolean("activated", activated).apply();
    }

    /** The registration step reached (0 = none). */
    public void setState(int state) {
        prefs.edit().putInt("registration_state", state).apply();
    }

    public boolean isRegistered() {
        return PreferenceHelper.getBoolean(context, "user_registered");
    }

    public boolean isEulaAccepted() {
        return settings.isEulaAccepted();
    }

    public boolean isShowManageNotificationsInSettings() {
        return settings.isShowManageNotificationsInSettings();
    }

    /** Whether the app may activate itself in the background, without the user's sign-in. */
    public boolean isSilentActivationAllowed() {
        return prefs.getBoolean("silent_activation_allowed", false);
    }

    public String getLogin() {
        return prefs.getString("login", "");
    }

    public String getPin() {
        return settings.getPin();
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getEnrollmentPublicKey() {
        return prefs.getString("enrollment_public_key", "");
    }

    public void setEnrollmentPublicKey(String key) {
        prefs.edit().putString("enrollment_public_key", key).apply();
    }

    public int getLaunchMmsCount() {
        return prefs.getInt("launch_mms_count", 0);
    }

    public void setLaunchMmsCount(int count) {
        prefs.edit().putInt("launch_mms_count", count).apply();
    }

    /** Whether registration runs in the background, without the registration screens. */
    public boolean isBackgroundRegistration() {
        return prefs.getBoolean("background_registration", false);
    }

    public void setBackgroundRegistration(boolean value) {
        prefs.edit().putBoolean("background_registration", value).apply();
    }

    public void setBackgroundFlag(boolean value) {
        prefs.edit().putBoolean("background_flag", value).apply();
    }

    /** True when the EULA was accepted under the older registration (before the upgrade). */
    public boolean isLegacyEulaAccepted() {
        return prefs.getBoolean("legacy_eula_accepted", false);
    }

    public void setUpgradeRequired(boolean required) {
        prefs.edit().putBoolean("upgrade_required", required).apply();
    }

    public void setEulaPromptShown(boolean shown) {
        prefs.edit().putBoolean("eula_prompt_shown", shown).apply();
    }

    public void setOptionalUpgradeEnabled(boolean enabled) {
        prefs.edit().putBoolean("optional_upgrade_enabled", enabled).apply();
    }

    public void setPreloadEnabled(boolean enabled) {
        prefs.edit().putBoolean("preload_enabled", enabled).apply();
    }

    public void setShowTutorial(boolean show) {
        prefs.edit().putBoolean("show_tutorial", show).apply();
    }

    public void setRegistered(boolean registered) {
        settings.setString("user_registered", String.valueOf(registered));
    }

    /** How often the phone auto-lock opt-in has been shown and left unanswered. */
    public int getShownCount() {
        return prefs.getInt("auto_lock_shown_count", 0);
    }

    public void incrementShownCount() {
        prefs.edit().putInt("auto_lock_shown_count", getShownCount() + 1).apply();
    }

    public void decrementShownCount() {
        prefs.edit().putInt("auto_lock_shown_count", Math.max(0, getShownCount() - 1)).apply();
    }
    /** Whether the app came with the device (installed in its system image). */
    public boolean isPreInstalled() {
        android.content.pm.ApplicationInfo info = context.getApplicationInfo();
        return info != null && (info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /** Records that the user asked to activate (from the quick tour of a preinstalled build). */
    public void setActivationRequested(boolean requested) {
        prefs.edit().putBoolean("activation_requested", requested).apply();
    }

    public void setQuickTourShown(boolean shown) {
        prefs.edit().putBoolean("quick_tour_shown", shown).apply();
    }
}
