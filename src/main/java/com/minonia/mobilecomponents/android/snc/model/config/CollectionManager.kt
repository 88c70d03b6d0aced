package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * This class represents Collection Manager configuration details.
 *
 */

data class CollectionManager(
    @SerializedName("url")
    var url: String? = null
)
