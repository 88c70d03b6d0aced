/*
 * Serves as the public entry point and delegates every call, with its arguments unchanged, to the
 * injected AuthenticationManager. The calls start SSO authentication, refresh an ATP
 * configuration, and register or unregister authentication observers. It holds no state of its
 * own, so any ordering or threading rules come from AuthenticationManager.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationSdk @Inject constructor(
    private var authenticationManager: AuthenticationManager,
) {

    fun atpRefresh(atpConfiguration: AtpConfiguration) {
        authenticationManager.atpRefresh(atpConfiguration)
    }

    fun register(authenticationObserving: AuthenticationObserving) {
        authenticationManager.register(authenticationObserving)
    }

    /**
     * customerUserId and customerAccessToken are forwarded as given, and no empty or format check
     * happens here.
     */
    fun ssoAuthentication(
        customerUserId: String,
        customerAccessToken: String,
        ssoConfigurable: SsoConfigurable,
        atpConfiguration: AtpConfiguration,
    ) {
        authenticationManager.ssoAuthentication(customerUserId, customerAccessToken, ssoConfigurable, atpConfiguration)
    }

    fun unregister(authenticationObserving: AuthenticationObserving) {
        authenticationManager.unregister(authenticationObserving)
    }
}
