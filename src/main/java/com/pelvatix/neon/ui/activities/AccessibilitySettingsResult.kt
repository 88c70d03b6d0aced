package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.utils.ForegroundUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles accessibility settings result by checking if service is available and tracking analytics.
 *
 * @receiver NeonMainActivity where accessibility actions are processed
 */
fun NeonMainActivity.handleAccessibilitySettingsResult() {
    // Without an analytics postfix nothing is tracked and the spinner is left as is, since the
    // whole handler returns early.
    val postfix =
        accessibilityActionWrapper?.action?.extraParameters?.get("analyticsDataPostFix")
            ?: return

    if (ForegroundUtils.isAccessibilityServiceAvailable()) {
        NeonApplication.localytics.trackEvent("accessibility_permission_granted_$postfix")
    } else {
        NeonApplication.localytics.trackEvent("accessibility_permission_denied_$postfix")

        // Only the denied path hides the spinner, and it does so on the main dispatcher because
        // this may run off the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            hideMainSpinner()
        }
    }
}
