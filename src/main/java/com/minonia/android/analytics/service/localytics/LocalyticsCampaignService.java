package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.localytics.androidx.Localytics;
import com.minonia.android.analytics.api.CampaignService;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Push campaign handling on top of Localytics. The notification intents carry the Localytics
 * payload under a package-prefixed key (see {@link LocalyticsWorkAround}) so other receivers do not
 * take it; it is moved back to the plain key before Localytics reads it.
 */
@Singleton
public class LocalyticsCampaignService implements CampaignService {

    private static final String LOG_TAG = "LocalyticsCampaignService";
    static final String LOCALYTICS_EXTRA = "ll";

    private final Context context;
    private final Log log;

    @Inject
    public LocalyticsCampaignService(Context context, Log log) {
        this.context = context;
        this.log = log;
    }

    @Override
    public void registerPush(String registrationID) {
        log.d(LOG_TAG, "registerPush");
        Localytics.registerPush();
        setPushRegistrationId(registrationID);
    }

    /**
     * An empty id is ignored, so a failed token fetch does not clear the stored one.
     */
    @Override
    public void setPushRegistrationId(String registrationID) {
        if (!TextUtils.isEmpty(registrationID)) {
            Localytics.setPushRegistrationId(registrationID);
        }
    }

    @Override
    public void tagPushNotificationReceived(Bundle bundle) {
        if (bundle != null) {
            Localytics.tagPushReceivedEvent(bundle);
        }
    }

    @Override
    public void tagPushNotificationDismissed(Intent intent) {
        if (intent != null) {
            LocalyticsWorkAround.INSTANCE.removePackageNamePrefix(context, LOCALYTICS_EXTRA, intent);
            Localytics.tagPushNotificationDismissed(intent);
        }
    }

    @Override
    public void tagPushNotificationOpened(Intent intent) {
        if (intent != null) {
            LocalyticsWorkAround.INSTANCE.removePackageNamePrefix(context, LOCALYTICS_EXTRA, intent);
            log.d(LOG_TAG, "tagPushNotificationOpened");
            Localytics.handlePushNotificationOpened(intent);
        }
    }
}
