/*
 * Decides whether the app's FsAccessibilityService is running by combining three system sources:
 * the secure setting that lists enabled services, the AccessibilityManager's list of enabled
 * services, and the secure accessibility on/off switch. The service counts as on when either list
 * names it and the switch reads 1. When the switch setting is absent, either list alone decides.
 * AccessibilityMonitor calls isServiceEnabled each time it posts the enabled state.
 */
package com.telteno.ucf.services.accessibility;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.telteno.ms.accessibility.FsAccessibilityService;

/**
 * Helper class for accessibility service status checking.
 */
public final class AccessibilityStatus {
    public static volatile boolean enabled = true;

    /**
     * Check is accessibility is enabled.
     *
     * @param context Application context for system service access.
     *
     * @return Status of service.
     */
    public static boolean isServiceEnabled(final Context context) {
        // Flattened to the full "package/class" form, e.g.
        // "com.example/com.telteno.ms.accessibility.FsAccessibilityService" for package
        // com.example.
        final String service = new ComponentName(context.getPackageName(), FsAccessibilityService.class.getName()).flattenToString();
        // The setting is a colon-separated list of such names, and it is null when nothing has
        // ever been stored, which leaves the flag false.
        final String enabledServicesSetting = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        boolean isEnabledInSettings = false;
        if (enabledServicesSetting != null) {
            final TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
            colonSplitter.setString(enabledServicesSetting);
            while (colonSplitter.hasNext()) {
                // Exact string match, so a token counts only when it equals the full flattened
                // name.
                if (service.equals(colonSplitter.next())) // If value matches then service is enabled.
                {
                    isEnabledInSettings = true;
                    break;
                }
            }
        }

        String expectedComponentName = new ComponentName(context, FsAccessibilityService.class).flattenToString();
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isEnabledOnManager = false;
        // Only services whose feedback types include generic feedback are listed; getId yields
        // each one's flattened component name.
        for (AccessibilityServiceInfo enabledService : accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC)) {
            if (expectedComponentName.equals(enabledService.getId())) {
                isEnabledOnManager = true;
                break;
            }
        }

        boolean isEnabled;
        try {
            final int enabledState = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            // Any value other than 1 counts as off.
            isEnabled = (enabledState == 1);

        } catch (Settings.SettingNotFoundException e) {
            e.getMessage();
            // Without the global setting, rely on the service lists alone.
            return isEnabledInSettings || isEnabledOnManager;
        }

        // Example: the service is listed in the settings string but the switch reads 0, so the
        // result is false.
        return (isEnabledInSettings || isEnabledOnManager) && isEnabled;
    }
}
