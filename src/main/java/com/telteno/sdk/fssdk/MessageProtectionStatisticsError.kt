/*
 * Failures the messageAnalyzedStatistics flow can emit; UnknownError leaves both its message and
 * transaction id optional.
 */
package com.telteno.sdk.fssdk

sealed class MessageProtectionStatisticsError {
    data class NotActive(val message: String) : MessageProtectionStatisticsError()
    data class UnknownError(
        val message: String? = null,
        val transactionId: String? = null
    ) : MessageProtectionStatisticsError()
}
