/*
 * Gson-mapped settings that hold a nullable url and an eligibility check interval in seconds.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class Spm {
    @SerializedName("url")
    var url: String? = null

    companion object {
        /**
         * TimeUnit converts one hour to 3600 seconds, the interval kept when the JSON omits it.
         */
        val DEFAULT_ELIGIBILITY_CHECK_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(1)
    }

    @SerializedName("eligibilityCheckIntervalSeconds")
    var eligibilityCheckIntervalSeconds: Long = DEFAULT_ELIGIBILITY_CHECK_INTERVAL_SECONDS
}
