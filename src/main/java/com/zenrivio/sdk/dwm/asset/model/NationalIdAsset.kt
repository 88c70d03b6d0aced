/*
 * Collects NationalId entries into one asset; Gson names the list nationalID in JSON.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class NationalIdAsset : Asset() {
    @SerializedName("nationalID")
    var nationalIds: MutableList<NationalId> = mutableListOf()

    init {
        assetType = AssetType.NATIONAL_ID.value
    }
}
