/*
 * Holds a numeric status CODE and text DESC parsed by Gson, both nullable.
 */
package com.zenrivio.vzwmms.data

import com.google.gson.annotations.SerializedName

data class EnrollmentStatusResponse(
    @SerializedName("CODE")
    var CODE: Int ? = null,
    @SerializedName("DESC")
    var DESC: String? =null
)
