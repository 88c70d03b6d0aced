/*
 * Groups Email assets under the JSON key email, held in the property emailList; the type is EMAIL.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class EmailAsset (
): Asset() {
    @SerializedName("email")
    var emailList: MutableList<Email> = ArrayList()

    init {
        assetType = AssetType.EMAIL.value
    }
}
