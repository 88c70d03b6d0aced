/*
 * One tax ID entry with a type and a value, stamped with the tax-ID type.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class TaxId(@Expose var type: String, @Expose var value: String) : Asset() {
    init {
        assetType = AssetType.TAX_ID.value
    }
}
