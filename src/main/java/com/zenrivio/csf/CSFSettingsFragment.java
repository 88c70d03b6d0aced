/*
 * Preference screen for the call filter. onFirstAttach picks the XML and a title, with the no-SMS
 * title on KitKat and later. When RejectStore reports the reminder as available, onCreate points
 * preferences at "csf.settings" and registers this fragment as the change listener, and onDestroy
 * unregisters it. Otherwise addPreferencesFromRes removes the notifications category and drops the
 * reminder checkbox. Changes to CSF_REMINDER_ME are copied into the checkbox on the UI thread.
 */
package com.zenrivio.csf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceCategory;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.reminder.reject.RejectStore;
import com.zenrivio.resources.R;

public class CSFSettingsFragment extends PreferenceFragment implements OnSharedPreferenceChangeListener {
	private String notificationsKey = "csf_notifications";
	private CheckBoxPreference reminderPreference;

	@Override
	protected void onFirstAttach(Context context) {
		fragmentName = "csf";
		xmlRes = R.xml.csf_filter_rules;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
			title = context.getText(R.string.csf_module_name);
		else
			title = context.getText(R.string.csf_module_name_with_no_sms);
	}

	@Override
	protected void addPreferencesFromRes(Bundle bundle) {
		super.addPreferencesFromRes(bundle);
		// May be null if the key is missing from the XML; it is also cleared below when the
		// reminder is unavailable.
		reminderPreference = (CheckBoxPreference) this.findPreference("CSF_REMINDER_ME");

		FragmentActivity act = getActivity();
		if (act != null) {
			// With no reminder, the whole notifications category is removed. The null reference
			// makes later change events skip the checkbox.
			if (!new RejectStore(act).isReminderAvailable()) {
				PreferenceCategory categoryNotifications = (PreferenceCategory) this.findPreference(notificationsKey);
				if (categoryNotifications != null) {
					getPreferenceScreen().removePreference(categoryNotifications);
				}
				reminderPreference = null;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentActivity act = getActivity();
		if (act != null) {
			// Registers only under the same reminder check that onDestroy uses to unregister, so
			// the two calls stay paired.
			if (new RejectStore(act).isReminderAvailable()) {

				//Set preference name
				getPreferenceManager().setSharedPreferencesName("csf.settings");

				//Register Listener
				getActivity().getSharedPreferences("csf.settings", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FragmentActivity act = getActivity();
		if (act != null) {
			if (new RejectStore(act).isReminderAvailable()) {

				//unregister listener on fragment destroy
				getActivity().getSharedPreferences("csf.settings", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
			}
		}
	}

	@Override
	public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
		Activity act = getActivity();
		if (act != null) {
			// The listener may be called off the UI thread, so the checkbox is updated through
			// runOnUiThread. Nothing happens once the fragment has no activity.
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (TextUtils.equals(key, "CSF_REMINDER_ME") && sharedPreferences != null) {
						// Defaults to true when the key has no stored value.
						boolean isEnabled = sharedPreferences.getBoolean("CSF_REMINDER_ME", true);
						if (reminderPreference != null) {
							reminderPreference.setChecked(isEnabled);
						}
					}
				}
			});
		}
	}
}
