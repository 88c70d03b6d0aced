/*
 * Wraps a list of HealthId entries as one asset stamped with the health-ID type.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class HealthIdAsset : Asset() {
    @SerializedName("healthInsID")
    var healthInsID: MutableList<HealthId> = mutableListOf()

    init {
        assetType = AssetType.HEALTH_ID.value
    }
}
