package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.sdk.fssdk.internal.personaldatacleanup.toCleanupStatusError
import com.telteno.sdk.fssdk.internal.personaldatacleanup.toCleanupUserInfoError
import com.telteno.ucf.cleanup.error.CleanupError

internal fun CleanupError.toStatusError(): PersonalDataCleanupStatusError = toCleanupStatusError()

/** Errors of the calls that end with the feature disabled (delete user info) */
internal fun CleanupError.toDisableUserInfoError(): PersonalDataCleanupUserInfoError = toCleanupUserInfoError()
