/*
 * Holds username entries and AssetEmail entries side by side, serialized under the username and
 * email keys, typed as a username asset.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class UsernameAsset : Asset() {
    @SerializedName("username")
    var username: MutableList<Username> = mutableListOf()

    @SerializedName("email")
    var email: MutableList<AssetEmail> = mutableListOf()

    init {
        assetType = AssetType.USERNAME.value
    }
}
