package com.minonia.android.uservalidation

/**
 * Receives the outcome of one authentication request; after any callback the manager drops its
 * reference, so each listener hears at most one result.
 */
interface UserValidationListener {

    /**
     * Callback for successfully authenticating device owner
     */
    fun onDeviceAuthSuccess()

    /**
     * Callback for prompting the user to setup device security
     * if it is not already set up
     */
    fun onDeviceAuthNotSetup()

    /**
     * Callback when device owner cancels the device authentication prompt
     */
    fun onDeviceAuthCancelled()

    /**
     * Callback when the device owner initiates the authentication, but biometrics
     * are not setup on the user's device
     */
    fun onDeviceAuthFallback()
}
