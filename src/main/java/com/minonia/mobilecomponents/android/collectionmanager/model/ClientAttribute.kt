package com.minonia.mobilecomponents.android.collectionmanager.model

import com.google.gson.annotations.SerializedName

/**
 * A name-value pair that the client stores on a collection.
 */
data class ClientAttribute(
    @SerializedName("name") val key: String,
    @SerializedName("value") val value: String
)
