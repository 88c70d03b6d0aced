/*
 * Extends the application authentication service with a getToken call that takes request
 * parameters as a map.
 */
package com.minonia.vzauthentication

import com.minonia.mobilecomponents.android.authentication.application.ApplicationAuthenticationService

import java.util.HashMap

interface ApplicationAuthenticationServiceExt : ApplicationAuthenticationService {
    fun getToken(params: HashMap<String, Any>): Unit
}
