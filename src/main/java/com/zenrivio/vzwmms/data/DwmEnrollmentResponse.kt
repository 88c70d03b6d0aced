/*
 * Maps the enrollment reply that Gson parses into a success flag, numeric code, description,
 * transaction id, email and feature list.
 */
package com.zenrivio.vzwmms.data

import com.google.gson.annotations.SerializedName

/**
 * FEATURES defaults to an empty list, so a reply without that key yields an empty list while the
 * scalar fields stay null.
 */
data class DwmEnrollmentResponse(
    @SerializedName("IS_TRANSACTION_SUCCESSFUL")
    var ISTRANSACTIONSUCCESSFUL: Boolean ? = null,
    @SerializedName("RESPONSE_CODE")
    var RESPONSECODE: Int ? = null,
    @SerializedName("RESPONSE_DESCRIPTION")
    var RESPONSEDESCRIPTION: String? =null,
    @SerializedName("TRANSACTION_ID")
    var TRANSACTIONID: String? = null,
    @SerializedName("EMAIL_ADDRESS")
    var EMAILADDRESS: String? = null,
    @SerializedName("FEATURES")
    var FEATURES: ArrayList<FeaturesRequest> = arrayListOf()
)
