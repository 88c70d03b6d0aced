/*
 * One health insurance ID entry; construction stamps the health-ID asset type.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class HealthId(@Expose var healthInsID: String) : Asset() {
    init {
        assetType = AssetType.HEALTH_ID.value
    }
}
