/*
 * One username entry paired with an email address; only userName carries @Expose and is renamed
 * username in JSON.
 */
package com.zenrivio.sdk.dwm.asset.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrivio.sdk.dwm.model.AssetType

class Username(
    @Expose @SerializedName("username") var userName: String,
    var emailAddress: String
) : Asset() {
    init {
        assetType = AssetType.USERNAME.value
    }
}
