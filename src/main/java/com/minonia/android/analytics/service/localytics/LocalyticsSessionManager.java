/*
 * Passes a small part of the session lifecycle to the Localytics SDK. Resumed activities are
 * handed on, and a sync forceUpload triggers an upload; clearUser only logs, and closeSession,
 * onNewIntent and openSession do nothing.
 */
package com.minonia.android.analytics.service.localytics;

import android.app.Activity;
import android.content.Intent;

import com.localytics.androidx.Localytics;
import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.analytics.api.AnalyticsSessionManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Session manager Implementation specifc to Localytic
 */
@Deprecated
@Singleton
public class LocalyticsSessionManager implements AnalyticsSessionManager {

    private static final String TAG = "LocalyticsSessionManager";

    AnalyticsConfigurations analyticsConfigurations;
    private final Log log;

    @Inject
    public LocalyticsSessionManager(Log log, AnalyticsConfigurations analyticsConfigurations) {
        this.analyticsConfigurations = analyticsConfigurations;
        this.log = log;
    }


    @Override
    public void clearUser() {
        log.d(TAG, "clearUser");
    }

    @Override
    public void closeSession() {
    }

    @Override
    public void forceUpload(boolean sync) {
        log.d(TAG, "forceUpload %b", sync);
        // Only a sync request uploads; forceUpload(false) just logs.
        if (sync) {
            Localytics.upload();
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        // This is the only lifecycle callback here that hands the activity itself to Localytics.
        Localytics.onActivityResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent){
    }

    @Override
    public void openSession(Intent intent)
    {
    }

}
