package com.pelvatix.neon.ui.activities

import com.pelvatix.neon.utils.checkAndResetBackgroundSlientFlags

/**
 * Enables site advisor, then checks and resets the background silent flags.
 */
suspend fun NeonMainActivity.enableSiteAdvisorAndResetFlags() {
    // Site advisor is enabled before the silent flags are checked and reset with true.
    unifiedDigitalSecureImpl.enableSiteAdvisor()
    checkAndResetBackgroundSlientFlags(true)
}
