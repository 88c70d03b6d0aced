package com.minonia.android.nabretrofit.model.familycloud

import com.google.gson.annotations.SerializedName

/**
 * A family cloud member in an update request, identified by its phone number.
 */
class Member {

    @SerializedName("mdn")
    var mdn = ""

    @SerializedName("status")
    var status = ""
}
