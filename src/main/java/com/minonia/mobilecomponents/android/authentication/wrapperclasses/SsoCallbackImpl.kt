/*
 * Passes SSO results on: success goes to the pending AtpConfiguration observers and then to
 * authentication listeners, and failure goes only to the listeners.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoCallback
import com.minonia.mobilecomponents.android.authentication.ssoapi.model.SsoAccessToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SsoCallbackImpl @Inject constructor(
    private var authSdkCallbackWrapper: AuthSdkCallbackWrapper,
    private var atpConfigurationWrapper: AtpConfigurationWrapper,
) : SsoCallback {
    override fun notifyAuthenticationSucceeded(ssoAccessToken: SsoAccessToken?) {
        atpConfigurationWrapper.notifyAuthenticationSucceeded(ssoAccessToken)
        // Because of this order, listeners learn of completion only after registered
        // configurations already hold the new token.
        authSdkCallbackWrapper.notifyAuthenticationSucceeded()
    }

    override fun notifyAuthenticationFailed(throwable: Throwable) {
        authSdkCallbackWrapper.notifyAuthenticationFailed(throwable)
    }
}
