package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class PhoneNumberAsset : Asset() {

    @SerializedName("phone")
    var phoneList: List<PhoneNumber> = mutableListOf()

    init {
        setAssetType(AssetType.PHONE.value)
    }
}
