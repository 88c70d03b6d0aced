/*
 * Gson-mapped settings with a nullable url and a batch interval that stays 5 seconds unless the
 * JSON sets it.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

data class Sip(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("batchIntervalSeconds")
    var batchIntervalSeconds: Int = DEFAULT_BATCH_INTERVAL_SECONDS
) {
    companion object {
        const val DEFAULT_BATCH_INTERVAL_SECONDS = 5
    }
}
