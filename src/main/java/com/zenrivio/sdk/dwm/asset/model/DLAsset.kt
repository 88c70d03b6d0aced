/*
 * Groups DriverLicense entries under driversLicense and DLName entries under name, which is the
 * key for the Kotlin property lastName; the type is DRIVING_LIC.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class DLAsset (
) : Asset() {
    @SerializedName("driversLicense")
    var driversLicense: MutableList<DriverLicense> = ArrayList()

    @SerializedName("name")
    var lastName: MutableList<DLName> = ArrayList()

    init {
        assetType = AssetType.DRIVING_LIC.value
    }
}
