/*
 * Shows a single protection checkbox on a preference screen and keeps it in line with two stores:
 * the settings storage's "protection" flag and SAPreferenceStorage's KEY_PROTECTION. The checkbox
 * is shown checked only when the accessibility permission is present and the stored flag is true.
 * bindPreferenceScreen applies that rule, and ensureListView then copies the checkbox value into
 * SAPreferenceStorage. onStart registers this fragment as a listener on the settings storage and
 * onStop unregisters it. Clicking the checkbox flips the stored flag and may open the
 * accessibility guide.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.util.AccessibilityUtil;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.sa.resources.R;
import com.zenrivio.sdk.wp.core.storage.SAPreferenceStorage;
import com.ixsarix.utils.StringFormatter;

public class SAAutoSettingsFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, BrandingStore.ConfigChangeListener {

    /**
     * Key used both to look up the checkbox and to match clicks in onPreferenceClick.
     */
    private static final String SA_POPUP_SETTINGS_KEY = "sa_pref_protection_settings_key";

    /**
     * Copies the state of the protection checkbox into the storage settings.
     */
    private void ensureListView() {
        // Requires the preference to be inflated and an activity to be attached, because the
        // checkbox and s() are used without null checks.
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference)findPreference2(SA_POPUP_SETTINGS_KEY);
        SAPreferenceStorage.getInstance(s().getApplicationContext()).putBoolean(SAPreferenceStorage.KEY_PROTECTION, checkBoxPreference.isChecked());
    }

    /**
     * Builds the accessibility-guide intent with an icon, a title, a description and step text,
     * substituting the product short name into the steps string. The base-activity extra is a new
     * intent carrying accessibility:self_launch=true. setFlags replaces any flags IntentFactory
     * may have set, leaving only FLAG_ACTIVITY_REORDER_TO_FRONT.
     */
    private void launchAccessibilityGuide(Activity cxt) {
        Intent intent = IntentFactory.createIntent(cxt, "mcafee.intent.action.accessibility_guide");
        intent.putExtra("icon", R.drawable.accessibility_icon_general);
        intent.putExtra("title", b(R.string.sa_as_guide_title));
        intent.putExtra("desc", b(R.string.sa_as_guide_description));
        Intent selfIntent = new Intent("mcafee.vzw.intent.action.main.sa");
        selfIntent.putExtra("accessibility:self_launch", true);
        intent.putExtra("base-activity", selfIntent);

        String productName = cxt.getString(R.string.app_short_name);
        intent.putExtra("product-name", productName);
        intent.putExtra("initiate-feature", "Web Protection");
        String steps = b(R.string.steps_enable_accessibility);
        intent.putExtra("steps",
                StringFormatter.format(steps, new String[] {productName}));
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("is-single-feature", true);
        startActivity(intent);
    }

    /**
     * True only when the accessibility permission is present and the stored "protection" flag is
     * true, which is the same test bindPreferenceScreen uses for the checkbox. For example, a true
     * flag with the permission missing gives false.
     */
    private boolean initOnce(Context cxt) {
        return !AccessibilityUtil.isAccessibilityPermissionMissing(q()) && SAStorageAgent.getSettingsStorage(cxt).getBoolean("protection", false);
    }

    /**
     * Does nothing when no activity is attached. It recomputes the checked state, attaches this
     * fragment as both change and click listener, and then mirrors the result into
     * SAPreferenceStorage.
     */
    private void bindPreferenceScreen() {
        FragmentActivity activity = s();
        if (activity != null) {
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference)findPreference2(SA_POPUP_SETTINGS_KEY);
            checkBoxPreference.setChecked(!AccessibilityUtil.isAccessibilityPermissionMissing(q()) && SAStorageAgent.getSettingsStorage(activity).getBoolean("protection", false));
            checkBoxPreference.setOnPreferenceChangeListener(this);
            checkBoxPreference.setOnPreferenceClickListener(this);
            ensureListView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the registration made in onStart.
        SAStorageAgent.getSettingsStorage(s()).unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors the current checkbox value into SAPreferenceStorage on every resume without
        // recomputing the checked state.
        ensureListView();
    }

    @Override
    public void onConfigChanged(BrandingStore brandingStore, String key) {
        bindPreferenceScreen();
    }

    @Override
    protected void addPreferencesFromRes(Bundle savedInstanceState) {
        super.addPreferencesFromRes(savedInstanceState);
        try {
            inflatePreferences(R.xml.preference_sa_popup);
        } catch (Exception ex) {
            // a failure to inflate the preferences is ignored
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers before binding, so the checkbox is computed from the current state after
        // registration.
        SAStorageAgent.getSettingsStorage(s()).registerListener(this);
        bindPreferenceScreen();
        ensureListView();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Writes the new checkbox value straight into SAPreferenceStorage and returns true so the
        // preference accepts the change.
        SAPreferenceStorage.getInstance(s().getApplicationContext()).putBoolean(SAPreferenceStorage.KEY_PROTECTION, ((Boolean)newValue).booleanValue());
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean ret = true;
        FragmentActivity activity = s();
        if (activity != null && SA_POPUP_SETTINGS_KEY.equals(preference.getKey())) {
            // enable is the inverse of the effective state from initOnce, not of the raw flag.
            // With the flag true but the permission missing, enable is true, the flag stays true
            // and the guide opens.
            boolean enable = !initOnce(activity);
            SAStorageAgent.getSettingsStorage(activity)
                            .edit()
                            .putBoolean("protection", enable)
                            .apply();
            // The click is consumed (true) only when the accessibility guide is launched; every
            // other path returns false.
            if (enable) {
                if (AccessibilityUtil.isAccessibilityPermissionMissing(q())) {
                    launchAccessibilityGuide(activity);
                    return ret;
                }
            }
        }
        return false;
    }


    // The obfuscated support-library accessors this screen was written against.
    private FragmentActivity s() { return getActivity(); }
    private Context q() { return getContext(); }
    private String b(int resId) { return getString(resId); }
}
