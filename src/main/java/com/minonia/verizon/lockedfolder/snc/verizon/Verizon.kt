/*
 * Carries configuration deserialized by Gson, with each @SerializedName key mapping a JSON field
 * onto upload size limits per service level, an optional OTT OAuth registration or OAuth settings.
 */
package com.minonia.verizon.lockedfolder.snc.verizon

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.snc.model.config.ServiceLevelUploadSizeLimit
import com.minonia.verizon.lockedfolder.snc.oauth.OAuth
import com.minonia.verizon.lockedfolder.snc.oauth.OttOAuthRegistration

/**
 * Every parameter has a default, so JSON without a key leaves an empty list, null or a fresh
 * OAuth().
 */
data class Verizon(
    @SerializedName(value = "serviceLevelUploadSizeLimits")
    var serviceLevelUploadSizeLimits: List<ServiceLevelUploadSizeLimit> = emptyList(),
    @SerializedName(value = "ottOAuthRegistration")
    var ottOAuthRegistration: OttOAuthRegistration? = null,
    @SerializedName(value = "oauth")
    var oAuth: OAuth = OAuth(),
)
