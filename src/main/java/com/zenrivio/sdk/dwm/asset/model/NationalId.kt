/*
 * One national ID entry holding a type and a value, both marked for Gson exposure.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class NationalId(@Expose var type: String, @Expose var value: String) : Asset() {
    init {
        assetType = AssetType.NATIONAL_ID.value
    }
}
