package com.minonia.mobilecomponents.android.dvapi.model.network

import com.minonia.android.network.interfaces.ApiConfigurable

/**
 * The configuration used to connect against the DV API.
 */
interface DvConfigurable : ApiConfigurable {
    /**
     * user uid. To be used for some endpoints.
     */
    val userUid: String

    /**
     * the feature-code header to be used for some endpoints.
     */
    val featureCode: String

    /**
     * The "Accept" header value to be used for regular DV api requests.
     */
    val headerAcceptValueDv: String

    /**
     * if copyIfDifferentEnabled setting is true, will use it
     */
    val copyIfDifferentEnabled: Boolean
        get() = false

    /**
     * The short-lived token to be used for some endpoints.
     */
    val shortLivedToken: String
}
