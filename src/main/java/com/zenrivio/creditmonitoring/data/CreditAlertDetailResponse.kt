package com.zenrivio.creditmonitoring.data

import com.google.gson.annotations.SerializedName

/**
 * The answer to a credit alert details call: where the alert's full display data is fetched from.
 */
data class CreditAlertDetailResponse(
    @SerializedName("alert_display_url") var alertDisplayUrl: String = ""
)
