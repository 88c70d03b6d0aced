package com.minonia.mobilecomponents.android.authentication.application

import android.content.Intent

/**
 * Receives the intent to show and the final result of an authentication run driven by the service.
 */
interface ApplicationAuthenticationDelegate {
    fun present(authenticationService: ApplicationAuthenticationService, intent: Intent)
    /**
     *  [result] The String result for success. Otherwise, when error occurs the [ApplicationAuthenticationException].
     */
    fun complete(authenticationService: ApplicationAuthenticationService, result: Result<Any?>)
}
