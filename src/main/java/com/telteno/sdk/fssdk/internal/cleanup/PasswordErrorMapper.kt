/*
 * Turns a cleanup poll status into an SDK record error by delegating wholly to the toRecordError
 * extension, as a reusable function object.
 */
package com.telteno.sdk.fssdk.internal.cleanup

import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.internal.personaldatacleanup.toRecordError
import com.telteno.ucf.cleanup.error.PollStatus

internal object PasswordErrorMapper : (PollStatus) -> PersonalDataCleanupRecordError {
    override fun invoke(status: PollStatus): PersonalDataCleanupRecordError {
        return status.toRecordError()
    }
}
