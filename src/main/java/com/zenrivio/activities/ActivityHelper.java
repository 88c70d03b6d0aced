package com.zenrivio.activities;

import android.app.Activity;

/**
 * Helpers for the app's activity stack.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Closes the activity and every activity of the app below it in its task. */
    public static void closeAll(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
