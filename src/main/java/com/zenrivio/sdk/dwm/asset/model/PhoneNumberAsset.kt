/*
 * Collects PhoneNumber entries into one phone-typed asset, serialized by Gson under the key phone.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class PhoneNumberAsset : Asset() {

    @SerializedName("phone")
    var phoneList: MutableList<PhoneNumber> = mutableListOf()

    init {
        assetType = AssetType.PHONE.value
    }
}
