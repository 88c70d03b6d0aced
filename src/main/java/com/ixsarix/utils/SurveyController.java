package com.ixsarix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Runs the in-app NPS survey for the survey screen: whether the network allows it, marking the
 * prompt as handled (so it is not offered again) and opening the survey of the screen's
 * "survey_hash" for a result.
 */
public class SurveyController {

    /** Request code of the survey screen; its result comes back to the calling activity. */
    public static final int SURVEY_REQUEST_CODE = 10300;

    private static final String PREFS_NAME = "survey_prefs";
    private static final String KEY_SURVEY_HANDLED = "survey_handled";
    private static final String KEY_SURVEY_HANDLED_TIME = "survey_handled_time";
    private static final String SURVEY_URL = "https://www.surveymonkey.com/r/";

    private final Activity activity;

    public SurveyController(Activity activity) {
        this.activity = activity;
    }

    public boolean isNetworkAvailable() {
        return CommonPhoneUtils.isNetworkAvailable(activity);
    }

    public void markSurveyHandled() {
        getPrefs(activity).edit()
                .putBoolean(KEY_SURVEY_HANDLED, true)
                .putLong(KEY_SURVEY_HANDLED_TIME, System.currentTimeMillis())
                .apply();
    }

    public static boolean isSurveyHandled(Context context) {
        return getPrefs(context).getBoolean(KEY_SURVEY_HANDLED, false);
    }

    /** Opens the survey for a result; nothing happens without a survey hash or a screen to show it. */
    public void launchSurvey() {
        String hash = activity.getIntent() != null ? activity.getIntent().getStringExtra("survey_hash") : null;
        if (TextUtils.isEmpty(hash)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SURVEY_URL + Uri.encode(hash)));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, SURVEY_REQUEST_CODE);
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
