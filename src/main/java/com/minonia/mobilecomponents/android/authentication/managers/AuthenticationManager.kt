package com.minonia.mobilecomponents.android.authentication.managers

import com.minonia.mobilecomponents.android.authentication.atpapi.AtpManager
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import com.minonia.mobilecomponents.android.authentication.ssoapi.SsoManager
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpConfigurationWrapper
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthSdkCallbackWrapper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * AuthenticationManager is responsible for performing all SSO / ATP session creation activities
 * and callback handling.
 */
@Singleton
class AuthenticationManager @Inject constructor(
    private var atpManager: AtpManager,
    private var authSdkCallbackWrapper: AuthSdkCallbackWrapper,
    private var atpConfigurationWrapper: AtpConfigurationWrapper,
    private var ssoManager: SsoManager
) {
    /**
     * Creates a new ATP session with the given configuration.
     */
    internal fun atpRefresh(
        atpConfiguration: AtpConfiguration
    ) {
        // Starts a new session with whatever configuration is passed in; nothing here checks for a
        // session already in progress.
        atpManager.sessionCreate(atpConfiguration)
    }

    /**
     * Register authenticationObserving object in Authentication SDK (internally in AuthSdkCallbackWrapper)
     */
    internal fun register(
        authenticationObserving: AuthenticationObserving
    ) {
        // Observers are held by AuthSdkCallbackWrapper; pair each register with unregister to stop
        // receiving callbacks.
        authSdkCallbackWrapper.register(authenticationObserving)
    }

    /**
     * Registers the ATP configuration and performs silent SSO sign on.
     */
    internal fun ssoAuthentication(
        customerUserId: String,
        customerAccessToken: String,
        ssoConfigurable: SsoConfigurable,
        atpConfiguration: AtpConfiguration
    ) {
        // The passed 'atpConfiguration' is registered in AtpConfigurationWrapper on every call
        atpConfigurationWrapper.register(atpConfiguration)
        // Runs after the configuration is registered, so any ATP step that follows sign-on sees
        // the configuration from this call rather than one from an earlier call.
        ssoManager.silentSignOn(customerUserId, customerAccessToken, ssoConfigurable)
    }

    /**
     * Unregisters authenticationObserving object in Authentication SDK (internally in AuthSdkCallbackWrapper)
     */
    internal fun unregister(
        authenticationObserving: AuthenticationObserving
    ) {
        // Pass the same instance that was registered.
        authSdkCallbackWrapper.unregister(authenticationObserving)
    }
}
