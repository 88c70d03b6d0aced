/*
 * Holds one feature entry for Gson, mapping each property to the upper-case, underscored JSON key
 * named in its annotation.
 */
package com.zenrivio.vzwmms.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so this can be built without arguments.
 */
data class FeaturesRequest(
    @SerializedName("ADDITIONAL_INFO")
    var ADDITIONALINFO: ArrayList<AdditionInfoResponse> = arrayListOf(),
    @SerializedName("ENROLLMENT_STATUS")
    var ENROLLMENTSTATUS: EnrollmentStatusResponse? = EnrollmentStatusResponse(),
    @SerializedName("ID")
    var ID: Int? = null,
    @SerializedName("NAME")
    var NAME: String? = null
)
