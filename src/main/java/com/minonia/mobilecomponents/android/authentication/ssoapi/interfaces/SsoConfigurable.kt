package com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable

/**
 * The interface to provide SSO-specific header values. It extends from standard ApiConfigurable.
 */
interface SsoConfigurable: ApiConfigurable {
    /**
     * Each value is sent only when not empty; an empty string drops its header from the request.
     */
    val featureCode: String
    val clientVersion: String
    val clientMake: String
    val clientModel: String
    val clientOperatingSystem: String
    val clientOperatingSystemVersion: String
}
