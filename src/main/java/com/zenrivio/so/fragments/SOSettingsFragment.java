/*
 * Builds the settings screen for battery auto-extend, sync-data, storage-low and notify
 * thresholds, and stores changes made there. After the base class adds the preferences from the
 * resource, bindPreferenceScreen checks the battery feature, then loads stored values from
 * BatterySettings into the preferences and registers this fragment as their change listener. Every
 * change arrives in onPreferenceChange, which routes by key to one of three handlers, and their
 * return value tells the preference whether to accept the new value. The auto-extend threshold
 * handler also rewrites the thresholds of the "restoreSave" and "optimizeSave" entries in the
 * "auto" mode list.
 */
package com.zenrivio.so.fragments;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.zenrivio.batteryadvisor.newmode.ExtendModeSettings;
import com.zenrivio.batteryadvisor.newmode.Mode;
import com.zenrivio.batteryadvisor.newmode.ModeEntry;
import com.zenrivio.batteryadvisor.newmode.ModeManager;
import com.zenrivio.batteryadvisor.newmode.OptimizationManager;
import com.zenrivio.batteryadvisor.storage.BaStorageAgent;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.data.storage.UsageStorage;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.fragment.toolkit.PreferenceFragment;
import com.zenrivio.preference.ListPreference;
import com.zenrivio.preference.OnOffPreference;
import com.zenrivio.so.resources.R;

import java.util.Collection;

public class SOSettingsFragment extends PreferenceFragment implements
		Preference.OnPreferenceChangeListener {

	/**
	 * Returns true when the caller should stop binding: the preference or the "so_settings_screen"
	 * screen is missing, the feature is unavailable (the preference is removed), or the feature is
	 * disabled (the preference stays but greyed out). Returns false only when the feature is
	 * enabled.
	 */
	private boolean updateFeaturePreference(Context context, String desc,
			String key) {
		FeatureChecker chk = new FeatureChecker(context, desc);
		Preference preference = findPreference2(key);
		PreferenceScreen grp = (PreferenceScreen) findPreference2("so_settings_screen");
		if (null == preference || null == grp) {
			return true;
		}
		if (!chk.isAvailable()) {
			grp.removePreference(preference);
			return true;
		} else if (!chk.isEnabled()) {
			preference.setEnabled(false);
			return true;
		}
		preference.setEnabled(true);
		return false;
	}

	/**
	 * Does nothing without an attached activity. When the feature check returns true, the later
	 * preferences get neither their stored value nor this listener, so their changes never reach
	 * onPreferenceChange.
	 */
	private void bindPreferenceScreen() {
		final Context ctx = getActivity();
		if (null == ctx) {
			return;
		}

		if (updateFeaturePreference(ctx, getString(R.string.feature_bo),
				"bo_settings")) {
			return;
		}

		OnOffPreference oAutoExtend = (OnOffPreference) this
				.findPreference2("pre_auto_extend");
		if (oAutoExtend != null) {
			oAutoExtend.setOnPreferenceChangeListener(this);
			boolean autoExtendEnabled = BatterySettings.getAutoExtend(ctx);
			oAutoExtend.setChecked(autoExtendEnabled);
		}

		ListPreference lpAutoExtendThreshold = (ListPreference) this
				.findPreference2("pre_auto_extend_threshold");
		if (lpAutoExtendThreshold != null) {
			int saveThreshold = BatterySettings.getAutoExtendThreshold(ctx);
			// The stored threshold becomes only the default value; the summary uses the list's
			// current value, so a value of "20" is shown as "20％".
			lpAutoExtendThreshold.setDefaultValue(saveThreshold);
			lpAutoExtendThreshold.setOnPreferenceChangeListener(this);
			lpAutoExtendThreshold.setSummary(getString(
					R.string.auto_extend_threshold_summary,
					lpAutoExtendThreshold.getValue() + "％"));
		}

		ListPreference lpSyncDataThreshold = (ListPreference) this
				.findPreference2("pre_sync_data_threshold");
		if (lpSyncDataThreshold != null) {
			int syncDataThreshold = BatterySettings.getSyncDataThreshold(ctx);
			lpSyncDataThreshold.setDefaultValue(syncDataThreshold);
			lpSyncDataThreshold.setOnPreferenceChangeListener(this);

			// The stored sync threshold picks the summary label: Integer.MAX_VALUE shows the
			// default label, 120 two hours, 60 one hour and 30 thirty minutes; any other value
			// leaves the summary as it was.
			if (BatterySettings.getSyncDataThreshold(getActivity()) == Integer.MAX_VALUE) {
				lpSyncDataThreshold.setSummary(getString(
						R.string.sync_data_threshold_summary,
						getString(R.string.default_value)));
			} else if (BatterySettings.getSyncDataThreshold(getActivity()) == 120) {
				lpSyncDataThreshold.setSummary(getString(
						R.string.sync_data_threshold_summary,
						getString(R.string.two_hours)));
			} else if (BatterySettings.getSyncDataThreshold(getActivity()) == 60) {
				lpSyncDataThreshold.setSummary(getString(
						R.string.sync_data_threshold_summary,
						getString(R.string.one_hour)));
			} else if (BatterySettings.getSyncDataThreshold(getActivity()) == 30) {
				lpSyncDataThreshold.setSummary(getString(
						R.string.sync_data_threshold_summary,
						getString(R.string.thirty_mins)));
			}
		}

	}

	/**
	 * Returns true only when the value differs from the stored one, after writing it to "ba.cfg"
	 * through BaStorageAgent. An unchanged value returns false, so nothing is written and the
	 * change is rejected.
	 */
	public boolean handlePreferenceChange(Context ctx, String key,
			Preference preference, Object newValue) {
		boolean notify = true;

		if ("pre_auto_extend".equals(key)) {
			boolean oldValue = BatterySettings.getAutoExtend(ctx);
			boolean newAutoExtend = ((Boolean) newValue).booleanValue();
			if (oldValue != newAutoExtend) {
				BaStorageAgent.putBoolean(ctx, "ba.cfg",
						"auto_extend", (Boolean) newValue);
				notify = true;
				// The OptimizationManager auto mode is switched together with the stored flag so
				// both stay in step.
				if (newAutoExtend) {
					OptimizationManager.getInstance(ctx).enableAutoMode();
				} else {
					OptimizationManager.getInstance(ctx).disableAutoMode();
				}
			} else {
				notify = false;
			}
		} else if ("pre_auto_extend_threshold".equals(key)) {
			// newValue must be a numeric String here; anything else throws from the cast or from
			// parseInt.
			int newThreshold = Integer.parseInt((String) newValue);
			int threshold = BatterySettings.getAutoExtendThreshold(ctx);
			if (threshold != newThreshold) {
				BaStorageAgent.putInt(ctx, "ba.cfg",
						"auto_extend_threshold", newThreshold);
				notify = true;
				ListPreference pref = (ListPreference) this
						.findPreference2("pre_auto_extend_threshold");
				pref.setSummary(getString(
						R.string.auto_extend_threshold_summary, newValue + "％"));

				ModeManager modeManager = ModeManager.getInstance(ctx);
				// The new value moves the start of "restoreSave" and the end of "optimizeSave":
				// for 20, restoreSave becomes (20, its old end) and optimizeSave (its old start,
				// 20). Entries whose mode is not ExtendModeSettings are skipped, as is a null
				// list.
				Collection<ModeEntry> modes = modeManager.getModes("auto");
				if (null != modes) {
					for (ModeEntry mode : modes) {
						if ("restoreSave".equals(mode.getName())) {
							Mode modeEntry = mode.getMode();
							if (modeEntry instanceof ExtendModeSettings) {
								ExtendModeSettings extend = (ExtendModeSettings) modeEntry;
								extend.setThresholds(newThreshold,
										extend.getEndThreshold());
								modeManager.updateMode(mode);
							}
						} else if ("optimizeSave".equals(mode.getName())) {
							Mode modeEntry = mode.getMode();
							if (modeEntry instanceof ExtendModeSettings) {
								ExtendModeSettings extend = (ExtendModeSettings) modeEntry;
								extend.setThresholds(
										extend.getStartThreshold(),
										newThreshold);
								modeManager.updateMode(mode);
							}
						}
					}
				}
			} else {
				notify = false;
			}
		} else if ("pre_sync_data_threshold".equals(key)) {
			int newThreshold = Integer.parseInt((String) newValue);
			int threshold = BatterySettings.getSyncDataThreshold(ctx);
			if (threshold != newThreshold) {
				ListPreference lpSyncDataThreshold = (ListPreference) this
						.findPreference2("pre_sync_data_threshold");
				// The value is written before the summary is chosen because the checks below read
				// it back from storage; with 60 stored, the one-hour label is shown.
				BaStorageAgent.putInt(ctx, "ba.cfg",
						"sync_data_threshold", newThreshold);
				notify = true;
				if (BatterySettings.getSyncDataThreshold(getActivity()) == Integer.MAX_VALUE) {
					lpSyncDataThreshold.setSummary(getString(
							R.string.sync_data_threshold_summary,
							getString(R.string.default_value)));
				} else if (BatterySettings.getSyncDataThreshold(getActivity()) == 120) {
					lpSyncDataThreshold.setSummary(getString(
							R.string.sync_data_threshold_summary,
							getString(R.string.two_hours)));
				} else if (BatterySettings.getSyncDataThreshold(getActivity()) == 60) {
					lpSyncDataThreshold.setSummary(getString(
							R.string.sync_data_threshold_summary,
							getString(R.string.one_hour)));
				} else if (BatterySettings.getSyncDataThreshold(getActivity()) == 30) {
					lpSyncDataThreshold.setSummary(getString(
							R.string.sync_data_threshold_summary,
							getString(R.string.thirty_mins)));
				}
			} else {
				notify = false;
			}
		}

		return notify;
	}

	@Override
	protected void onFirstAttach(Context context) {
		super.onFirstAttach(context);

		fragmentName = "so";
		xmlRes = R.xml.ba_preference_settings;
		title = context.getString(R.string.bo_settings_title);
	}

	/**
	 * Only sets the storage-low summary to the chosen value with a percent sign; it writes nothing
	 * itself and always returns true, so every value is accepted.
	 */
	public boolean handleStorageLowChange(Context ctx, final String key,
			final Preference preference, final Object obj) {

		if ("sc_storage_low_threshold".equals(key)) {
			if (preference instanceof ListPreference) {
				if (obj instanceof String) {
					final String val = (String) obj;
					((ListPreference) preference)
							.setSummary(getString(
									R.string.sc_settings_storage_low_summary,
									val + "％"));
				}
			}
		}
		return true;
	}

	@Override
	protected void addPreferencesFromRes(final Bundle savedInstanceState) {
		super.addPreferencesFromRes(savedInstanceState);
		// Binding follows the call to super so the preferences it looks up have already been
		// added.
		bindPreferenceScreen();
	}

	/**
	 * A value of 0 shows the "never" label, any other number the value with a percent sign; the
	 * number is then stored in UsageStorage under "notify_threshold". Always returns true, and a
	 * non-numeric string throws from Integer.valueOf.
	 */
	public boolean handleNotifyChange(Context ctx, final String key,
			final Preference preference, final Object obj) {

		if ("notify_threshold".equals(key)) {
			if (preference instanceof ListPreference) {
				if (obj instanceof String) {
					final int val = Integer.valueOf((String) obj);
					if (val == 0) {
						((ListPreference) preference).setSummary(getString(
								R.string.dm_settings_notify_summary,
								getString(R.string.dm_settings_never)));
					} else
						((ListPreference) preference)
								.setSummary(getString(
										R.string.dm_settings_notify_summary,
										obj + "％"));
					UsageStorage.putInt(ctx, "notify_threshold", val);
				}

			}
		}
		return true;
	}

	/**
	 * Returns false, rejecting the change, when no activity is attached or the key matches none of
	 * the handled ones; otherwise the chosen handler's result decides.
	 */
	@Override
	public boolean onPreferenceChange(final Preference preference,
			final Object newValue) {
		boolean notify = false;

		String key = preference.getKey();
		final Context ctx = getActivity();
		if (null != ctx) {
			if ("pre_auto_extend".equals(key)
					|| "pre_auto_extend_threshold".equals(key)
					|| "pre_sync_data_threshold".equals(key)) {
				notify = handlePreferenceChange(ctx, key, preference, newValue);
			} else if ("sc_storage_low_threshold".equals(key)) {
				notify = handleStorageLowChange(ctx, key, preference, newValue);
			} else if ("notify_threshold".equals(key)) {
				notify = handleNotifyChange(ctx, key, preference, newValue);
			}
		}
		return notify;
	}

}
