/*
 * Entry point for starting silent sign-on: silentSignOn hands the customer id, token and
 * configuration straight to the injected AccountManager, which reports the outcome through
 * SsoCallback.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi

import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Public interface to AccountManager in this sdk
 */
@Singleton
class SsoManager @Inject constructor(
    private val accountManager: AccountManager
) {
    /**
     * Authenticate the customer via SSO
     */
    fun silentSignOn(customerId: String, customerToken: String, ssoConfigurable: SsoConfigurable) {
        // Returns at once because the request is only enqueued here.
        accountManager.authenticate(customerId, customerToken, ssoConfigurable)
    }
}
