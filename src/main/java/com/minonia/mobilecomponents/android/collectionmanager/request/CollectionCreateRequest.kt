/*
 * Mutable request body that Gson serialises for CollectionManagerService.createCollection, with
 * property names mapped to the server's JSON keys.
 */
package com.minonia.mobilecomponents.android.collectionmanager.request

import com.google.gson.annotations.SerializedName
import com.minonia.mobilecomponents.android.collectionmanager.model.ClientAttribute
import com.minonia.mobilecomponents.android.collectionmanager.model.CollectionItem

/**
 * Body of a create-collection request; the caller fills the fields before sending.
 */
class CollectionCreateRequest {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("coverItem")
    var coverItem: String? = null

    /**
     * Sent under the key items; both lists default to empty, so an unfilled request sends empty
     * arrays rather than omitting them.
     */
    @SerializedName("items")
    var collectionItems: List<CollectionItem> = emptyList()

    @SerializedName("clientAttributes")
    var clientAttributes: List<ClientAttribute> = emptyList()
}
