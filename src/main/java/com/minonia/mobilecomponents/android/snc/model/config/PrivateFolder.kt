/*
 * Gson maps four optional settings onto this holder, and each stays null when its key is absent,
 * so readers must handle null.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class PrivateFolder {
    @SerializedName("id3BaseUrl")
    var id3BaseUrl: String? = null

    @SerializedName("id3ClientIdentifier")
    var id3ClientIdentifier: String? = null

    @SerializedName("sessionExpiryInSeconds")
    var sessionExpiryInSeconds: Int? = null

    @SerializedName("id3Authorization")
    var id3Authorization: Boolean? = null
}
