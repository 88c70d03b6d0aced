/*
 * Collects SSN entries; Gson writes the list under the shared nationalID key.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class SSNAsset : Asset() {
    @SerializedName("nationalID")
    var ssn: MutableList<SSN> = mutableListOf()

    init {
        assetType = AssetType.SSN.value
    }
}
