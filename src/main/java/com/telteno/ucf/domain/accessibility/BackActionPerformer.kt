package com.telteno.ucf.domain.accessibility

import android.accessibilityservice.AccessibilityService

/**
 * Performs the system Back action through the accessibility service.
 */
class BackActionPerformer {
    fun perform(service: AccessibilityService): Boolean =
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
}
