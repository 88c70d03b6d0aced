/*
 * Gives implementers a default accessibility check that simply delegates to ForegroundUtils.
 */
package com.pelvatix.neon.features

import com.pelvatix.neon.utils.ForegroundUtils

interface AccessibilityServiceRequired {
    fun hasAccessibilityPermission(): Boolean {
        return ForegroundUtils.isAccessibilityServiceAvailable()
    }
}
