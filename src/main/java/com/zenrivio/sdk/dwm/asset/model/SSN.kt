/*
 * One SSN entry with a type and a value, stamped with the SSN asset type.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class SSN(@Expose var type: String, @Expose var value: String) : Asset() {

    init {
        assetType = AssetType.SSN.value
    }
}
