/*
 * Converts cleanup-service results into the SDK's public types. API errors become the status,
 * user-info and record error types, response models become public status, record and user-info
 * objects, thrown exceptions become unknown errors, and feature statuses become feature states.
 * Each function is a stateless extension that shares no state with the others, so they can be
 * called in any order. The three ApiError mappers follow one pattern: Disabled and Inactive
 * collapse into the target type's NotActive. Offline, HTTP, missing-parameter and server-response
 * errors go to shared PersonalDataCleanupError variants, and whatever is not matched falls into
 * Unknown.
 */
package com.telteno.sdk.fssdk.internal.personaldatacleanup

import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.PersonalDataCleanupDataMatches
import com.telteno.sdk.fssdk.PersonalDataCleanupError
import com.telteno.sdk.fssdk.PersonalDataCleanupInvalidInputFields
import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordId
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserAddress
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfo
import com.telteno.sdk.fssdk.PersonalDataCleanupUserName
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.cleanup.error.Errors
import com.telteno.ucf.cleanup.error.ErrorKinds
import com.telteno.ucf.cleanup.error.InvalidFields
import com.telteno.ucf.cleanup.error.PollingInfo
import com.telteno.ucf.cleanup.error.ServerError
import com.telteno.ucf.cleanup.error.RequestError.HttpError
import com.telteno.ucf.cleanup.error.RequestError.MissingParameter
import com.telteno.ucf.cleanup.model.RecordResponse
import com.telteno.ucf.cleanup.model.RecordState
import com.telteno.ucf.cleanup.model.StatusResponse
import com.telteno.ucf.cleanup.model.UserInfo
import com.telteno.ucf.interfaces.FeatureStatus

/**
 * Branches are tested top to bottom and the first match wins. A null message becomes an empty
 * string only for NotActive; the other variants receive it as is. For HttpError the error's code
 * travels as transactionId and the HTTP statusCode as errorCode, while the else branch passes no
 * errorCode at all.
 */
internal fun ApiError.toStatusError(): PersonalDataCleanupStatusError {
    return when (this) {
        is ErrorKinds.Disabled,
        is ErrorKinds.Inactive -> PersonalDataCleanupStatusError.NotActive(message ?: "")
        is ErrorKinds.Offline -> PersonalDataCleanupError.NetworkOffline(code, message)
        is HttpError -> PersonalDataCleanupError.Unknown(transactionId = code, errorMessage = message, errorCode = statusCode)
        is PollingInfo.Polling -> {
            // Polling errors are split on the message text, which is matched case-sensitively:
            // "polling timed out" yields PollingError, while "Polling timed out", any other text,
            // or a null message yields FailedToFetchStatus.
            if (message?.contains("polling") == true) {
                PersonalDataCleanupError.PollingError(errorMessage = message)
            } else {
                PersonalDataCleanupStatusError.FailedToFetchStatus(code, message)
            }
        }
        is ServerError.Response -> PersonalDataCleanupError.ErrorResponse(code, message, statusCode)
        is MissingParameter -> PersonalDataCleanupError.MissingRequiredParameter(code, message)
        else -> PersonalDataCleanupError.Unknown(code, message)
    }
}

/**
 * Copies the six status fields one for one, with no defaulting or conversion.
 */
internal fun StatusResponse.toStatus() = PersonalDataCleanupStatus(
    lastScanStartedDate = this.lastScanStartedDate,
    scanInProgress = this.scanInProgress,
    removalInProgress = this.removalInProgress,
    removed = this.removed,
    found = this.found,
    totalCount = this.totalCount,
)

/**
 * Same shape as toStatusError, plus two user-info cases: InvalidFields.Invalid becomes
 * FailedToUpdateUserInfo with the rejected fields, and InvalidFields.NotFound becomes
 * UserNotFound. There is no polling branch here, so a polling error lands in Unknown.
 */
internal fun ApiError.toUserInfoError(): PersonalDataCleanupUserInfoError {
    return when (this) {
        is ErrorKinds.Disabled,
        is ErrorKinds.Inactive -> PersonalDataCleanupUserInfoError.NotActive(message ?: "")
        is ErrorKinds.Offline -> PersonalDataCleanupError.NetworkOffline(code, message)
        is HttpError -> PersonalDataCleanupError.Unknown(transactionId = code, errorMessage = message, errorCode = statusCode)
        is InvalidFields.Invalid -> PersonalDataCleanupUserInfoError.FailedToUpdateUserInfo(
            code,
            message, fields?.map {
                // Server field names are matched exactly, so "email" maps to EmailAddress while
                // "emailAddress" or any unlisted name maps to FirstName. A null fields list stays
                // null rather than becoming empty, and duplicates are kept, e.g. ["city", "city"]
                // gives [City, City].
                when (it) {
                    "firstName" -> PersonalDataCleanupInvalidInputFields.FirstName
                    "middleName" -> PersonalDataCleanupInvalidInputFields.MiddleName
                    "lastName" -> PersonalDataCleanupInvalidInputFields.LastName
                    "streetAddress" -> PersonalDataCleanupInvalidInputFields.StreetAddress
                    "city" -> PersonalDataCleanupInvalidInputFields.City
                    "state" -> PersonalDataCleanupInvalidInputFields.State
                    "phoneNumber" -> PersonalDataCleanupInvalidInputFields.PhoneNumber
                    "email" -> PersonalDataCleanupInvalidInputFields.EmailAddress
                    "zipCode" -> PersonalDataCleanupInvalidInputFields.ZipCode
                    "dateOfBirth" -> PersonalDataCleanupInvalidInputFields.DateOfBirth
                    else -> PersonalDataCleanupInvalidInputFields.FirstName
                }
            })
        is InvalidFields.NotFound -> PersonalDataCleanupUserInfoError.UserNotFound(code, message)
        is MissingParameter -> PersonalDataCleanupError.MissingRequiredParameter(code, message)
        is ServerError.Response -> PersonalDataCleanupError.ErrorResponse(code, message, statusCode)
        else -> PersonalDataCleanupError.Unknown(code, message)
    }
}

/**
 * Only Errors.NotFound is specific to records and becomes RecordNotFound; polling and
 * invalid-field errors have no branch here and end in Unknown without a status code.
 */
internal fun ApiError.toRecordError(): PersonalDataCleanupRecordError {
    return when (this) {
        is ErrorKinds.Disabled,
        is ErrorKinds.Inactive -> PersonalDataCleanupRecordError.NotActive(message ?: "")
        is ErrorKinds.Offline -> PersonalDataCleanupError.NetworkOffline(code, message)
        is HttpError -> PersonalDataCleanupError.Unknown(
            transactionId = code,
            errorMessage = message,
            errorCode = statusCode
        )
        is Errors.NotFound -> PersonalDataCleanupRecordError.RecordNotFound(code, message)
        is MissingParameter -> PersonalDataCleanupError.MissingRequiredParameter(code, message)
        is ServerError.Response -> PersonalDataCleanupError.ErrorResponse(code, message, statusCode)
        else -> PersonalDataCleanupError.Unknown(code, message)
    }
}

/**
 * The raw id is wrapped in PersonalDataCleanupRecordId. The
 * state `when` has no else branch, so a new RecordState kind must be mapped here before this
 * compiles.
 */
internal fun RecordResponse.toRecord() = PersonalDataCleanupRecord(
    id = PersonalDataCleanupRecordId(this.id),
    foundOn = this.foundOn,
    removedOn = this.removedOn,
    dataMatches = PersonalDataCleanupDataMatches(
        firstName = data.firstName,
        middleName = data.middleName,
        lastName = data.lastName,
        dateOfBirth = data.dateOfBirth,
        phoneNumber = data.phoneNumber,
        streetAddress = data.streetAddress,
        city = data.city,
        state = data.state,
        zipCode = data.zipCode
    ),
    status = when (this.state) {
        is RecordState.Removed -> PersonalDataCleanupRecordStatus.Removed
        is RecordState.InProgress -> PersonalDataCleanupRecordStatus.InProgress
    },
    brokerUrl = this.brokerUrl,
)

/** The stored user info field by field, the reverse of what setUserInfo sends. */
internal fun UserInfo.toPersonalDataCleanupUserInfo() = PersonalDataCleanupUserInfo(
    dateOfBirth = this.dateOfBirth,
    name = PersonalDataCleanupUserName(
        firstName = this.name.firstName,
        middleName = this.name.middleName,
        lastName = this.name.lastName,
    ),
    address = PersonalDataCleanupUserAddress(
        streetAddress = this.address.streetAddress,
        city = this.address.city,
        state = this.address.state,
        zipCode = this.address.zipCode,
    ),
    emailAddress = this.emailAddress,
    phoneNumber = this.phoneNumber,
)

// Exceptions thrown by a repository call carry no server code; they are reported as unknown errors.
internal fun Throwable.toStatusError(): PersonalDataCleanupStatusError =
    PersonalDataCleanupError.Unknown(transactionId = null, errorMessage = message)

/**
 * Same as the Throwable toStatusError above, typed for user-info results; a null exception message
 * stays a null errorMessage.
 */
internal fun Throwable.toUserInfoError(): PersonalDataCleanupUserInfoError =
    PersonalDataCleanupError.Unknown(transactionId = null, errorMessage = message)

/**
 * Same again for record results; a Throwable never supplies a transaction id, so it is always
 * null.
 */
internal fun Throwable.toRecordError(): PersonalDataCleanupRecordError =
    PersonalDataCleanupError.Unknown(transactionId = null, errorMessage = message)

// Only ENABLED and ACTIVE let the cleanup calls through, as for the other features.
internal fun FeatureStatus.toFeatureState(): Feat.State<Feat.InitializationError> = when (this) {
    // The when has no else, so it must cover every FeatureStatus constant and a new constant has
    // to be mapped here before this compiles. AVAILABLE and NOT_AVAILABLE both become NotLicensed,
    // so the resulting state cannot tell them apart.
    FeatureStatus.AVAILABLE -> Feat.State.NotLicensed
    FeatureStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
    // PROVISIONED is the one status that maps to NotInitialized; ENABLED and ACTIVE map to
    // Initialized and Active respectively.
    FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
    FeatureStatus.ENABLED -> Feat.State.Initialized
    FeatureStatus.ACTIVE -> Feat.State.Active
}
