/*
 * A service whose start call begins authentication and reports to a settable delegate.
 */
package com.minonia.mobilecomponents.android.authentication.application

interface ApplicationAuthenticationService {
    /**
     * Start the authentication
     */
    fun start()

    var applicationDelegate: ApplicationAuthenticationDelegate?
}
