/*
 * Answers every authentication event without acting on it. A new instance is made per injection.
 */
package com.minonia.verizon.lockedfolder.nop

import com.bridato.syncdrive.android.model.auth.AuthenticationCallback

import javax.inject.Inject

class NopAuthenticationCallback @Inject constructor() : AuthenticationCallback {
    /**
     * Returns false for every exception, and the exception is never inspected.
     */
    override fun onAuthFailed(exception: Exception): Boolean {
        return false
    }

    override fun onAuthSucceed() {}

    override fun onSessionExpired() {}
}
