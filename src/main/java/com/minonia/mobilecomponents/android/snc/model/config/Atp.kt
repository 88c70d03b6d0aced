package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents Atp configuration details.
 */

data class Atp(
    @SerializedName("grantType")
    var grantType: String = "acknowledged_refresh_token",
    @SerializedName("url")
    var url: String? = null
)
