/*
 * Asset subclass that sets its own type to the ID restoration code and holds a Gson-serialized
 * list of enrolled emails, empty by default.
 */
package com.zenrivio.sdk.dwm.idrestoration.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.asset.model.Asset
import com.zenrivio.sdk.dwm.model.AssetType

class IDRestorationAsset : Asset() {

    init {
        assetType = AssetType.ID_RESTORATION.value
    }

    @SerializedName("email")
    var email: MutableList<IDRestorationEmail> = mutableListOf()
}
