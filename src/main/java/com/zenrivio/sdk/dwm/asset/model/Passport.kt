/*
 * One passport entry with a type and a value; construction stamps the passport asset type.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class Passport(@Expose var type: String, @Expose var value: String) : Asset() {
    init {
        assetType = AssetType.PASSPORT.value
    }
}
