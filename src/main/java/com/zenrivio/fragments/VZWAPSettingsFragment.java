/*
 * Binds the privacy settings screen to PrivacyManager state and writes the user's changes back.
 * After addPreferencesFromRes, bindPreferenceScreen copies the realtime-scan flag and the scan
 * interval into their widgets. The fragment then registers as a privacy listener, so
 * onPrivacyChanged rebinds whenever the manager reports a change, and onDestroy removes that
 * listener. onPreferenceChange applies a new interval immediately, but it refuses a realtime-scan
 * switch-off and routes it through dialog 1. That dialog's turn-off button writes
 * ApScanStateStore, unchecks the box and reports an analytics event.
 */
package com.zenrivio.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import androidx.fragment.app.FragmentActivity;

import com.zenrivio.AppPrivacy.config.ApScanStateStore;
import com.zenrivio.AppPrivacy.config.PrivacyChangeListener;
import com.zenrivio.AppPrivacy.config.PrivacyInterval;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.HelpPreferenceCategory;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.DialogTextUtil;
import com.zenrivio.verizon.permissions.activities.VZWPopUpActivity;
import com.quavevex.suite.R;

public class VZWAPSettingsFragment extends PreferenceFragment implements
        Preference.OnPreferenceChangeListener, PrivacyChangeListener {

	/**
	 * Runs on every rebind, so the checkbox is changed only when it differs from the manager, and
	 * its listener is attached only when none is set; a missing activity or manager skips the
	 * whole bind.
	 */
	private void bindPreferenceScreen() {
		FragmentActivity activity = getActivity();
		if (activity == null)
			return;
		PrivacyManager apManager = PrivacyManager.getInstance(activity);
		if (apManager == null)
			return;
		boolean enabled = apManager.isRealtimeScanEnabled();
		CheckBoxPreference realPreferece = (CheckBoxPreference) findPreference2("ap_pref_key_realtimescan");
		if (realPreferece != null) {
			if (realPreferece.isChecked() != enabled) {
				realPreferece.setChecked(enabled);
			}
			if (realPreferece.getOnPreferenceChangeListener() == null) {
				realPreferece.setOnPreferenceChangeListener(this);
			}
		}
		PrivacyInterval interval = apManager.getScanInterval();
		ListPreference listPreference = (ListPreference) findPreference2("ap_pref_key_oss_interval");
		if (listPreference != null) {
			listPreference.setOnPreferenceChangeListener(this);
			if (interval != null) {
				// Interval values start at 1 while list indexes start at 0, so interval 3 selects
				// index 2, and the summary then shows that entry's text.
				listPreference.setValueIndex(interval.interval - 1);
				listPreference.setSummary(getString(
						R.string.ap_settings_oss_interval_summary,
						listPreference.getEntry()));
			}
		}
		
		HelpPreferenceCategory helpPreferenceCategory=(HelpPreferenceCategory)findPreference2("ap_settings_id_category_general");
		helpPreferenceCategory.setLayoutResource(R.layout.lyt_empty);
	}

	@Override
	public void onResume() {
		super.onResume();
		FragmentActivity activity = getActivity();
		ApManager apManager = ApManager.getInstance(activity);
		// The flag is cleared before the popup starts, so the popup appears only once even though
		// onResume runs again later.
		if (apManager.shouldShowGetStartedPopup()) {
			apManager.setShowGetStartedPopup(false);
			Intent intent = new Intent(activity, VZWPopUpActivity.class);
			intent.putExtra("pop_up_title", getString(R.string.ap_privacy_general_title));
			intent.putExtra("pop_up_description", getString(R.string.privacy_get_started_desc));
			intent.putExtra("pop_up_button_text", getString(R.string.ap_tutorial_get_start));
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		// The listener is removed before super.onDestroy so PrivacyManager stops calling back into
		// this fragment.
		final PrivacyManager apManager = PrivacyManager.getInstance(getActivity());
		if (null != apManager) {
			apManager.removeListener(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onFirstAttach(Context context) {
		// These inherited fields give the base PreferenceFragment its name, its preference XML and
		// its title when the fragment is first attached.
		fragmentName = "ap";
		xmlRes = R.xml.preference_ap;
		title = context.getText(com.zenrivio.csp.mms.R.string.privacy_string);
	}

	@Override
	protected void addPreferencesFromRes(Bundle savedInstanceState) {
		// The first bind follows super.addPreferencesFromRes, and the listener is registered only
		// after that bind, so later rebinds come from onPrivacyChanged.
		super.addPreferencesFromRes(savedInstanceState);
		bindPreferenceScreen();
		PrivacyManager.getInstance(getActivity()).addListener(this);
	}

	public boolean onPreferenceChange(Preference preference, Object value) {

		boolean result = true;
		String key = preference.getKey();
		FragmentActivity activity = getActivity();
		// With no activity or manager, the change is refused by returning false.
		if (null == activity)
			return false;
		PrivacyManager apManager = PrivacyManager.getInstance(activity);
		if (apManager == null)
			return false;
		if ("ap_pref_key_realtimescan".equals(key)) {
			boolean enabled = (Boolean) value;
			// Turning the scan on is applied at once; turning it off returns false, so the
			// checkbox stays checked unless the user confirms in dialog 1.
			if(enabled) {
				apManager.setRealtimeScanEnabled(true);
			}else{
				result = false;
				showDialog(1);
			}
		} else if ("ap_pref_key_oss_interval".equals(key)) {
			// The list stores interval numbers as strings; for example, "2" sets interval 2, saves
			// it and selects index 1 before the summary is refreshed.
			int oldValue = Integer.parseInt((String) value);
			PrivacyInterval interval = apManager.getScanInterval();
			interval.interval = oldValue;
			apManager.setScanInterval(interval);
			ListPreference listPreference = (ListPreference) preference;
			listPreference.setValueIndex(oldValue - 1);
			listPreference.setSummary(getString(
					R.string.ap_settings_oss_interval_summary,
					listPreference.getEntry()));
		}
		return result;
	}

	@Override
	protected Dialog createDialog(int id) {
		final Activity activity = getActivity();
		// Only id 1 is built here; any other id, or a missing activity, falls through to the base
		// createDialog.
		if (activity != null && 1 == id) {
			return new AppAlertDialog.Builder(activity).setStyle(1).setCancelable(false)
					.setMessage(DialogTextUtil.formatTitleAndMessage(activity,
							getString(R.string.ap_privacy_dialog_title), getString(R.string.ap_popup_disabled)))
					.setPositiveButton(com.zenrivio.csp.mms.R.string.btn_let_on, 0,
							new DialogInterface.OnClickListener() {
						// The keep-on button needs no action because the checkbox was never
						// unchecked.
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.setNegativeButton(
							com.zenrivio.csp.mms.R.string.btn_turn_off,
							 1,
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialogInterface, int i) {
							// Turning the scan off writes the store directly and unchecks the box
							// by hand, because onPreferenceChange rejected the original change.
							ApScanStateStore.getInstance(activity).setRealtimeScanEnabled(false);
							((CheckBoxPreference)
									getPreferenceManager().findPreference(
											"ap_pref_key_realtimescan"))
									.setChecked(false);
							if (getActivity() != null) {
								ReportClient track = new ReportTrackerImpl(getActivity().getApplicationContext());
								// The event is built and sent only when reporting is enabled; its
								// fields describe a user-initiated disable from this screen.
								if (track.isEnabled()) {
									Report ev = ReportFactory.create("event");
									ev.putField("event",
											"settings_privacy_auto_privacy_scan_disabled");
									ev.putField("category", "Settings");
									ev.putField("action", "Auto Privacy Scan Disabled");
									ev.putField("feature", "General");
									ev.putField("screen", "Settings - Privacy");
									ev.putField("interactive", String.valueOf(true));
									ev.putField("desired", String.valueOf(false));
									ev.putField("userInitiated", String.valueOf(true));
									track.report(ev);
								}
							}
						}
					}).create();
		}
		return super.createDialog(id);
	}

	@Override
	public void onPrivacyChanged(String packageName) {
		// A privacy change reported for any package rebinds the whole screen; packageName itself
		// is not used.
		bindPreferenceScreen();
	}
}
