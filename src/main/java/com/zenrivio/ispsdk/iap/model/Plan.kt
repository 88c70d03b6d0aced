package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A plan of the partner's catalog.
 */
class Plan {
    @Expose
    @SerializedName("id")
    var id: String = ""
}
