/*
 * Holds total and used quota counts that Gson parses from totalQuota and usedQuota. The
 * no-argument constructor leaves both at 0 when the keys are absent, and equality covers the pair.
 */
package com.telteno.ucf.deepfakedetection.data.model

import com.google.gson.annotations.SerializedName

internal class Quota {
    @SerializedName(value = "totalQuota")
    var totalQuota: Int = 0
        private set

    @SerializedName(value = "usedQuota")
    var usedQuota: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.telteno.ucf.deepfakedetection.data.model.Quota) return false

        if (totalQuota != other.totalQuota) return false
        if (usedQuota != other.usedQuota) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31*total + used, so total 10 with used 3 gives 313. Int overflow on large
        // values simply wraps.
        var result = totalQuota
        result = 31 * result + usedQuota
        return result
    }

    override fun toString(): String {
        return "values(totalQuota=$totalQuota, usedQuota=$usedQuota)"
    }
}
