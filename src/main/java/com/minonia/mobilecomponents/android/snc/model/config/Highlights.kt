package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Highlights configuration parameters
 *
 * @property localHighlightsMigrationIntervalInHours duration that it waits before importing new
 * highlights from gallery file system to DB
 */
class Highlights(
    @SerializedName("localHighlightsMigrationIntervalInHours")
    var localHighlightsMigrationIntervalInHours: Int =
        DEFAULT_LOCAL_HIGHLIGHTS_MIGRATION_INTERVAL
) {
    /**
     * Also the constructor default, so a missing key yields 24 hours.
     */
    companion object {
        const val DEFAULT_LOCAL_HIGHLIGHTS_MIGRATION_INTERVAL = 24 // 24 hours
    }
}
