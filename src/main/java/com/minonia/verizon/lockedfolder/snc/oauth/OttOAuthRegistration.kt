/*
 * Gson-mapped OTT settings; VzSncConfigConfigurationImpl returns registrationUrl as
 * ottRegistrationUrl.
 */
package com.minonia.verizon.lockedfolder.snc.oauth

import com.google.gson.annotations.SerializedName

data class OttOAuthRegistration(
    @SerializedName("responseUrl") val responseUrl: String? = null,
    @SerializedName("registrationUrl") val registrationUrl: String? = null
)
