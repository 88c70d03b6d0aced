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
    /** Whether the number is the registered phone number (compared as phone numbers). */
    public boolean isSameSimNumber(String number) {
        String registered = getPhoneNumber();
        return registered != null && registered.length() > 0 && number != null
                && android.telephony.PhoneNumberUtils.compare(registered, number);
    }

    /** Removes the stored registration state. */
    public void clear() {
        prefs.edit().clear().commit();
    }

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

    public void setEulaAccepted(boolean accepted) {
        settings.setEulaAccepted(accepted);
    }

    /** Set once the user has gone through the welcome (EULA) screen. */
    public void setWelcomeFinished(boolean finished) {
        prefs.edit().putBoolean("welcome_finished", finished).apply();
    }

    public boolean isWelcomeShown() {
        return prefs.getBoolean("welcome_finished", false);
    }

    /** Whether background (OOBE) registration retries are turned on for this install. */
    public boolean isOobeRetryEnabled() {
        return prefs.getBoolean("oobe_retry_enabled", false);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /** The server account id of the user; an id longer than 2 characters means an account exists. */
    public String getAccountId() {
        return prefs.getString("account_id", "");
    }

    /** The title the activation screens show: the stored one, else the app's name. */
    public String getAppTitle() {
        String title = prefs.getString("app_title", "");
        return android.text.TextUtils.isEmpty(title) ? settings.getAppName() : title;
    }

    public String getCountryCode() {
        return prefs.getString("country_code", "");
    }

    /** The user's phone number without its country code. */
    public String getPhoneNumber() {
        return prefs.getString("phone_number", settings.getPhoneNumber(false, false));
    }

    /** Which credentials the activation asks for (0 = PIN, 1 = e-mail and PIN, 2 = activation code and PIN). */
    public int getCredentialMode() {
        return prefs.getInt("credential_mode", 0);
    }

    public void setCredentialMode(int mode) {
        prefs.edit().putInt("credential_mode", mode).apply();
    }

    /** Stores the credentials the user entered on the activation screen. */
    public void setCredentials(String login, String pin) {
        prefs.edit().putString("login", login == null ? "" : login).putBoolean("credential_set", true).apply();
        com.zenrivio.wsstorage.SettingsStorage.getInstance(context).setPin(pin);
    }

    public boolean isCredentialSet() {
        return prefs.getBoolean("credential_set", false);
    }

    /** The name of the Constants.DialogID whose message the activation banner shows ("" for none). */
    public String getDialogMessage() {
        return prefs.getString("dialog_message", "");
    }

    public void setDialogMessage(String message) {
        prefs.edit().putString("dialog_message", message == null ? "" : message).apply();
    }

    /** The value put into the banner message. */
    public String getDialogArgument() {
        return prefs.getString("dialog_argument", "");
    }

    public void setDialogArgument(String argument) {
        prefs.edit().putString("dialog_argument", argument == null ? "" : argument).apply();
    }

    public int getDisplayedScreenState() {
        return prefs.getInt("displayed_screen_state", 0);
    }

    public void setDisplayedScreenState(int state) {
        prefs.edit().putInt("displayed_screen_state", state).apply();
    }

    /** Whether the phone number is verified automatically (not on tablets, which have no number). */
    public boolean isAutoVerificationEnabled() {
        return prefs.getBoolean("auto_verification", true) && !isTablet();
    }

    /** Whether the carrier (ICBS) check has answered. */
    public boolean isIcbsChecked() {
        return prefs.getBoolean("icbs_checked", false);
    }

    public boolean isPinCreated() {
        return !android.text.TextUtils.isEmpty(getPin())
                || !android.text.TextUtils.isEmpty(com.zenrivio.wsstorage.SettingsStorage.getInstance(context).getPin());
    }

    /** Whether this build asks for a PIN during activation. */
    public boolean isPinRequired() {
        return prefs.getBoolean("pin_required", true);
    }

    /** A device without telephony (no phone number to verify). */
    public boolean isTablet() {
        return !com.ixsarix.utils.CommonPhoneUtils.hasTelephonyHardware(context);
    }

    public boolean isWelcomeSkipped() {
        return prefs.getBoolean("welcome_skipped", false);
    }

    public void setShowWelcome(boolean show) {
        prefs.edit().putBoolean("show_welcome", show).apply();
    }

    public void setCustomerNumber(String number) {
        prefs.edit().putString("customer_number", number == null ? "" : number).apply();
    }

    public void setCustomerNumberEntered(boolean entered) {
        prefs.edit().putBoolean("customer_number_entered", entered).apply();
    }

    public void setRegistrationFailed(boolean failed) {
        prefs.edit().putBoolean("registration_failed", failed).apply();
    }

    public void setVerificationCode(String code) {
        prefs.edit().putString("verification_code", code == null ? "" : code).apply();
    }

    public void setVerificationInProgress(boolean inProgress) {
        prefs.edit().putBoolean("verification_in_progress", inProgress).apply();
    }
}
