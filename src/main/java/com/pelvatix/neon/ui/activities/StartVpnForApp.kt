package com.pelvatix.neon.ui.activities

/**
 * Starts the VPN for the app, protecting the app's package and any unprotected packages.
 */
private suspend fun NeonMainActivity.startVpnForApp() {
    // The app's own package is always in the unprotected set, merged with any stored ones; a null
    // stored set counts as empty.
    unifiedDigitalSecureImpl.startVPN(
        unprotectedPackages = setOf(packageName).union(
            unifiedDigitalSecureImpl.getUnprotectedPackages() ?: setOf()
        )
    )
}
