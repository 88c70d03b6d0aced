/*
 * One catalog entry, with JSON "data_items" mapped to dataItems and an optional refresh.
 */
package com.zenrivio.solnovik.data.dataset

import com.google.gson.annotations.SerializedName

data class CatalogData(
    @SerializedName("data_items") var dataItems: ArrayList<String>,
    var refresh: Refresh? = null
) {
}
