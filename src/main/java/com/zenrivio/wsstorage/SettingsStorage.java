package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the suite's device-protection part (PIN, buddies, wear device, alarm), each under its
 * own key in one SharedPreferences file.
 */
public class SettingsStorage {

	private static final String PREFS_NAME = "wsstorage_settings_storage";
	private static final String KEY_BUDDIES = "buddy_list";

	private static SettingsStorage sInstance;

	private final SharedPreferences mPrefs;

	private SettingsStorage(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SettingsStorage getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SettingsStorage(context);
		}
		return sInstance;
	}

	public String getAppName() {
		return mPrefs.getString("app_name", "");
	}

	public String getPin() {
		return mPrefs.getString("pin", "");
	}

	public void setPin(String pin) {
		mPrefs.edit().putString("pin", pin).apply();
	}

	/** Clears the wrong-PIN count and lockout that belong to the current PIN. */
	public void resetPinState() {
		mPrefs.edit().remove("wrong_pin_count").remove("pin_lockout_time").apply();
	}

	/** The buddies' numbers, in the order they were added. */
	public List<String> getBuddyList() {
		List<String> buddies = new ArrayList<String>();
		String stored = mPrefs.getString(KEY_BUDDIES, "");
		if (!TextUtils.isEmpty(stored)) {
			for (String number : stored.split(",")) {
				if (!TextUtils.isEmpty(number)) {
					buddies.add(number);
				}
			}
		}
		return buddies;
	}

	public int getBuddyCount() {
		return getBuddyList().size();
	}

	public boolean isActivated() {
		return mPrefs.getBoolean("activated", false);
	}

	public boolean isEnrollmentDataSet() {
		return mPrefs.getBoolean("enrollment_data_set", false);
	}

	public boolean isNotifyWatchEnabled() {
		return mPrefs.getBoolean("notify_watch_enabled", false);
	}

	public boolean isVibrateWatchEnabled() {
		return mPrefs.getBoolean("vibrate_watch_enabled", false);
	}

	public boolean isWearInitialized() {
		return mPrefs.getBoolean("wear_initialized", false);
	}

	public boolean isWipeInProgress() {
		return mPrefs.getBoolean("wipe_in_progress", false);
	}

	public void setAlarmRinging(boolean ringing) {
		mPrefs.edit().putBoolean("alarm_ringing", ringing).apply();
	}

	public boolean isAlarmRinging() {
		return mPrefs.getBoolean("alarm_ringing", false);
	}

	public String getWatchName() {
		return mPrefs.getString("watch_name", "");
	}

	public String getDeviceName() {
		return mPrefs.getString("device_name", "");
	}

	public String getWearDeviceName() {
		return mPrefs.getString("wear_device_name", "");
	}

	/** The drawable of the wear device's status; 0 when none is set. */
	public int getStatusIcon() {
		return mPrefs.getInt("status_icon", 0);
	}

	public long getLastConnectedTime() {
		return mPrefs.getLong("last_connected_time", 0L);
	}

	public boolean isMobileAlarmEnabled() {
		return mPrefs.getBoolean("mobile_alarm_enabled", false);
	}

	public boolean isMobileAutolockEnabled() {
		return mPrefs.getBoolean("mobile_autolock_enabled", false);
	}

	public boolean isMobileNotifyEnabled() {
		return mPrefs.getBoolean("mobile_notify_enabled", false);
	}

	public boolean isMobileVibrateEnabled() {
		return mPrefs.getBoolean("mobile_vibrate_enabled", false);
	}

	public boolean isPermissionPromptShown() {
		return mPrefs.getBoolean("permission_prompt_shown", false);
	}

	public boolean isWatchConnected() {
		return mPrefs.getBoolean("watch_connected", false);
	}

	public boolean isWatchNotifyEnabled() {
		return mPrefs.getBoolean("watch_notify_enabled", false);
	}

	public boolean isWatchVibrateEnabled() {
		return mPrefs.getBoolean("watch_vibrate_enabled", false);
	}

	public boolean isWearConnected() {
		return mPrefs.getBoolean("wear_connected", false);
	}

	public boolean hasSeenNewFeature() {
		return mPrefs.getBoolean("seen_new_feature", false);
	}

	public boolean isAutoLockEnabled() {
		return mPrefs.getBoolean("auto_lock_enabled", false);
	}

	public boolean isLoginManaged() {
		return mPrefs.getBoolean("login_managed", false);
	}

	public boolean isSetupPending() {
		return mPrefs.getBoolean("setup_pending", false);
	}

	public void markNewFeatureShown() {
		mPrefs.edit().putBoolean("seen_new_feature", true).apply();
	}

	public void setArpIssueDetected(boolean detected) {
		mPrefs.edit().putBoolean("arp_issue_detected", detected).apply();
	}

	private androidx.lifecycle.MutableLiveData<Boolean> mLiveSettings;
	private SharedPreferences.OnSharedPreferenceChangeListener mLiveSettingsListener;

	/** Tells its observers (with true) each time one of these settings changes. */
	public synchronized androidx.lifecycle.LiveData<Boolean> getLiveSettings() {
		if (mLiveSettings == null) {
			mLiveSettings = new androidx.lifecycle.MutableLiveData<Boolean>();
			mLiveSettingsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
				@Override
				public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
					mLiveSettings.postValue(Boolean.TRUE);
				}
			};
			mPrefs.registerOnSharedPreferenceChangeListener(mLiveSettingsListener);
		}
		return mLiveSettings;
	}
}
