package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Feature code reporting configuration parameters
 *
 * @property throttleIntervalInHours Frequency (in hours) at which the reporting takes place
 */
class FeatureCodeReporting {
    /**
     * Gson fills this from the "throttleIntervalInHours" key; when the key is absent the
     * initializer keeps the 24-hour default.
     */
    @SerializedName("throttleIntervalInHours")
    var throttleIntervalInHours: Int = DEFAULT_THROTTLE_INTERVAL_IN_HRS

    companion object {
        const val DEFAULT_THROTTLE_INTERVAL_IN_HRS = 24
    }

    /**
     * Written by hand because this is a plain class, not a data class.
     */
    override fun toString(): String {
        return "FeatureCodeReporting(throttleIntervalInHours=$throttleIntervalInHours)"
    }
}
