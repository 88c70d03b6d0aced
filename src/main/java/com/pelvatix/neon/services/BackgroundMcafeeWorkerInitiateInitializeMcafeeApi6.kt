/*
 * Sets the digital-secure user attributes through InstabugUtils and does nothing else.
 */
package com.pelvatix.neon.services

import com.pelvatix.neon.utils.InstabugUtils

suspend fun BackgroundMcafeeWorker.initiateInitializeMcafeeApi6() {
    InstabugUtils.setDigitalSecureUserAttributes()
}
