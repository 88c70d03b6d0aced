package com.zenrivio.analytics;

import android.content.Context;

import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

/**
 * Sends the analytics events of the older screens (a feature opened, a permission asked for or
 * granted) as "event" reports; nothing is sent when reporting is not available.
 */
public class AnalyticsTracker {

    /** A feature was opened from its tile. */
    public void track(Context context, String feature) {
        send(context, "feature_opened", "Application", feature, null);
    }

    /** The user was sent to grant a permission from the given screen. */
    public void trackPermissionRequest(Context context, String permission, CharSequence screen) {
        send(context, "permission_requested", "Permission", permission, String.valueOf(screen));
    }

    /** The user granted a permission asked for from the given screen. */
    public void trackPermissionGranted(Context context, String permission, CharSequence screen) {
        send(context, "permission_granted", "Permission", permission, String.valueOf(screen));
    }

    /** A card of the main screen was tapped. */
    public void recordCardClick(Context context, String card) {
        send(context, "card_click", "Card", card, null);
    }

    /** A card of the main screen's card list was tapped. */
    public void recordCardView(Context context, String card) {
        send(context, "card_view", "Card", card, null);
    }

    /** A card was tapped where it is the screen's main entry. */
    public void trackPrimaryCardClick(Context context, String card) {
        send(context, "primary_card_click", "Card", card, null);
    }

    /** A card was tapped in the card list. */
    public void trackSecondaryCardClick(Context context, String card) {
        send(context, "secondary_card_click", "Card", card, null);
    }

    /** The user did something on a screen (an action without a feature of its own). */
    public void trackEvent(Context context, String action, String screen) {
        send(context, "user_action", "Application", action, screen);
    }

    /**
     * Sends the state of the permissions the onboarding asks for (drawing over apps, location,
     * app monitoring by accessibility) as one "permission_state" event.
     */
    public static void reportPermissionState(Context context) {
        boolean overlay = android.provider.Settings.canDrawOverlays(context);
        boolean location = context.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
        boolean accessibility = com.zenrivio.monitor.AppMonitorPolicy.getInstance(context).getCurrentPolicy()
                == com.zenrivio.monitor.AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE;
        String state = "overlay=" + overlay + ",location=" + location + ",accessibility=" + accessibility;
        new AnalyticsTracker().send(context, "permission_state", "Permission", state, null);
    }

    private void send(Context context, String event, String category, String action, String screen) {
        ReportClient client = new ReportTrackerImpl(context);
        if (!client.isEnabled()) {
            return;
        }
        Report report = ReportFactory.create("event");
        report.putField("event", event);
        report.putField("category", category);
        report.putField("action", action);
        if (screen != null) {
            report.putField("screen", screen);
        }
        report.putField("userInitiated", String.valueOf(true));
        client.report(report);
    }
}
