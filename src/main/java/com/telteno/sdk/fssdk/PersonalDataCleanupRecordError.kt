/*
 * Two record failure cases, where only RecordNotFound carries a transaction ID and a nullable
 * message.
 */
package com.telteno.sdk.fssdk

sealed interface PersonalDataCleanupRecordError {

    data class RecordNotFound(val transactionId: String, val errorMessage: String?): PersonalDataCleanupRecordError

    data class NotActive(val message: String) : PersonalDataCleanupRecordError
}
