/*
 * Models an insights load as loading, success carrying the model, or failure carrying an error
 * message.
 */
package com.pelvatix.neon.data

sealed class InsightsResult {
    object Loading : InsightsResult()

    class Success(val data: InsightsModel) : InsightsResult()

    class Failure(
        val error: String
    ) : InsightsResult()

    /**
     * These factories return the concrete subtypes rather than InsightsResult.
     */
    companion object {
        fun success(data: InsightsModel) = Success(data)

        fun failure(error: String) = Failure(error)
    }
}
