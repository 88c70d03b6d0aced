package com.zenrivio.sdk.sb

import androidx.annotation.Keep

/**
 * Status reports of safe browsing after it was enabled: the protection's connection, the VPN
 * permission it needs, and failures.
 */
@Keep
interface SafeBrowsingCallback {
    fun networkUnAvailable()

    fun onConnected()

    fun onDisconnected()

    fun onRevoked()

    fun onPermissionNeeded()

    fun onPermissionGiven()

    fun onPermissionDeclined()

    fun onError(message: String?)

    fun onFailed()
}
