/*
 * Header names sent with the silent sign-on request; AccountManager adds each one only when its
 * configured value is non-empty.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi

object Constants {
    //Header keys
    const val HEADER_CLIENT_MAKE = "x-client-make"
    const val HEADER_CLIENT_MODEL = "x-client-model"
    const val HEADER_CLIENT_VERSION = "x-client-version"
    const val HEADER_APPLICATION_IDENTIFIER = "x-application-identifier"
    /**
     * Filled from the accept value of ApiConfigurable, not from an SSO-specific field.
     */
    const val HEADER_ACCEPT = "Accept"
    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val FEATURE_CODE_HEADER = "Feature-Code"
    const val HEADER_CLIENT_OS_VERSION = "x-client-osv"
    const val HEADER_CLIENT_OS = "x-client-os"
    const val HEADER_UA = "User-Agent"
    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"


}
