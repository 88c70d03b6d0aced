/*
 * Contract for registering a push token and tagging notifications as received from a Bundle, or
 * dismissed and opened from an Intent.
 */
package com.minonia.android.analytics.api;

import android.content.Intent;
import android.os.Bundle;

public interface CampaignService {

    void registerPush(String registrationID);

    void setPushRegistrationId(String registrationID);

    void tagPushNotificationReceived(Bundle bundle);

    void tagPushNotificationDismissed(Intent intent);

    void tagPushNotificationOpened(Intent intent);
}
