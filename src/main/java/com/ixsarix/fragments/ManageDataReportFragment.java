/*
 * Builds the backup entry of a security report: a bold title plus an HTML summary saying when data
 * was last backed up and which kinds of data were in that backup. updateSummary reads the call
 * log, SMS and contacts backup times from DataStorage and groups the kinds backed up within an
 * hour of the newest one; updateBackupSummary turns that into the summary text. onStart subscribes
 * to the BackupManager backup state and to shared preference changes and refreshes at once, and
 * onStop removes both subscriptions. Each change notification posts refreshRunnable to the UI
 * thread.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import androidx.lifecycle.Observer;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;

import com.zenrivio.fragment.toolkit.SecurityReportEntryFragment;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.ixsarix.resources.R;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.StringFormatter;

import java.text.DateFormat;

public class ManageDataReportFragment extends
		SecurityReportEntryFragment implements OnSharedPreferenceChangeListener {

	/**
	 * The defaults stand for "no backup": updateSummary only overwrites them when some backup time
	 * is non-zero, so lastBackupTime 0 and a null buddyNames mean never backed up.
	 */
	class BackupInfo {
		long lastBackupTime = 0;
		int daysSinceBackup = -1;
		String lastBackupDate = "";
		double hoursSinceBackup = 0;
		String buddyNames = null;
	}

	/**
	 * The Boolean passed in is ignored; any change to the backup state just schedules a full
	 * refresh, and nothing is scheduled once the fragment is detached.
	 */
	private final Observer<Boolean> backupObserver = new Observer<Boolean>() {
		@Override
		public void onChanged(Boolean autoBackupEnabled) {
			Activity activity = getActivity();
			if (null != activity) {
				activity.runOnUiThread(refreshRunnable);
			}
		}
	};

	private final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refreshBackupState();
		}
	};

	/**
	 * Finds the newest of the three backup times and the names of the data kinds within one hour
	 * of it. Each kind is compared with the newest time seen so far, so a kind more than an hour
	 * newer replaces the list. For example, call logs at T, SMS at T+30 min and contacts at T+3 h
	 * give "call logs, SMS" after the SMS step, then only "contacts" with T+3 h as the time.
	 */
	private BackupInfo updateSummary() {
		BackupInfo backupInfo = new BackupInfo();
		long lastSpecficBackup = 0;
		final DataStorage dataStorage = DataStorage.getInstance(getActivity());
		final long smsBackupTime = dataStorage.getLastSmsBackupTime();
		final long callLogBackupTime = dataStorage.getLastCallLogBackupTime();
		final long contactsBackupTime = dataStorage.getLastContactsBackupTime();
		StringBuilder buddyNames = null;
		// Call logs count only when their time is non-zero, and they seed both the name list and
		// the reference time.
		if (callLogBackupTime > 0) {
			buddyNames = new StringBuilder(getString(R.string.ws_call_logs));
			lastSpecficBackup = callLogBackupTime;
		}

		// Backups less than an hour apart are listed together
		long delta = Math.abs(smsBackupTime - lastSpecficBackup);
		final String smsStr = getString(R.string.ws_sms_name);
		if (smsBackupTime >= lastSpecficBackup) {
			if (delta <= 3600000L) {
				if (null == buddyNames) {
					buddyNames = new StringBuilder(smsStr);
				} else {
					buddyNames.append(getString(R.string.ws_buddies_comma)).append(
							smsStr);
				}
				lastSpecficBackup = smsBackupTime;
			} else {
				// SMS is more than an hour newer, so any earlier names are dropped and SMS starts
				// the list.
				buddyNames = new StringBuilder(smsStr);
				lastSpecficBackup = smsBackupTime;
			}
		} else {
			// An older backup within the hour joins the list but does not move the reference time.
			if (delta <= 3600000L) {
				if (null == buddyNames) {
					buddyNames = new StringBuilder(smsStr);
				} else {
					buddyNames.append(getString(R.string.ws_buddies_comma)).append(
							smsStr);
				}
			}
		}

		delta = Math.abs(contactsBackupTime - lastSpecficBackup);
		final String contactsStr = getString(R.string.ws_contacts);
		if (contactsBackupTime >= lastSpecficBackup) {
			if (delta <= 3600000L) {
				if (null == buddyNames) {
					buddyNames = new StringBuilder(contactsStr);
				} else {
					buddyNames.append(getString(R.string.ws_buddies_comma)).append(
							contactsStr);
				}
				lastSpecficBackup = contactsBackupTime;
			} else {
				buddyNames = new StringBuilder(contactsStr);
				lastSpecficBackup = contactsBackupTime;
			}
		} else {
			if (delta <= 3600000L) {
				if (null == buddyNames) {
					buddyNames = new StringBuilder(contactsStr);
				} else {
					buddyNames.append(getString(R.string.ws_buddies_comma)).append(
							contactsStr);
				}
			}
		}
		// If all three times are 0, names are still collected above, but this check leaves
		// backupInfo at its defaults, so no names are shown.
		if (0 != lastSpecficBackup) {
			backupInfo.lastBackupTime = lastSpecficBackup;
			backupInfo.lastBackupDate = DateFormat.getDateInstance(
					DateFormat.MEDIUM).format(lastSpecficBackup);
			backupInfo.daysSinceBackup = DateFormatter
					.getDaysSince(lastSpecficBackup);
			backupInfo.hoursSinceBackup = DateFormatter
					.getHoursAgo(lastSpecficBackup);
			backupInfo.buddyNames = (null != buddyNames) ? buddyNames
					.toString() : null;
		}
		return backupInfo;
	}

	private void refreshBackupState() {
		if (null == getActivity()) {
			return;
		}
		if (updateSelectedState()) {
			setBoldTitle(Html.fromHtml(getResources().getString(
					R.string.ws_backup_title)));
			updateBackupSummary();
			postSummaryUpdate();
		}
	}

	private void updateBackupSummary() {
		BackupInfo backupInfo = updateSummary();
		int timeColorId = R.color.text_reminder;
		RiskLevel timeRiskLevel = RiskLevel.Reminding;
		final String backupStateStr;
		if (0 == backupInfo.lastBackupTime) {
			// Masking with 0xffffff drops the alpha byte so the colour fits the six-digit HTML
			// font colour.
			backupStateStr = String.format("<font color=\"#%06X\">%s  </font>",
					Integer.valueOf(getResources().getColor(R.color.text_reminder) & 0xffffff),
					getString(R.string.ws_last_backup_never));
		} else {
			final String backupAdvice;
			final String backupDate;
			// Chooses the wording by age: 183 days or more, the same day (split by hours), exactly
			// one day, or any other day count.
			if (backupInfo.daysSinceBackup >= 183) {
				backupDate = getString(R.string.report_state_over_six_months);
				backupAdvice = StringFormatter.format(
						backupDate, new String[] { backupInfo.lastBackupDate });
			} else if (backupInfo.daysSinceBackup == 0) {
				if ((backupInfo.hoursSinceBackup > 0)) {
					if (backupInfo.hoursSinceBackup < 1) {
						backupDate = getString(R.string.report_state_lessthan_an_hour_ago);
						backupAdvice = StringFormatter.format(
								backupDate,
								new String[] { backupInfo.lastBackupDate });
					} else {
						backupDate = getString(R.string.report_state_hours_ago);
						backupAdvice = StringFormatter.format(
								backupDate,
								new String[] {
										Integer.toString((int) backupInfo.hoursSinceBackup),
										backupInfo.lastBackupDate });
					}
				} else {
					// Zero or negative hours on the same day count as up to date, the only case
					// marked safe.
					timeColorId = R.color.text_safe;
					timeRiskLevel = RiskLevel.Safe;
					backupDate = getString(R.string.report_state_uptodate);
					backupAdvice = backupDate;
				}
			} else if (backupInfo.daysSinceBackup == 1) {
				backupDate = getString(R.string.report_state_days_1);
				backupAdvice = StringFormatter.format(
						backupDate, new String[] { backupInfo.lastBackupDate });
			} else {
				timeColorId = R.color.text_reminder;
				timeRiskLevel = RiskLevel.Reminding;
				backupDate = getString(R.string.report_state_days_other);
				backupAdvice = StringFormatter.format(
						backupDate,
						new String[] {
								Integer.toString(backupInfo.daysSinceBackup),
								backupInfo.lastBackupDate });
			}
			backupStateStr = getResources().getString(
					R.string.ws_last_backup, backupAdvice);
		}
		String buddies = backupStateStr;
		// The list of backed-up kinds goes on a second line between the bracket strings, and it
		// appears only when a backup time exists.
		if (null != backupInfo.buddyNames) {
			final StringBuilder builder = new StringBuilder(buddies);
			builder.append("<br>");
			builder.append(getString(R.string.ws_buddies_left_brachet));
			builder.append(backupInfo.buddyNames);
			builder.append(getString(R.string.ws_buddies_right_brachet));
			buddies = builder.toString();
		}
		summaryText = Html.fromHtml(buddies);
		setSummary(Html.fromHtml(buddies));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removes the observer and listener added in onStart, so calls between onStart and onStop
		// stay paired.
		BackupManager.getInstance(
				this.getActivity().getApplicationContext(), null).getBackupState()
				.removeObserver(this.backupObserver);
		PreferenceManager.getDefaultSharedPreferences(getActivity())
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		updateBackground(R.drawable.bg_entry, 0);
	}

	@Override
	public void onStart() {
		super.onStart();
		BackupManager.getInstance(
				this.getActivity().getApplicationContext(), null).getBackupState()
				.observe(this, this.backupObserver);
		PreferenceManager.getDefaultSharedPreferences(getActivity())
				.registerOnSharedPreferenceChangeListener(this);
		// Refreshes at once, because the listeners only react to later changes.
		refreshBackupState();
	}

	@Override
	public void onLicenseChanged() {
		// When the "user_registered" preference is false, the inherited license handling is
		// skipped and the fragment is only marked attached.
		if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
			super.onLicenseChanged();
		} else {
			setFragmentAttached(true);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		final Activity activity = getActivity();
		if (null == activity) {
			return;
		}
		// Only the auto-backup preference key triggers a refresh; other keys are ignored.
		if ("pref_auto_backup_enabled_key".equals(key)) {
			activity.runOnUiThread(refreshRunnable);
		}
	}

}
