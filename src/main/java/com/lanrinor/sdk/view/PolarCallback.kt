package com.lanrinor.sdk.view

import com.lanrinor.sdk.api.ApiCallback

/**
 * The callback a client of the SDK gives to its requests: the API results of [ApiCallback] plus
 * the VPN permission and token events.
 */
interface PolarCallback : ApiCallback {
    /** The system VPN permission is needed before the tunnel can start. */
    fun onNeedsVpnPermission()

    /** The stored token was refused; the client has to authenticate again. */
    fun onTokenExpired()
}
