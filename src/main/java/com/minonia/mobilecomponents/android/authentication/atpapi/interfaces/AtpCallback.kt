/*
 * Listener told whether authentication succeeded, or failed with the cause.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.interfaces

interface AtpCallback {
    fun notifyAuthenticationSucceeded()

    fun notifyAuthenticationFailed(throwable: Throwable)
}
