/*
 * Header names and form field values shared by the token requests of this module.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi

internal object Constants {
    // FeatureCode header
    const val FEATURE_CODE_HEADER = "Feature-Code"

    // ATP grant Type
    const val ATP_GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials"

    /**
     * Grant type values meant for the grant_type form field that AtpApi sends; the acknowledged
     * variant is a separate value from plain refresh_token.
     */
    const val ATP_GRANT_TYPE_REFRESH_TOKEN = "refresh_token"

    const val ATP_GRANT_TYPE_ACKNOWLEDGED_REFRESH_TOKEN = "acknowledged_refresh_token"

    const val HEADER_ACCEPT = "Accept"

    // User agent
    const val HEADER_UA = "User-Agent"

    /**
     * HTTP header names are case-insensitive, so the mixed capitalization of these names does not
     * matter on the wire.
     */
    const val HEADER_APPLICATION_IDENTIFIER = "x-application-identifier"

    const val HEADER_SCOPE_SERVICE = "x-scope-service"

    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"

    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"

    const val HEADER_VALUE_ACKNOWLEDGE = "Acknowledge"

    const val HEADER_CLIENT_AUTH_ATTEMPT = "Client-Auth-Attempt"

    const val HEADER_HTTP_METHOD_OVERRIDE = "X-http-method-override"
}
