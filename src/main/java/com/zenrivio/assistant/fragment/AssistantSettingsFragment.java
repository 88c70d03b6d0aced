/*
 * Keeps the assistant's float-window switch in sync with whether the float window can actually
 * run, meaning a monitor policy is available and overlays are allowed. addPreferencesFromRes finds
 * the switch, makes this fragment its change listener and, when nothing is stored yet, sets the
 * switch from a data-store flag. onPreferenceChange saves the choice when the feature is ready.
 * When it isn't, turning the switch on opens a permission guide and rejects the change. The
 * guide's outcome returns to onActivityResult under request code 100, and onResume re-applies the
 * stored state for two of the monitor policies.
 */
package com.zenrivio.assistant.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.storage.AssistantDataStore;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.preference.OnOffPreference;
import com.zenrivio.utils.PermissionUtils;

public class AssistantSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {

    /**
     * The switch looked up in addPreferencesFromRes; it stays null until then, which is why
     * applyFloatWindowState checks it.
     */
    private Preference floatWindowPreference;

    /**
     * Last value accepted by onPreferenceChange while the feature was ready, starting as true;
     * onActivityResult saves it when the guide returns RESULT_OK.
     */
    private boolean floatWindowEnabled = true;

    /**
     * Sets the computed state as both the switch's default and its checked value; the cast
     * requires the preference found under the key to be an OnOffPreference.
     */
    private void applyFloatWindowState(final Activity activity, boolean init) {
        boolean enabled = computeEnableState(activity, init);
        if (floatWindowPreference != null) {
            floatWindowPreference.setDefaultValue(enabled);
            ((OnOffPreference) floatWindowPreference).setChecked(enabled);
        }
    }

    /**
     * commit() writes synchronously; nothing is saved when the fragment is not attached to an
     * activity.
     */
    private void saveFloatWindowEnabled(boolean enabled) {
        FragmentActivity ctx = getActivity();
        if (ctx != null) {
            SharedPreferences pf = PreferenceManager.getDefaultSharedPreferences(ctx);
            pf.edit().putBoolean("assistant_pref_enable_float_window_key", enabled).commit();
        }
    }

    // Both the monitor policy (API 22+) and the overlay permission (API 26+) are required.
    private boolean isFeatureReady(Activity ctx) {
        // Starts at true so that below API 22 no check runs and the result is true; on API 24, for
        // example, only the policy check applies.
        boolean ready = true;
        if (Build.VERSION.SDK_INT >= 22) {
            ready &= bindPreferenceScreen();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            ready &= PermissionUtils.canDrawOverlays(ctx);
        }
        return ready;
    }

    /**
     * init chooses the source: the data store's "init_enable_state" on first setup, otherwise the
     * saved preference, both defaulting to true. Either is ANDed with isFeatureReady, so a stored
     * true still yields false when the feature is not ready.
     */
    private boolean computeEnableState(final Activity activity, boolean init) {
        boolean enabled = false;
        if (init) {

            enabled = AssistantDataStore.getBoolean(activity, "init_enable_state", true) && isFeatureReady(activity);
        } else {

            enabled = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("assistant_pref_enable_float_window_key", true) && isFeatureReady(activity);
        }
        return enabled;
    }

    private void showPermissionGuide(Activity ctx) {
        Bundle extras = new Bundle();

        extras.putString("title",
                getString(R.string.widget_permission_guide_title));

        // Counts the missing pieces to pick the wording: on API 26 with no overlay permission and
        // an unavailable policy, nCount is 2 and the multiple description is used; with one or
        // none missing, the single description is used.
        int nCount = 0;
        if (Build.VERSION.SDK_INT >= 26
                && !PermissionUtils.canDrawOverlays(ctx)) {
            extras.putBoolean("draw_over_other_apps", true);
            nCount++;
        }
        if (!bindPreferenceScreen()) {
            extras.putBoolean("accessiblity_access", true);
            nCount++;
        }

        if (nCount > 1) {
            extras.putString("description",
                    getString(R.string.widget_permission_guide_description_multiple));
        } else {
            extras.putString("description",
                    getString(R.string.widget_permission_guide_description_single));
        }

        Intent intent = IntentFactory.createIntent(ctx,
                "mcafee.intent.action.permission_guide_check_box");
        // CLEAR_TOP with SINGLE_TOP reuses a guide activity already in the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(extras);
        // Request code 100 is the value onActivityResult matches.
        startActivityForResult(intent, 100);
    }

    /**
     * True only when the fragment is attached and the monitor policy is anything other than
     * POLICY_UNAVAILABLE.
     */
    private boolean bindPreferenceScreen() {
        FragmentActivity ctx = getActivity();
        return (ctx != null) && (AppMonitorPolicy.getInstance(ctx).getCurrentPolicy()
                != AppMonitorPolicy.MonitorPolicy.POLICY_UNAVAILABLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppMonitorPolicy.MonitorPolicy monitorPolicy = AppMonitorPolicy.getInstance(getActivity()).getCurrentPolicy();
        // Only these two policies trigger a re-sync. It passes init=false, so the saved preference
        // (default true) is combined with the current readiness, for example after the user
        // returns from granting a permission.
        if (monitorPolicy == AppMonitorPolicy.MonitorPolicy.POLICY_UNAVAILABLE
                || monitorPolicy == AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    applyFloatWindowState(getActivity(), false);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK saves the last accepted value in floatWindowEnabled; any other result stores
        // false.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                saveFloatWindowEnabled(floatWindowEnabled);
            } else {
                saveFloatWindowEnabled(false);
            }
        }
    }

    @Override
    protected void onFirstAttach(Context activity) {
        // These fields are set on first attach, before the preference XML is loaded from xmlRes.
        fragmentName = "assistant";
        xmlRes = R.xml.preference_assistant;
        title = activity.getText(R.string.assistant_pref_title);
    }

    @Override
    protected void addPreferencesFromRes(Bundle aBundle) {
        super.addPreferencesFromRes(aBundle);
        FragmentActivity ctx = getActivity();
        if (ctx != null) {

            floatWindowPreference = findPreference2("assistant_pref_enable_float_window_key");

            floatWindowPreference.setOnPreferenceChangeListener(this);

            SharedPreferences pf = PreferenceManager.getDefaultSharedPreferences(ctx);
            // The initial state is applied only when the key has never been stored; once a value
            // is saved, this step leaves it alone.
            if (!pf.contains("assistant_pref_enable_float_window_key")) {
                applyFloatWindowState(ctx, true);
            }
        }
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, Object newValue) {
        // Defaults to accepting, so other preferences and non-Boolean values pass through
        // unchanged.
        boolean accepted = true;

        if (preference == floatWindowPreference
                && (newValue != null && newValue instanceof Boolean)) {
            boolean newChecked = ((Boolean) newValue).booleanValue();

            FragmentActivity ctx = getActivity();
            if (ctx != null) {
                // When ready, the new value is remembered and saved. When not ready, turning the
                // switch on opens the guide and returns false so the switch stays off; turning it
                // off is accepted without calling saveFloatWindowEnabled.
                if (isFeatureReady(ctx)) {

                    floatWindowEnabled = newChecked;
                    saveFloatWindowEnabled(newChecked);
                } else {

                    if (newChecked) {
                        showPermissionGuide(ctx);
                        accepted = false;
                    }
                }
            }
        }

        return accepted;
    }
}
