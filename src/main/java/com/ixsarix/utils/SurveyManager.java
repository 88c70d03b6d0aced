package com.ixsarix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the NPS survey state (launch count, shown, dismissed, scheduled time) in its own
 * preferences file.
 */
public class SurveyManager {

	private static final String PREFS = "nps_survey";
	private static final String KEY_LAUNCH_COUNT = "launch_count";
	private static final String KEY_SHOWN = "survey_shown";
	private static final String KEY_DISMISSED = "survey_dismissed";
	private static final String KEY_API_CALLED = "api_called";
	private static final String KEY_ENABLED = "nps_enabled";
	private static final String KEY_SCHEDULED_AT = "survey_scheduled_at";

	/** Launches needed before the survey is offered from the launch-count path. */
	private static final int MIN_LAUNCH_COUNT = 5;

	private final SharedPreferences mPrefs;

	public SurveyManager(Context context) {
		mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public boolean isNpsEnabled() {
		return mPrefs.getBoolean(KEY_ENABLED, true);
	}

	public boolean isSurveyShown() {
		return mPrefs.getBoolean(KEY_SHOWN, false);
	}

	public boolean isSurveyDismissed() {
		return mPrefs.getBoolean(KEY_DISMISSED, false);
	}

	/** Eligible while no survey is already scheduled. */
	public boolean isEligible() {
		return mPrefs.getLong(KEY_SCHEDULED_AT, 0L) == 0L;
	}

	public void setApiCalled(boolean called) {
		mPrefs.edit().putBoolean(KEY_API_CALLED, called).apply();
	}

	public int getLaunchCount() {
		return mPrefs.getInt(KEY_LAUNCH_COUNT, 0);
	}

	public boolean shouldLaunch(int launchCount) {
		return launchCount >= MIN_LAUNCH_COUNT;
	}

	/** Records the time, delaySeconds from now, at which the survey is due. */
	public void scheduleSurvey(int delaySeconds) {
		mPrefs.edit().putLong(KEY_SCHEDULED_AT, System.currentTimeMillis() + delaySeconds * 1000L).apply();
	}
}
