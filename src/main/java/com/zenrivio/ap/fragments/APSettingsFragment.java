/*
 * Shows the privacy scan settings screen and keeps its real-time scan checkbox and scan-interval
 * list in step with PrivacyManager. onFirstAttach names the preference XML, and
 * addPreferencesFromRes inflates it before setupPreferences reads the current state into the
 * widgets. Turning real-time scan on is applied at once. Turning it off is vetoed in
 * onPreferenceChange and sent through confirmation dialog 1, whose positive button writes the
 * disabled state, unchecks the box and sends an analytics event. The interval list is 1-based on
 * the PrivacyManager side and 0-based on the widget side.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.AppPrivacy.config.ApScanStateStore;
import com.zenrivio.AppPrivacy.config.PrivacyInterval;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.fragment.toolkit.PreferenceScreenBinder;
import com.zenrivio.preference.HelpPreferenceCategory;
import com.zenrivio.preference.PreferenceCategory;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogTextUtil;

public class APSettingsFragment extends PreferenceFragment implements
		Preference.OnPreferenceChangeListener, PreferenceScreenBinder {

	/**
	 * Needs the preferences already inflated, since every lookup here goes through findPreference.
	 * It returns quietly when the fragment is detached or there is no manager.
	 */
	private void setupPreferences() {
		FragmentActivity activity = getActivity();
		if (activity == null)
			return;

		PrivacyManager apManager = PrivacyManager.getInstance(activity);
		if (apManager == null)
			return;

		boolean rtpOn = apManager.isRealtimeScanEnabled();
		CheckBoxPreference pref = (CheckBoxPreference) findPreference("ap_pref_key_realtimescan");
		if (pref != null) {
			pref.setChecked(rtpOn);
			// The listener is attached after setChecked, so this initial sync does not go through
			// onPreferenceChange.
			pref.setOnPreferenceChangeListener(this);
		}

		PrivacyInterval ossInterval = apManager.getScanInterval();
		ListPreference lPref = (ListPreference) findPreference("ap_pref_key_oss_interval");
		if (lPref != null) {
			lPref.setOnPreferenceChangeListener(this);
			if (ossInterval != null) {
				// Converts the 1-based interval to a list index. For example, an interval of 3
				// selects entry index 2, and the summary then shows that entry's label.
				lPref.setValueIndex(ossInterval.interval - 1);
				lPref.setSummary(getString(R.string.ap_settings_oss_interval_summary,
						lPref.getEntry()));
			}
		}

		PreferenceCategory pmgCategory = (PreferenceCategory) findPreference("ap_settings_id_category_urldata");
		// Swaps both categories to custom layouts, and only this one drops the info icon.
		pmgCategory.setLayoutResource(R.layout.preference_category_custom_no_info_icon);

		HelpPreferenceCategory category = (HelpPreferenceCategory) findPreference("ap_settings_id_category_general");
		
		// The general category title is a literal string here, not a string resource.
		category.setTitle("Privacy settings");
		category.setLayoutResource(R.layout.preference_category_custom);
	}

	private void setActivityTitle(String title) {
		getActivity().setTitle(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActivityTitle("Privacy");
	}

	@Override
	protected void onFirstAttach(Context context) {
		fragmentName = "ap";
		xmlRes = R.xml.preference_ap;
		title = context.getText(R.string.privacy_string);
	}

	@Override
	protected void addPreferencesFromRes(Bundle acts) {
		// The super call must run first so that setupPreferences finds the inflated preferences.
		super.addPreferencesFromRes(acts);
		setupPreferences();
	}

	@Override
	protected Dialog createDialog(int id) {
		final Activity activity = getActivity();

		// Dialog 1 confirms turning off real-time scan
		if (activity != null && 1 == id) {
			AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
		
			// Making the dialog non-cancelable forces a choice between the two buttons.
			return builder
					.setStyle(1)
					.setCancelable(false)
					.setMessage(DialogTextUtil.formatDialogText(activity, getString(R.string.ap_privacy_dialog_title),
									getString(R.string.ap_popup_disabled)))
					.setNegativeButton(R.string.btn_let_on, 0,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											//do nothing, just dismiss.
										}
									})
					.setPositiveButton(R.string.btn_turn_off, 1,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Disable Ap
									ApScanStateStore.getInstance(
											activity)
											.setRealtimeScanEnabled(false);
									// The change to false was vetoed, so the box is still checked.
									// Setting it in code does not call the change listener, so the
									// dialog is not shown again.
									CheckBoxPreference pref = (CheckBoxPreference) getPreferenceScreen()
											.findPreference(
													"ap_pref_key_realtimescan");
									pref.setChecked(false);
									// The event is sent only if the fragment is still attached
									// when the button is pressed.
									if(getActivity() != null) {
										ReportClient mReportClient = new ReportTrackerImpl(getActivity().getApplicationContext());
										if(mReportClient.isEnabled()) {
											Report localReport = ReportFactory.create("event");
											localReport.putField("event", "settings_privacy_auto_privacy_scan_disabled");
											localReport.putField("category", "Settings");
											localReport.putField("action", "Auto Privacy Scan Disabled");
											localReport.putField("feature", "General");
											localReport.putField("screen", "Settings - Privacy");
											localReport.putField("interactive", String.valueOf(true));
											localReport.putField("desired", String.valueOf(false));
											localReport.putField("userInitiated", String.valueOf(true));
											mReportClient.report(localReport);
										}
									}
								}
							}).create();
		}
		return super.createDialog(id);
	}

	@Override
	public void bindPreferenceScreen() {
		// Sets the same activity title as onCreate whenever the screen is bound.
		getActivity().setTitle("Privacy");
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The returned value tells the preference framework whether to accept and persist the new
		// value.
		boolean save = true;
		String key = preference.getKey();
		FragmentActivity activity = getActivity();
		if (activity == null)
			return false;

		PrivacyManager appManager = PrivacyManager.getInstance(activity);
		if (appManager == null)
			return false;

		if ("ap_pref_key_realtimescan".equals(key)) {
			final Boolean rtpOnNew = (Boolean) newValue;
			if (rtpOnNew) {
				appManager.setRealtimeScanEnabled(true);
			} else {
				showDialog(1);
				// Returning false keeps the checkbox checked until the dialog confirms the change.
				save = false;
			}

		} else if ("ap_pref_key_oss_interval".equals(key)) {
			// List values are numeric strings. For example, "2" stores interval 2 and selects
			// index 1.
			int parseNewInt = Integer.parseInt((String) newValue);

			PrivacyInterval ossInterval = appManager.getScanInterval();
			// Mutates the interval object returned by the manager, then hands it back to be saved.
			ossInterval.interval = parseNewInt;
			appManager.setScanInterval(ossInterval);

			ListPreference pref = (ListPreference) preference;
			pref.setValueIndex(parseNewInt - 1);

			pref.setSummary(getString(R.string.ap_settings_oss_interval_summary,
					pref.getEntry()));
		}
		return save;
	}

}
