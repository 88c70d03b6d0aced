/*
 * Gson-parsed group member: strings start empty, attributes starts null, and the JSON key type
 * lands in memberType.
 */
package com.minonia.android.nabretrofit.model.groupcloud

import com.google.gson.annotations.SerializedName

class Member {


    @SerializedName("userId")
    var userId = ""

    @SerializedName("userType")
    var userType = ""

    @SerializedName("type")
    var memberType = ""

    @SerializedName("status")
    var status = ""

    @SerializedName("attributes")
    var attributes : Attributes? = null
}
