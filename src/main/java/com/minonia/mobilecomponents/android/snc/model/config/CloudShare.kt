package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound cloud share settings: the base url of the share service.
 */
data class CloudShare(
    @SerializedName("url")
    var url: String = "",
)
