package com.zenrivio.activation;

import android.app.Activity;

/**
 * Keeps the activation screen that is showing, for the activation helpers; cleared when the
 * screen pauses or ends.
 */
public class ActivityHelper {

    private static ActivityHelper instance;

    private final Activity activity;

    private ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public static synchronized ActivityHelper getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ActivityHelper(activity);
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    public Activity getActivity() {
        return activity;
    }
}
