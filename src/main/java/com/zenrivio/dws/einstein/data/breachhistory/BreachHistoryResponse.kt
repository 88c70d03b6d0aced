package com.zenrivio.dws.einstein.data.breachhistory

import com.google.gson.annotations.SerializedName

/** One page of the account's breach history; [nextPage] names the next page while [recordsAvailable]. */
data class BreachHistoryResponse(
    @SerializedName("breach_info") val breachInfo: ArrayList<BreachInfo> = ArrayList(),
    @SerializedName("records_available") val recordsAvailable: Boolean = false,
    @SerializedName("next_page") val nextPage: String? = null
)
