package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound data recovery settings: whether recovery runs, how many items go in one batch and how
 * often a failed batch is retried.
 */
data class DataRecovery(
    @SerializedName("dataRecoveryEnabled")
    var isDataRecoveryEnabled: Boolean = false,

    @SerializedName("batchSize")
    var batchSize: Int = 100,

    @SerializedName("maxRetryCount")
    var maxRetryCount: Int = 3,
)
