// Stand-in for the Localytics analytics SDK (com.localytics.androidx, not on Maven Central).
// The default messaging listener: every callback leaves the SDK's behaviour unchanged.
package com.localytics.androidx;

import androidx.core.app.NotificationCompat;

public class MessagingListenerV2Adapter {

    public MessagingListenerV2Adapter() {
    }

    /** Lets the app change a push notification before it is shown; returns the builder to use. */
    public NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign) {
        return builder;
    }

    public InAppConfiguration localyticsWillDisplayInAppMessage(InAppCampaign campaign, InAppConfiguration configuration) {
        return configuration;
    }
}
