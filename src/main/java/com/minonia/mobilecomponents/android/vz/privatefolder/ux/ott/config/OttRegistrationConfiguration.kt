package com.minonia.mobilecomponents.android.vz.privatefolder.ux.ott.config

/**
 * Supplies the OTT registration and response URLs, choosing OAuth or SAML endpoints.
 */
interface OttRegistrationConfiguration {

    /**
     * Determine the correct OTT registration url based on whether OAuth enabled.
     *
     */
    fun getOttRegistrationUrl(userId: String): String

    /**
     * Determine the correct OTT response url based on whether OAuth enabled.
     *
     */
    fun getOttResponseUrl(): String
}
