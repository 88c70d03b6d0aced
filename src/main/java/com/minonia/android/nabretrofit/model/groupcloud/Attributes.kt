package com.minonia.android.nabretrofit.model.groupcloud

import com.google.gson.annotations.SerializedName

/**
 * Details of a group cloud member; keys absent from the JSON keep the empty-string defaults.
 */
class Attributes {

    @SerializedName("lcid")
    var lcid = ""

    @SerializedName("planType")
    var planType = ""

    @SerializedName("quotaUsed")
    var quotaUsed = ""

    @SerializedName("displayName")
    var displayName = ""

    @SerializedName("serviceLevel")
    var serviceLevel = ""

    @SerializedName("displayNameAlias")
    var displayNameAlias = ""
}
