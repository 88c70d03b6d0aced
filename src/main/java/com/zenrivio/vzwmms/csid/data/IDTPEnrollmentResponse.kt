package com.zenrivio.vzwmms.csid.data

import com.google.gson.annotations.SerializedName

/** Answer to the identity theft protection enrollment: whether it went through and its status. */
data class IDTPEnrollmentResponse(
    @SerializedName("IS_TRANSACTION_SUCCESSFUL")
    val transactionStatus: Boolean? = null,
    @SerializedName("ENROLLMENT_STATUS")
    val enrollmentStatus: EnrollmentStatus? = null,
    @SerializedName("TRANSACTION_ID")
    val transactionId: String? = null
) {
    data class EnrollmentStatus(
        @SerializedName("CODE")
        val code: Int? = null,
        @SerializedName("DESC")
        val desc: String? = null
    )
}
