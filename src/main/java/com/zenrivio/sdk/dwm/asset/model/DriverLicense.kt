/*
 * Driver's licence asset tagged DRIVING_LIC; dlNumber carries @Expose, while lastname is stored
 * without it.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class DriverLicense (
        dlNumber: String,
        lastname: String
): Asset() {
    @Expose
    var dlNumber: String = dlNumber

    var lastname: String = lastname

    init {
        assetType = AssetType.DRIVING_LIC.value
    }
}
