package com.telteno.ucf.domain.accessibility

import android.accessibilityservice.AccessibilityService

/**
 * Performs the system Home action through the accessibility service.
 */
class HomeActionPerformer {
    fun perform(service: AccessibilityService): Boolean =
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
}
