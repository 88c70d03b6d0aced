package com.minonia.mobilecomponents.android.collectionmanager.model

import com.google.gson.annotations.SerializedName

/**
 * One page of collections and the total the server holds.
 */
data class CollectionsResponse(
    @SerializedName("collections") val collections: List<Collection> = emptyList(),
    @SerializedName("total") val total: Int = 0
)
