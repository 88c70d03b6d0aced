/*
 * Maps the data-cleanup error types to a code string and a reason string through two private
 * helpers typed Any, so one pair of helpers serves all three receiver types. The public extension
 * properties only delegate, so changing a helper's when branches changes the output for every
 * receiver type.
 */
package com.pelvatix.neon.utils

import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupRecordError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupStatusError
import com.pelvatix.uafids.dblr.error.UAFPersonalDataCleanupUserInfoError

/**
 * Code and reason of the data-cleanup (DBLR) errors, in the form AtomicError takes them: the
 * server code when the error carries one, otherwise the error's kind (e.g. "NetworkOffline"), and
 * its message, or the kind when it has none.
 */
private fun dblrErrorCode(error: Any): String = when (error) {
    is UAFPersonalDataCleanupError.ErrorResponse -> error.errorCode.toString()
    is UAFPersonalDataCleanupError.Unknown -> error.errorCode?.toString() ?: "Unknown"
    else -> error::class.java.simpleName
}

/**
 * The result falls back to the simple class name whenever the when yields null, either because a
 * branch's message is null or because no branch matches. A RecordNotFound with a null errorMessage
 * yields "RecordNotFound".
 */
private fun dblrErrorReason(error: Any): String = when (error) {
    is UAFPersonalDataCleanupError.NetworkOffline -> error.errorMessage
    is UAFPersonalDataCleanupError.Unknown -> error.errorMessage
    is UAFPersonalDataCleanupError.ErrorResponse -> error.errorMessage
    is UAFPersonalDataCleanupError.Unauthorized -> error.errorMessage
    is UAFPersonalDataCleanupError.MissingRequiredParameter -> error.errorMessage
    is UAFPersonalDataCleanupError.PollingError -> error.errorMessage
    is UAFPersonalDataCleanupStatusError.NotActive -> error.message
    is UAFPersonalDataCleanupStatusError.FailedToFetchStatus -> error.errorMessage
    is UAFPersonalDataCleanupUserInfoError.NotActive -> error.message
    is UAFPersonalDataCleanupUserInfoError.UserNotFound -> error.errorMessage
    is UAFPersonalDataCleanupUserInfoError.FailedToUpdateUserInfo -> error.errorMessage
    is UAFPersonalDataCleanupRecordError.NotActive -> error.message
    is UAFPersonalDataCleanupRecordError.RecordNotFound -> error.errorMessage
    else -> null
} ?: error::class.java.simpleName

/**
 * Each receiver type gets its code and reason from the same two helpers. A value that no branch
 * matches gets its simple class name for both.
 */
val UAFPersonalDataCleanupStatusError.errorCode: String get() = dblrErrorCode(this)
val UAFPersonalDataCleanupStatusError.errorReason: String get() = dblrErrorReason(this)
val UAFPersonalDataCleanupUserInfoError.errorCode: String get() = dblrErrorCode(this)
val UAFPersonalDataCleanupUserInfoError.errorReason: String get() = dblrErrorReason(this)
val UAFPersonalDataCleanupRecordError.errorCode: String get() = dblrErrorCode(this)
val UAFPersonalDataCleanupRecordError.errorReason: String get() = dblrErrorReason(this)
