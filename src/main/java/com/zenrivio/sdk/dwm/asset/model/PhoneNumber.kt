/*
 * One phone entry; the number is required, while the country code may be null.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class PhoneNumber(@Expose var phoneNumber: String, @Expose var countryCode: String?) : Asset() {
    init {
        assetType = AssetType.PHONE.value
    }
}
