/*
 * Implements AtpCallback by passing each ATP success or failure notification unchanged to the
 * shared AuthSdkCallbackWrapper, so ATP results reach the same listeners as SSO results.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AtpCallbackImpl @Inject constructor(
    private var authSdkCallbackWrapper: AuthSdkCallbackWrapper,
) : AtpCallback {
    override fun notifyAuthenticationSucceeded() {
        authSdkCallbackWrapper.notifyAuthenticationSucceeded()
    }

    override fun notifyAuthenticationFailed(throwable: Throwable) {
        authSdkCallbackWrapper.notifyAuthenticationFailed(throwable)
    }
}
