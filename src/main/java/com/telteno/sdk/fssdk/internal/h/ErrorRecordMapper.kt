/*
 * Function object that converts a cleanup-layer error into an SDK record error by delegating to
 * toRecordError.
 */
package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.ucf.cleanup.error.CleanupError

internal object ErrorRecordMapper : (CleanupError) -> PersonalDataCleanupRecordError {
    override fun invoke(state: CleanupError): PersonalDataCleanupRecordError = state.toRecordError()
}
