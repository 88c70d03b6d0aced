/*
 * Maps the cleanup library's errors to the SDK's public errors in two layers. toCommonError covers
 * the errors any cleanup call can report. Each call-specific mapper first checks the one or two
 * errors only its call raises, then falls back to toCommonError, whose result it returns as its
 * own type. Every result keeps the library error's transactionId and message. In the common layer,
 * unauthorized and forbidden both become Unauthorized. Bad request, conflict and too-many-requests
 * become ErrorResponse with a fixed status of 400, 409 or 429. API and internal server errors keep
 * their own status, and any other error becomes Unknown.
 */
package com.telteno.sdk.fssdk.internal.personaldatacleanup

import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupInvalidInputFields
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.ucf.cleanup.error.CleanupError
import com.telteno.ucf.cleanup.error.GeneralError
import com.telteno.ucf.cleanup.error.HttpError
import com.telteno.ucf.cleanup.error.RecordError
import com.telteno.ucf.cleanup.error.ScanError
import com.telteno.ucf.cleanup.error.ServerError
import com.telteno.ucf.cleanup.error.UserError

/** The errors of the cleanup library that every cleanup call can report, as the SDK's common errors. */
internal fun CleanupError.toCommonError(): PersonalDataCleanupError = when (this) {
    is GeneralError.ApiError -> PersonalDataCleanupError.ErrorResponse(transactionId, message, status)
    is GeneralError.MissingRequiredParameter -> PersonalDataCleanupError.MissingRequiredParameter(transactionId, message)
    is HttpError.DeviceIsOffline -> PersonalDataCleanupError.NetworkOffline(transactionId, message)
    is HttpError.ApiUnauthorized, is HttpError.ApiForbiddenError ->
        PersonalDataCleanupError.Unauthorized(transactionId, message)
    is HttpError.ApiBadRequest -> PersonalDataCleanupError.ErrorResponse(transactionId, message, 400)
    is HttpError.ApiConflict -> PersonalDataCleanupError.ErrorResponse(transactionId, message, 409)
    is HttpError.ApiTooManyRequestError -> PersonalDataCleanupError.ErrorResponse(transactionId, message, 429)
    is ServerError.InternalServerError -> PersonalDataCleanupError.ErrorResponse(transactionId, message, status)
    else -> PersonalDataCleanupError.Unknown(transactionId, message)
}

/**
 * Only RecordError.ApiRecordNotFound gets a record-specific error (RecordNotFound); everything
 * else is a common error.
 */
internal fun CleanupError.toCleanupRecordError(): PersonalDataCleanupRecordError = when (this) {
    is RecordError.ApiRecordNotFound -> PersonalDataCleanupRecordError.RecordNotFound(transactionId, message)
    else -> toCommonError()
}

/**
 * Only ScanError.ScanStatusNotAvailable gets a status-specific error (FailedToFetchStatus);
 * everything else is a common error.
 */
internal fun CleanupError.toCleanupStatusError(): PersonalDataCleanupStatusError = when (this) {
    is ScanError.ScanStatusNotAvailable -> PersonalDataCleanupStatusError.FailedToFetchStatus(transactionId, message)
    else -> toCommonError()
}

/**
 * UserNotFound maps directly. For InvalidParameterValues, each server field name in details is
 * looked up in INPUT_FIELDS and names it lacks are dropped. So ["city", "nickname"] gives [City],
 * "email" gives EmailAddress, an empty list stays empty and null details stay null.
 */
internal fun CleanupError.toCleanupUserInfoError(): PersonalDataCleanupUserInfoError = when (this) {
    is UserError.UserNotFound -> PersonalDataCleanupUserInfoError.UserNotFound(transactionId, message)
    is UserError.InvalidParameterValues -> PersonalDataCleanupUserInfoError.FailedToUpdateUserInfo(
        transactionId,
        message,
        details?.mapNotNull { INPUT_FIELDS[it] },
    )
    else -> toCommonError()
}

// The field names the server reports for invalid user info, as in ApiError.toUserInfoError.
private val INPUT_FIELDS = mapOf(
    "firstName" to PersonalDataCleanupInvalidInputFields.FirstName,
    "middleName" to PersonalDataCleanupInvalidInputFields.MiddleName,
    "lastName" to PersonalDataCleanupInvalidInputFields.LastName,
    "streetAddress" to PersonalDataCleanupInvalidInputFields.StreetAddress,
    "city" to PersonalDataCleanupInvalidInputFields.City,
    "state" to PersonalDataCleanupInvalidInputFields.State,
    "phoneNumber" to PersonalDataCleanupInvalidInputFields.PhoneNumber,
    "email" to PersonalDataCleanupInvalidInputFields.EmailAddress,
    "zipCode" to PersonalDataCleanupInvalidInputFields.ZipCode,
    "dateOfBirth" to PersonalDataCleanupInvalidInputFields.DateOfBirth,
)
