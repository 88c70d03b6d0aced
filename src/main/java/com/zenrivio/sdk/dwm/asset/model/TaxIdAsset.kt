/*
 * Collects TaxId entries under the nationalID JSON key, with the tax-ID asset type set on
 * construction.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class TaxIdAsset : Asset() {
    @SerializedName("nationalID")
    var nationalID: MutableList<TaxId> = mutableListOf()

    init {
        assetType = AssetType.TAX_ID.value
    }
}
