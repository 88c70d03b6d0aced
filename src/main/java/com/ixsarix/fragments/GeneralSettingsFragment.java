/*
 * Builds and maintains the general settings screen from a preference XML.
 * `addPreferencesFromRes()` inflates the entries, then `bindPreferenceScreen()` removes or wires
 * them based on account lock, feature config and fingerprint support. On each resume,
 * `ensureListView()` removes or restores the fingerprint entry as PIN, branding and hardware state
 * change, keeping the removed entry in `fingerprintPreference` for later re-adding. Value changes
 * go through `onPreferenceChange()` and taps through `onPreferenceClick()`. Toggling fingerprint
 * first asks for the PIN; the stored flag is flipped and reported only in `onActivityResult()`.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.commands.Commands;
import com.zenrivio.fingerprint.FingerprintManager;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.OnOffPreference;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.commands.UserUpdateCommand;
import com.ixsarix.commands.WSBaseCommand;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSStorageHelper;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.DialogUtils;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.StringFormatter;

public class GeneralSettingsFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private final String TAG = GeneralSettingsFragment.class.getSimpleName();
    private FingerprintManager fingerprintHelper;
    /**
     * Holds the fingerprint entry after it is removed from the category, so `ensureListView()` can
     * add the same object back.
     */
    private Preference fingerprintPreference;

    /**
     * Looks up the category on every call and does nothing when the category or the preference is
     * null.
     */
    private void removePreferenceFromCategory(Preference preference) {
        PreferenceCategory prefCat = (PreferenceCategory) findPreference2("pref_general_settings");
        if (prefCat != null && preference != null)
            prefCat.removePreference(preference);
    }

    private void addPreferenceToCategory(Preference preference) {
        PreferenceCategory prefCat = (PreferenceCategory) findPreference2("pref_general_settings");
        if (prefCat != null && preference != null)
            prefCat.addPreference(preference);
    }

    /**
     * Reads the branding flag `fingerprint_enable` from the `global.misc` store, defaulting to
     * false when absent.
     */
    private static boolean initOnce(Context context) {

        StorageManagerDelegate brandingStoreLoader = new StorageManagerDelegate(context);
        boolean initOnceEnabled = ((BrandingStore) brandingStoreLoader.getStorage("global.misc")).getBoolean("fingerprint_enable",
                false);
        return initOnceEnabled;
    }

    /**
     * Sends an analytics event for a fingerprint toggle. It needs a context and an enabled report
     * client; otherwise nothing is sent.
     */
    private void reportFingerprintChange(boolean fpEnabled) {
        Context context = getContext();

        if (context != null) {
        	String action = null;
            String actionEvent = null;
            if (fpEnabled) {
            	actionEvent = "settings_fingerprint_enabled";
                action = "Fingerprint Enabled";
            } else {
            	actionEvent = "settings_fingerprint_disabled";
                action = "Fingerprint Disabled";
            }
            // The device's `ANDROID_ID` is sent as the event trigger.
            String trigger = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            ReportClient client = new ReportTrackerImpl(
                    context.getApplicationContext());
            if (client.isEnabled()) {
                Report report = ReportFactory.create("event");
                report.putField("event", actionEvent);
                report.putField("feature", "General");
                report.putField("screen", "Settings - General");
                report.putField("category", "Settings");
                report.putField("action", action);
                report.putField("trigger", trigger);
                report.putField("userInitiated", "true");
                report.putField("interactive", "true");
                report.putField("desired", "false");
                client.report(report);
            }
        }


    }

    /**
     * Throws when the general category is missing. Every entry below is looked up by key within
     * it.
     */
    private void bindPreferenceScreen() {
        boolean isAccountLocked = false;
        Context context = getActivity().getApplicationContext();
        DataStorage dataStorage = DataStorage.getInstance(context);
        ConfigManager configManager = ConfigManager.getInstance(context);
        isAccountLocked = dataStorage.isAccountLocked();
        boolean wsAlreadyEnable = WSStorageHelper.isEnabled(context);
        PreferenceCategory generalCategory = (PreferenceCategory) findPreference2("pref_general_settings");

        if (generalCategory == null)
            throw new IllegalStateException("General prefence category null!");

        Preference editNamePref = findPreference2("pref_edit_name_key");
        // The name entry stays only for an unlocked account when `wsAlreadyEnable` is false and
        // EWS is enabled; otherwise it is removed.
        if (!isAccountLocked && !wsAlreadyEnable && MSSComponentConfig.EWS.isEnabled(context)) {
            ((EditTextPreference) editNamePref).setText(dataStorage
                    .getName());
            EditText editText = ((EditTextPreference) editNamePref)
                    .getEditText();
            // Both the stored text and the dialog's field get the name, with the cursor placed at
            // its end.
            editText.setText(dataStorage.getName());
            editText.setSelection(editText.getText().length());
            editNamePref.setOnPreferenceChangeListener(this);
            editNamePref.setOnPreferenceClickListener(this);

            if (!MSSComponentConfig.EWS.isEnabled(context))
                editNamePref.setEnabled(false);
        } else {
            generalCategory.removePreference(editNamePref);
        }

        // Change Pin Setting
        Preference changePinPref = findPreference2("pref_change_pin_key");
        // Enabled state and presence both follow EWS: with EWS off the entry is removed.
        changePinPref.setEnabled(MSSComponentConfig.EWS.isEnabled(context));
        changePinPref.setOnPreferenceClickListener(this);
        if (!MSSComponentConfig.EWS.isEnabled(context))
            generalCategory.removePreference(changePinPref);

        // Manage Notifications
        Preference manageNotificationsPref =  findPreference2("pref_manage_notification_key");

        // Shown only when config allows it, with the checkbox taken from `DataStorage`.
        if(!configManager.isShowManageNotificationsInSettings())
       		generalCategory.removePreference(manageNotificationsPref);
		else{
			((CheckBoxPreference) manageNotificationsPref)
					.setChecked(dataStorage.isManageNotifications());
			manageNotificationsPref.setOnPreferenceChangeListener(this);
		}

        // Security Question
        Preference securityQuestionPref = findPreference2("pref_security_question_key");

        // The listener is set first; the entry may then be removed with an empty summary when EWS
        // is off or security questions are disabled in config.
        securityQuestionPref.setOnPreferenceClickListener(this);
        if (!MSSComponentConfig.EWS.isEnabled(context)) {
            securityQuestionPref.setSummary("");
            generalCategory.removePreference(securityQuestionPref);
        } else if (!ConfigManager.getInstance(context).isConfigTrue(ConfigManager.Configuration.SECURITY_QUESTION_ENABLED)) {
            securityQuestionPref.setSummary("");
            generalCategory.removePreference(securityQuestionPref);
        }

        // Device Discovery
        Preference deviceDiscoveryPref = findPreference2("pref_device_discovery_key");
        // `onPreferenceChange()` accepts changes to this key with no action and returns true.
        deviceDiscoveryPref.setOnPreferenceChangeListener(this);

        // Fingerprint
        Preference fingerprintPref = findPreference2("pref_fingerprint_key");
        fingerprintPref.setOnPreferenceChangeListener(this);

        // A removed entry is saved in the field so that `ensureListView()` can restore it later.
        if (!FingerprintManager.isAvailable(context) || !initOnce(context)) {
            fingerprintPreference = fingerprintPref;
            removePreferenceFromCategory(fingerprintPref);
        }
    }

    /**
     * Re-runs the fingerprint checks on each resume. With branding off or no PIN, the entry is
     * disabled and removed. If it is present, it is checked only when hardware exists and the
     * stored flag is on, and removed if there is no hardware. If it is absent, the saved entry is
     * re-added when hardware exists. For example, after a user creates a PIN and comes back, the
     * entry reappears.
     */
    private void ensureListView() {

        Activity activity = getActivity();
        Context context = activity.getApplicationContext();

        boolean fpInitEnabled = initOnce(context);
        DataStorage dataStorage = DataStorage.getInstance(context);
        Preference fpPreference = findPreference2("pref_fingerprint_key");
        // The PIN is read fresh here, so setting one on another screen takes effect on return.
        String pin = StorageSettings.getInstance(getActivity()).getPin();

        if (!fpInitEnabled || TextUtils.isEmpty(pin)) {
            if (fpPreference != null) {
                fpPreference.setEnabled(false);
                fingerprintPreference = fpPreference;
                removePreferenceFromCategory(fpPreference);
            }
        } else {
            boolean hwAvailable = FingerprintManager.isAvailable(context);
            boolean isFpChecked = dataStorage.isFingerprintEnabled();

            if (null != fpPreference) {
                ((OnOffPreference) fpPreference).setChecked(hwAvailable
                        && isFpChecked);
                if (!hwAvailable) {
                    fingerprintPreference = fpPreference;
                    removePreferenceFromCategory(fpPreference);
                }
            } else {
                if (hwAvailable) {
                    // The entry is absent here only after an earlier removal, which stored it in
                    // `fingerprintPreference`.
                    addPreferenceToCategory(fingerprintPreference);
                    ((OnOffPreference) fingerprintPreference)
                            .setChecked(isFpChecked);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ensureListView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent returnData) {
        super.onActivityResult(requestCode, resultCode, returnData);
        // Result of the PIN check started from the fingerprint preference
        if (11 == requestCode && (3 == resultCode || 999 == resultCode)) {
            Context context = getContext();
            if (context != null) {
                // Flips the stored fingerprint flag and reports its new value; the toggle itself
                // only started the PIN check.
                DataStorage dataStorage = DataStorage.getInstance(context);
                boolean isFingerprintEnabled = dataStorage
                        .isFingerprintEnabled();
                DataStorage.getInstance(context).setFingerprintEnabled(
                        !isFingerprintEnabled);
                reportFingerprintChange(!isFingerprintEnabled);
            }
        }
    }

    @Override
    protected void onFirstAttach(Context context) {
        // Sets `preference_general` as the XML resource; its keys are the ones looked up by
        // `bindPreferenceScreen()` and the listeners.
        fragmentName = "general";
        xmlRes = R.xml.preference_general;
        title = context.getText(R.string.ws_pref_general_settings);
        fingerprintHelper = new FingerprintManager(context);
    }

    @Override
    public void addPreferencesFromRes(Bundle state) {
        super.addPreferencesFromRes(state);
        // Runs after `super` so the inflated entries exist for `findPreference2()`.
        bindPreferenceScreen();
    }

    /**
     * The return value decides whether the new value is kept: false rejects it, as for an invalid
     * email or a detached fragment.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean isValid = true;
        final Activity activity = getActivity();
        if (activity == null)
            return false;

        Context context = activity.getApplicationContext();
        DataStorage dataStorage = DataStorage.getInstance(context);

        String prefKey = preference.getKey();

        if (prefKey.compareTo("pref_edit_email_key") == 0) {
            String strEmail = (String) newValue;
            if (!StringFormatter.isValidEmail(strEmail)) {
                DialogUtils.showToast(activity.getApplicationContext(),
                        Constants.ToastID.EMAIL_INVALID);
                isValid = false;
            } else {
                String str = (String) newValue;
                // An unchanged email sends nothing. A new one is stored, a toast is shown, and a
                // `UU` command carries it in field `e`.
                if (str.compareTo(dataStorage.getEmail()) != 0) {
                    dataStorage.setEmail(str);
                    ToastHelper
                            .makeText(context,
                                    R.string.ws_enter_email_not_valid,
                                    Toast.LENGTH_LONG).show();
                    CommandSender commandSender = new CommandSender(context,
                            true);

                    WSBaseCommand command = (WSBaseCommand) CommandManager
                            .getInstance(context).createCommand(
                                    Commands.UU.toString());
                    command.putField(UserUpdateCommand.Keys.e.toString(),
                            (String) newValue);
                    commandSender.addCommand((Command) command);
                    commandSender.sendCommands(false, true, false);
                }
            }
        } else if (prefKey
                .compareTo("pref_edit_name_key") == 0) {
            dataStorage.setName((String) newValue);
        } else if (prefKey.compareTo("pref_manage_notification_key") == 0) {
            dataStorage
                    .setManageNotificationsEnabled((Boolean) newValue);
        } else if (prefKey
                .compareTo("pref_fingerprint_key") == 0) {
            // Opens the PIN check with request code 11, which `onActivityResult()` matches to flip
            // the stored flag.
            Intent intent = QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN
                    .createIntent(getActivity());
            intent.putExtra("key_bool_use_fingerprint", false);
            startActivityForResult(intent, 11);
        } else if (prefKey.equalsIgnoreCase("pref_device_discovery_key")){
       }

        return isValid;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Activity activity = getActivity();

        if (activity == null)
            return true;

        String key = preference.getKey();

        if (key.compareTo("pref_change_pin_key") == 0) {
            Intent intent;
            StorageSettings storageSettings = StorageSettings
                    .getInstance(activity);
            // An existing PIN leads to the change-PIN screen; an empty one leads to create-PIN.
            if (storageSettings.getPin().length() > 0)
                intent = QuaveVexIntents.CHANGE_PIN.createIntent(activity);
            else
                intent = QuaveVexIntents.SHOW_CREATE_PIN
                        .createIntent(activity);
            startActivity(intent);

        }
        if (key.compareTo("pref_security_question_key") == 0) {
            Intent intent = QuaveVexIntents.SHOW_SECURITY_QUESTION_ACTIVITY
                    .createIntent(activity).putExtra("VISITED_FROM",
                            "settings");
            // `setPackage()` limits the intent to activities in this app's own package.
            startActivity(intent.setPackage(activity.getPackageName()));

        }
        if (key.compareTo("pref_edit_name_key") == 0) {
            final EditText editText = ((EditTextPreference) preference)
                    .getEditText();
            // Posting defers the cursor move until the queued UI work for the dialog's field has
            // run.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.getText().length());
                }
            });

        }
        return true;
    }

}
