package com.zenrivio.vzwmms.registration.data

import com.google.gson.annotations.SerializedName

/**
 * A data model that contains response from the device registration API.
 * @property transactionId Device registration api transaction id.
 * @property transactionStatus Whether the transaction was successful.
 * @property responseCode The response code.
 * @property responseDescription The description of the response.
 */
data class DeviceRegistrationResponse(
    @SerializedName("TRANSACTION_ID")
    val transactionId: String,
    @SerializedName("IS_TRANSACTION_SUCCESSFUL")
    val transactionStatus: Boolean,
    @SerializedName("RESPONSE_CODE")
    var responseCode: Int? = null,
    @SerializedName("RESPONSE_DESCRIPTION")
    var responseDescription: String? = null,
)
