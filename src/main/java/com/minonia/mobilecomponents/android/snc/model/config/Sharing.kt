package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound sharing settings: how often, and how many times, a shared copy job is polled.
 */
data class Sharing(
    @SerializedName("copyPollingIntervalInSeconds")
    var copyPollingIntervalInSeconds: Int = 5,

    @SerializedName("copyMaxPollingCount")
    var copyMaxPollingCount: Int = 60,
)
