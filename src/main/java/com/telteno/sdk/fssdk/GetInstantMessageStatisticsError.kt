/*
 * Sealed failures of an instant message statistics request: unknown with message, or inactive.
 */
package com.telteno.sdk.fssdk

sealed class GetInstantMessageStatisticsError {

    data class Unknown(
        val message: String,
    ): GetInstantMessageStatisticsError()

    data object NotActive: GetInstantMessageStatisticsError()
}
