/*
 * Keeps a one-shot list of AtpConfiguration observers. Register adds each observer at most once,
 * and a successful SSO authentication copies the token fields into every pending observer and then
 * empties the list. An observer must therefore register again before each authentication if it is
 * to receive new tokens. Every read and write of the list is synchronized on the list itself.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.ssoapi.model.SsoAccessToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AtpConfigurationWrapper @Inject constructor(
    private var log: Log,
) {
    private val atpConfigurationObservers: MutableList<AtpConfiguration> = mutableListOf()

    companion object {
        private const val TAG = "AuthSdkCallbackWrapper"
    }

    fun notifyAuthenticationSucceeded(
        ssoAccessToken: SsoAccessToken?,
    ) {
        log.d(TAG, "authenticationSucceeded")
        synchronized(atpConfigurationObservers) {
            // Each observer is updated once and then dropped from the list
            with(atpConfigurationObservers.iterator()) {
                forEach {
                    // A null ssoAccessToken still updates each observer, with null passed for
                    // every field.
                    it.updateAccessToken(ssoAccessToken?.access_token)
                    it.updateExpiresIn(ssoAccessToken?.expires_in)
                    it.updateLcId(ssoAccessToken?.lcid)
                    it.updateRefreshToken(ssoAccessToken?.refresh_token)
                    it.updateSncLocationUri(ssoAccessToken?.locationUri)
                    remove()
                }
            }
        }
    }

    fun register(observer: AtpConfiguration) {
        synchronized(atpConfigurationObservers) {
            if (!atpConfigurationObservers.contains(observer)) {
                atpConfigurationObservers.add(observer)
            }
        }
    }
}
