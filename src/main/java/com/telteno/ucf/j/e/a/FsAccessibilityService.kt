/*
 * Gson maps JSON keys to these fields through @SerializedName, for example first_name to
 * firstName.
 */
package com.telteno.ucf.j.e.a

import com.google.gson.annotations.SerializedName

data class FsAccessibilityService(
    @SerializedName("first_name")  var firstName: String,
    @SerializedName("last_name")   var lastName: String,
    @SerializedName("address")     var address: Address
)
