/*
 * Forwards the welcome screen's authorization and PIN registration checks to PrivateFolderService,
 * passing the caller's callback straight through.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthResponse
import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.AuthorizationException
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService

import javax.inject.Inject

/**
 * A Model for the private folder welcome MVVM implementation.
 */
public class PrivateFolderWelcomeModel @Inject constructor(
    private val privateFolderService: PrivateFolderService
) {
    /**
     * Starts authorization with the flag false; the callback gets the response and an exception
     * that may be null.
     */
    public fun authorizationSetUp(callback: (AuthResponse, AuthorizationException?) -> Unit) {
        privateFolderService.authorize(false, callback)
    }

    public fun isUserRegisteredForPinAuth(callback: (Boolean, String?) -> Unit) {
        privateFolderService.isUserRegistered(callback)
    }
}
