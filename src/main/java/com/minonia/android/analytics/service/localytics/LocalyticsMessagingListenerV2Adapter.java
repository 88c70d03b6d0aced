/*
 * Intercepts Localytics in-app messages just before they are displayed. For one campaign step it
 * hides the dismiss button, and in every other case it passes the configuration through unchanged.
 */
package com.minonia.android.analytics.service.localytics;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.localytics.androidx.InAppCampaign;
import com.localytics.androidx.InAppConfiguration;
import com.localytics.androidx.MessagingListenerV2Adapter;
import com.minonia.android.analytics.api.AnalyticsConstants;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;

public class LocalyticsMessagingListenerV2Adapter extends MessagingListenerV2Adapter implements AnalyticsConstants {

    private final Context context;

    public LocalyticsMessagingListenerV2Adapter(Context context) {
        this.context = context;
    }

    @Override
    public InAppConfiguration localyticsWillDisplayInAppMessage(
        @NonNull InAppCampaign campaign, @NonNull InAppConfiguration config) {
        // Both conditions must hold: the campaign's event name equals the account-deleted-step
        // string resource, and its Step attribute is exactly "Next button tapped". Calling equals
        // on the known strings keeps a missing event name or Step value from throwing.
        if (context.getString(AnalyticsEventConstants.EVENT_ACCOUNT_DELETED_STEP).equals(campaign.getEventName())
            && "Next button tapped".equals(
            campaign.getEventAttributes().get("Step"))) {
            // Hide the dismiss button for this step
            config.setDismissButtonVisibility(View.GONE);
        }
        // The same config object is returned whether or not it was modified.
        return config;
    }
}
