/*
 * Routes incoming Firebase push intents and token refreshes into campaign tracking.
 * onMessageReceived claims any intent carrying the "ll" extra and stamps its bundle with a
 * received marker. Unless the analytics configuration reports an SSL pin mismatch, it then tags
 * the push through trackPushIfNeeded and forwards the bundle to the push notifier. onNewToken
 * first checks Google Play Services, and only then passes the token to the campaign service.
 */
package com.minonia.android.firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.android.analytics.api.AnalyticsPushNotifier;
import com.minonia.android.analytics.api.CampaignService;
import com.minonia.android.push.messaging.FirebaseMessagingCallback;
import com.minonia.android.util.Log;

import javax.inject.Inject;

public class LocalyticsFirebaseMessagingCallback implements FirebaseMessagingCallback {

    private static final String LOG_TAG = "LocalyticsFirebaseMessagingCallback";
    public static final String PUSH_RECEIVED = "pushReceived";
    public static final String TRACKED_FROM_PUSH = "trackedFromPush";
    /**
     * Extra key whose presence alone decides that an intent belongs to this callback; its value is
     * never read.
     */
    public static final String LOCALYTICS_INTENT_EXTRA = "ll";

    private final Context context;
    private final Log log;
    private final AnalyticsConfigurations analyticsConfigurations;
    private final AnalyticsPushNotifier analyticsPushNotifier;
    private final CampaignService campaignService;

    @Inject
    public LocalyticsFirebaseMessagingCallback(Context context,
                                        Log log,
                                        AnalyticsConfigurations analyticsConfigurations,
                                        AnalyticsPushNotifier analyticsPushNotifier,
                                        CampaignService campaignService) {
        this.context = context;
        this.log = log;
        this.analyticsConfigurations = analyticsConfigurations;
        this.analyticsPushNotifier = analyticsPushNotifier;
        this.campaignService = campaignService;
    }

    /**
     * Checks whether Google Play Services is available on the device.
     * Logs when the device is not supported and the error cannot be resolved by the user.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = getGoogleApiAvailabilityInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS makes the method return false, whether the user could
        // resolve it or not; only the unresolvable case is logged.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!apiAvailability.isUserResolvableError(resultCode)) {
                log.d(LOG_TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Public and non-final, so a subclass can override it to supply a GoogleApiAvailability other
     * than the shared instance.
     */
    public GoogleApiAvailability getGoogleApiAvailabilityInstance() {
        return GoogleApiAvailability.getInstance();
    }

    @Override
    public boolean onMessageReceived(Intent intent) {
        // A null intent, or one without the extra, returns false. Once the extra is present the
        // method returns true, even when the SSL pin check below skips all tracking.
        if (intent != null && intent.hasExtra(LOCALYTICS_INTENT_EXTRA)) {
            final Bundle bundle = intent.getExtras();
            bundle.putString(TRACKED_FROM_PUSH, PUSH_RECEIVED);
            log.d(LOG_TAG, "onMessageReceived");
            // Tagging runs before the notifier receives the bundle, and a pin mismatch skips both
            // steps together.
            if (!analyticsConfigurations.hasSslPinMismatch()) {
                    trackPushIfNeeded(bundle);
                    analyticsPushNotifier.onPushMessageReceived(bundle);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onNewToken(String refreshedToken) {

        // The refreshed token is dropped, not stored, whenever Play Services is unavailable,
        // including errors the user could resolve.
        if (!checkPlayServices()) {
            return;
        }

        log.d(LOG_TAG, "Refreshed token received");

        campaignService.setPushRegistrationId(refreshedToken);

    }

    public void trackPushIfNeeded(Bundle bundle) {
        final String trackedFromPush = bundle.getString(TRACKED_FROM_PUSH);
        // The comparison starts from the constant, so a bundle without the marker gives null here
        // and is simply not tagged. Matching ignores case, so "PUSHRECEIVED" also counts.
        if (PUSH_RECEIVED.equalsIgnoreCase(trackedFromPush)) {
            campaignService.tagPushNotificationReceived(bundle);
        }
    }
}
