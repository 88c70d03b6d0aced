/*
 * Function object that wraps a plain message string as the SDK's Unknown cleanup error, typed as a
 * record error.
 */
package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError

internal object UnknownErrorMapper : (String) -> PersonalDataCleanupRecordError {
    override fun invoke(message: String): PersonalDataCleanupRecordError = PersonalDataCleanupError.Unknown(errorMessage = message)
}
