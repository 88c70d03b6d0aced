/*
 * Birthday asset that keeps day, month and year as strings and is tagged BIRTHDAY; lastname is
 * stored but lacks @Expose.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.AssetType

class Dob (
        day: String,
        month: String,
        year: String,
        lastname: String
): Asset() {
    @Expose
    var day: String = day

    @Expose
    var month: String = month

    @Expose
    var year: String = year

    var lastname: String = lastname

    init {
        assetType = AssetType.BIRTHDAY.value
    }
}
