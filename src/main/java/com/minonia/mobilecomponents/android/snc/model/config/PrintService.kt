package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound print service settings: its base url (null when none is configured) and the largest
 * number of photos in one order.
 */
data class PrintService(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("maxPhotos")
    var maxPhotos: Int = 100,
)
