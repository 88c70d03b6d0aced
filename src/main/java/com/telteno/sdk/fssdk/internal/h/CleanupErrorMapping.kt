/*
 * Gives cleanup errors a toRecordError name that delegates to toCleanupRecordError of the personal
 * data cleanup package.
 */
package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.internal.personaldatacleanup.toCleanupRecordError
import com.telteno.ucf.cleanup.error.CleanupError

internal fun CleanupError.toRecordError(): PersonalDataCleanupRecordError = toCleanupRecordError()
