/*
 * Notification action service that adds analytics tagging for notification button presses. Both
 * overloads build a fresh string map and send it to the given analytics service under the
 * notification id; the intent overload enriches it with values read from the intent's extras.
 */
package com.minonia.android.notification;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.utils.IntentStringExtraUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CloudAppBaseNotificationActionService extends BaseNotificationActionService {

    /**
     * Sends only the button name, keyed as Button Pressed.
     */
    public void tagLocalyticsButtonPressed(AnalyticsService analyticsService, int notificationID, String buttonName) {
        Map<String, String> map = new HashMap<>();
        map.put("Button Pressed", buttonName);
        analyticsService.tagEvent(notificationID, map);
    }

    /**
     * Target is always the literal N/A; Verbiage and Type are looked up in the intent by those
     * attribute names, and whatever the helper returns for a missing extra is stored as is.
     */
    public void tagLocalyticsButtonPressed(AnalyticsService analyticsService, int notificationID, String buttonName, Intent intent) {
        Map<String, String> map = new HashMap<>();
        map.put("Target", "N/A");
        map.put("Verbiage", IntentStringExtraUtil.Companion.getAttributeTypeValue("Verbiage", intent));
        map.put("Button Pressed", buttonName);
        map.put("Type", IntentStringExtraUtil.Companion.getAttributeTypeValue("Type", intent));
        analyticsService.tagEvent(notificationID, map);
    }

    @Inject
    public CloudAppBaseNotificationActionService(final Context context) {
        super(context);
    }
}
