/*
 * Groups Dob entries under dob and DobName entries under name, the key for the property lastname;
 * the type is BIRTHDAY.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class DobAsset (
): Asset() {
    @SerializedName("dob")
    var dob: MutableList<Dob> = ArrayList()

    @SerializedName("name")
    var lastname: MutableList<DobName> = ArrayList()

    init {
        assetType = AssetType.BIRTHDAY.value
    }
}
