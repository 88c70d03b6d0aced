/*
 * Closed set of account error cases, so a when over them needs no else branch.
 */
package com.telteno.sdk.fssdk

sealed interface SocialMediaMonitoringAccountError {
    data class SocialMediaMonitoringAccountAlreadyAdded(
        val transactionId: String,
        val errorMessage: String?,
    ): SocialMediaMonitoringAccountError

    data class SocialMediaMonitoringAccountNotFound(
        val transactionId: String,
        val errorMessage: String?,
    ): SocialMediaMonitoringAccountError

    /**
     * Carries no transaction id, and its message is non-null, unlike the two cases above.
     */
    data class NotActive(
        val message: String,
    ): SocialMediaMonitoringAccountError
}
