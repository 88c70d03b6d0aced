/*
 * Defines a closed set of failure outcomes for a document update under one sealed type, so callers
 * can match them exhaustively with a when expression. Cases without payload are singleton objects
 * compared by identity; cases carrying a transaction id, HTTP code or message are data classes
 * compared by value.
 */
package com.pelvatix.uafids.vault.error

/**
 * Adding a subclass breaks compilation of every exhaustive when over this type until the new case
 * is handled.
 */
sealed class UAFUpdateDocumentError {

    object InvalidCharacters : UAFUpdateDocumentError()

    /**
     * The transaction id is nullable, so handlers must cope with its absence.
     */
    data class Duplicate(val transactionId: String?) : UAFUpdateDocumentError()

    object DocumentEncrypted : UAFUpdateDocumentError()

    data class CoolDownInEffect(val transactionId: String?) : UAFUpdateDocumentError()

    data class QuotaReached(val transactionId: String?) : UAFUpdateDocumentError()

    data class TooManyRequests(val transactionId: String?) : UAFUpdateDocumentError()

    data class SendSmsFailed(val transactionId: String?) : UAFUpdateDocumentError()

    object Conflict : UAFUpdateDocumentError()

    data class NotActive(val message: String) : UAFUpdateDocumentError()

    /**
     * All three fields may be null, so a response without an HTTP code still fits here.
     */
    data class ErrorResponse(
        val httpCode: Int?,
        val transactionId: String?,
        val message: String?
    ) : UAFUpdateDocumentError()

    object NewDocument : UAFUpdateDocumentError()
    data class CannotUnmonitorPrimaryContactUnlessLast(val transactionId: String?) :
        UAFUpdateDocumentError()

    data class FieldValueTooLong(val message: String) : UAFUpdateDocumentError()

    object NetworkOffline : UAFUpdateDocumentError()

    data class Configuration(val message: String) : UAFUpdateDocumentError()
    data class FieldValueTooShort(val message: String) : UAFUpdateDocumentError()
    object DocumentNotFound : UAFUpdateDocumentError()
    object VaultDoesNotExist : UAFUpdateDocumentError()
    object VaultIsLocked : UAFUpdateDocumentError()
    /**
     * Both fields default to null, so UnknownError() with no arguments is valid.
     */
    data class UnknownError(val transactionId: String? = null, val message: String? = null) :
        UAFUpdateDocumentError()

    object NotFound : UAFUpdateDocumentError()
    object ValidationFailed : UAFUpdateDocumentError()

    /**
     * These objects carry no payload; only the case itself tells them apart.
     */
    object AddedEmailDoneSetPrimaryFailed : UAFUpdateDocumentError()

    object AddEmailFailedBeforeRemoveExisting : UAFUpdateDocumentError()

    object AddDocumentFiledBeforeRemoveExisting : UAFUpdateDocumentError()

    object AddedEmailSetPrimaryDoneFailedToRemoveExistingEmail : UAFUpdateDocumentError()

    object AddedEmailDoneFailedToRemoveExistingEmail : UAFUpdateDocumentError()
}
