package com.minonia.mobilecomponents.android.collectionmanager.model

import com.google.gson.annotations.SerializedName

/**
 * A collection as the server returns it; items holds the page that was asked for.
 */
data class Collection(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("coverItem") val coverItem: String? = null,
    @SerializedName("itemCount") val itemCount: Int = 0,
    @SerializedName("items") val items: List<CollectionItem>? = null,
    @SerializedName("clientAttributes") val clientAttributes: List<ClientAttribute>? = null
)
