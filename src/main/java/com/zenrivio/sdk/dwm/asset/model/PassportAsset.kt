/*
 * Collects Passport entries; the list serializes under the same nationalID key as the national-ID,
 * SSN and tax-ID wrappers.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class PassportAsset : Asset() {
    @SerializedName("nationalID")
    var passport: MutableList<Passport> = mutableListOf()

    init {
        assetType = AssetType.PASSPORT.value
    }
}
