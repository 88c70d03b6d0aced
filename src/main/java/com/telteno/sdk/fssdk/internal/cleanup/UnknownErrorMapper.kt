/*
 * Wraps a raw error message in the SDK's Unknown cleanup error, passing the text through unchanged
 * as its errorMessage.
 */
package com.telteno.sdk.fssdk.internal.cleanup

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError

internal object UnknownErrorMapper : (String) -> PersonalDataCleanupRecordError {
    override fun invoke(error: String): PersonalDataCleanupRecordError {
        return PersonalDataCleanupError.Unknown(errorMessage = error)
    }
}
