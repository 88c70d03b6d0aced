/*
 * Delegates to InstabugUtils.setDigitalSecureUserAttributes to set the digital secure user
 * attributes.
 */
package com.pelvatix.neon.utils

suspend fun InstabugUtils.setMcTokenInstabugAttributes() {
    InstabugUtils.setDigitalSecureUserAttributes()
}
