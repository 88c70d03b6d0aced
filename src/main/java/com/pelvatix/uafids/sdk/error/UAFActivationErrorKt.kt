/*
 * Converts each activation error from the imported ActivationErrors type into the matching
 * UAFActivationError case, copying transaction ids, messages, HTTP codes and the cancel reason
 * field by field. The JvmName annotation sets the class name Java callers use for this extension.
 */
@file:JvmName("UAFActivationErrorKt")

package com.pelvatix.uafids.sdk.error

import com.telteno.sdk.fssdk.ActivationErrors

/**
 * With no else branch, this when compiles only while it covers every ActivationErrors case, so any
 * added case needs a branch here.
 */
fun ActivationErrors.getUnifiedIdentitySecureError(): UAFActivationError =
    when (this) {
        is ActivationErrors.ActivationSubscriptionExpired -> UAFActivationError.ActivationSubscriptionExpired(transactionId)
        is ActivationErrors.ActivationSubscriptionNoFreeLicenses -> UAFActivationError.ActivationSubscriptionNoFreeLicenses(transactionId)
        is ActivationErrors.ActivationSubscriptionNotFound -> UAFActivationError.ActivationSubscriptionNotFound(transactionId)
        is ActivationErrors.ActivationSubscriptionSuspended -> UAFActivationError.ActivationSubscriptionSuspended(transactionId)
        is ActivationErrors.AlreadyActivated -> UAFActivationError.AlreadyActivated
        is ActivationErrors.Canceled -> UAFActivationError.Canceled(reason)
        is ActivationErrors.Configuration -> UAFActivationError.Configuration(message)
        is ActivationErrors.ErrorResponse -> UAFActivationError.ErrorResponse(httpCode, transactionId, message)
        is ActivationErrors.InvalidActivationId -> UAFActivationError.InvalidActivationId(message)
        // Matched by equality rather than is, so this branch expects NetworkOffline to be a single
        // object.
        ActivationErrors.NetworkOffline -> UAFActivationError.NetworkOffline
        is ActivationErrors.ProfileAssignmentFailure -> UAFActivationError.ProfileAssignmentFailure(transactionId)
    }
