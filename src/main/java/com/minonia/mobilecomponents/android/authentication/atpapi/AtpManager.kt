/*
 * Singleton entry point that creates a session by asking the injected auth manager to renew the
 * access token from the given configuration.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi

import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AtpManager @Inject constructor(private var atpAuthManager: AtpAuthManager) {
    fun sessionCreate(atpConfiguration: AtpConfiguration) {
        atpAuthManager.renewAccessToken(atpConfiguration)
    }
}
