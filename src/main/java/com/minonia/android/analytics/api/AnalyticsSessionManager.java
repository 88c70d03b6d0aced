package com.minonia.android.analytics.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Manager to work analytics session. Optional to pass to analyticsController or analyticsNotifier.
 */
@Deprecated
public interface AnalyticsSessionManager {
    /**
     * Handles onCreate activity or onNewIntent to check if should start a new session or resume.
     *
     * @param intent the intent that launched the current activity in onCreate or through onNewIntent.
     */
    void openSession(Intent intent);

    /**
     * Resume analytics session when onResume is called.
     *
     * @param activity from the onResume method. If it's not root activity, session will not resume.
     */
    void onActivityResume(Activity activity);

    /**
     * Close analytics session when onPause is called.
     */
    void closeSession();

    /**
     * Handles onNewIntent to check if it's push notification and pass the data.
     *
     * @param activity from onNewIntent
     * @param intent from onNewIntent
     */
    void onNewIntent(Activity activity, Intent intent);

    /**
     * Clear whenever user logged out.
     */
    void clearUser();

    /**
     * forceUpload data to server.
     * @param clearHeaders if true then clear server headers
     */
    void forceUpload(boolean clearHeaders);
}
