package com.pelvatix.neon.ageverification.data.source

import com.pelvatix.neon.ageverification.data.model.AgeSignalsData

/**
 * Data source interface for Google Play Age Signals API
 */
interface AgeSignalsDataSource {

    /**
     * Check the user's age signals from Google Play
     *
     * @return Result containing AgeSignalsData or error
     */
    suspend fun getAgeSignalsData(): Result<AgeSignalsData>

    /**
     * Check if the Age Signals API is available on the current device
     *
     * This API is only available on Android API 35+
     *
     * @return true if available, false otherwise
     */
    fun isAvailable(): Boolean
}
