/*
 * Adapts PersonalDataCleanupRepository to the SDK's status, user info and record interfaces. Each
 * call goes to the repository, which answers with DeviceAdminEvents that carry a CleanupError.
 * toResult maps a success through a lambda into the SDK model and a failure through toApiError,
 * and any other event becomes an HttpError with status 0. Deleting user info never reaches the
 * repository, and a single record is found by loading all records and searching them.
 */
package com.telteno.ucf.cleanup.data.repository

import com.telteno.ucf.cleanup.domain.PersonalData
import com.telteno.ucf.cleanup.domain.ScanRecord
import com.telteno.ucf.cleanup.domain.ScanStatus
import com.telteno.ucf.cleanup.error.ApiError
import com.telteno.ucf.cleanup.error.CleanupError
import com.telteno.ucf.cleanup.error.Errors
import com.telteno.ucf.cleanup.error.ErrorKinds
import com.telteno.ucf.cleanup.error.GeneralError
import com.telteno.ucf.cleanup.error.HttpError
import com.telteno.ucf.cleanup.error.InvalidFields
import com.telteno.ucf.cleanup.error.RecordError
import com.telteno.ucf.cleanup.error.RequestError
import com.telteno.ucf.cleanup.error.ServerError
import com.telteno.ucf.cleanup.error.UserError
import com.telteno.ucf.cleanup.model.Address
import com.telteno.ucf.cleanup.model.Name
import com.telteno.ucf.cleanup.model.RecordMatches
import com.telteno.ucf.cleanup.model.RecordResponse
import com.telteno.ucf.cleanup.model.RecordState
import com.telteno.ucf.cleanup.model.StatusResponse
import com.telteno.ucf.cleanup.model.UserInfo
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import java.time.LocalDate

/**
 * The cleanup calls of the SDK (status, user info, records) over the personal-data cleanup
 * service ([repository]): its answers in the SDK's models, its errors as [ApiError]s.
 */
internal class CleanupServiceRepository(private val repository: PersonalDataCleanupRepository) :
    StatusRepository, UserInfoReader, UserInfoWriter, UserInfoRemover, RecordRepository {

    /**
     * found fills two consecutive StatusResponse parameters. The in-progress flag is true only for
     * IN_PROGRESS, so NOT_STARTED, COMPLETED and FAILED all read as not running.
     */
    override suspend fun getStatus(): RequestResult<StatusResponse, ApiError> =
        repository.getScanStatus().toResult { status ->
            StatusResponse(
                status.lastScanAt, status.state == ScanStatus.State.IN_PROGRESS, status.removalPending,
                status.removed, status.found, status.found,
            )
        }

    /**
     * A missing date of birth becomes LocalDate.MIN. LocalDate.parse throws DateTimeParseException
     * on text that is not ISO year-month-day, and that exception is not caught here. Missing
     * address parts become empty strings.
     */
    override suspend fun getUserInfo(): RequestResult<UserInfo, ApiError> =
        repository.getPersonalData().toResult { data ->
            UserInfo(
                data.dateOfBirth?.let { LocalDate.parse(it) } ?: LocalDate.MIN,
                Name(data.firstName, data.middleName, data.lastName),
                Address(data.streetAddress.orEmpty(), data.city.orEmpty(), data.state.orEmpty(), data.zipCode.orEmpty()),
                "",
                data.phoneNumber,
            )
        }

    /**
     * The date of birth is sent as LocalDate.toString, the ISO form that getUserInfo parses back.
     * The result carries no data, so the success lambda is empty.
     */
    override suspend fun setUserInfo(userInfo: UserInfo): RequestResult<Unit, ApiError> =
        repository.updatePersonalData(
            PersonalData(
                userInfo.name.firstName, userInfo.name.middleName, userInfo.name.lastName,
                userInfo.dateOfBirth.toString(), userInfo.address.streetAddress, userInfo.address.city,
                userInfo.address.state, userInfo.address.zipCode, userInfo.phoneNumber,
            )
        ).toResult { }

    /** The service keeps the user's data until the subscription ends; it has no call to delete it. */
    override suspend fun deleteUserInfo(): RequestResult<Unit, ApiError> =
        RequestResult.Failure(RequestError.HttpError("", "Deleting the personal data is not offered by the service", 405))

    /**
     * Passes null for the scan id and maps every record to a RecordResponse.
     */
    override suspend fun getRecords(): RequestResult<List<RecordResponse>, ApiError> =
        repository.getScanRecords(null).toResult { records -> records.map { it.toResponse() } }

    /**
     * Loads all records and returns the first one with the given id, so each lookup costs a full
     * fetch. No match gives Errors.NotFound, a failure passes its error on, and any other result
     * becomes HttpError with status 0 and the result's text as message.
     */
    override suspend fun getRecord(id: String): RequestResult<RecordResponse, ApiError> =
        when (val records = getRecords()) {
            is RequestResult.Success -> records.value.firstOrNull { it.id == id }
                ?.let { RequestResult.Success(it) }
                ?: RequestResult.Failure(Errors.NotFound("", "Record $id not found"))
            is RequestResult.Failure -> RequestResult.Failure(records.error)
            else -> RequestResult.Failure(RequestError.HttpError("", records.toString(), 0))
        }

    /**
     * All match flags are false because ScanRecord carries none. The state is Removed only when
     * removedOn is set, and InProgress otherwise, whatever the status text says. The broker URL
     * falls back to the broker name.
     */
    private fun ScanRecord.toResponse() = RecordResponse(
        id, foundOn, removedOn,
        RecordMatches(false, false, false, false, false, false, false, false, false),
        if (removedOn != null) RecordState.Removed else RecordState.InProgress,
        brokerUrl ?: brokerName,
    )

    /**
     * Success is mapped through the given lambda and Failure through toApiError. Any other event
     * becomes HttpError with an empty transaction id, status 0 and the event's text as message.
     */
    private fun <T, R> DeviceAdminEvents<T, CleanupError>.toResult(map: (T) -> R): RequestResult<R, ApiError> =
        when (this) {
            is DeviceAdminEvents.Success -> RequestResult.Success(map(data))
            is DeviceAdminEvents.Failure -> RequestResult.Failure(error.toApiError())
            else -> RequestResult.Failure(RequestError.HttpError("", toString(), 0))
        }

    /**
     * The first matching branch wins. Each branch keeps the transaction id and message. Only
     * GeneralError.ApiError and ServerError.InternalServerError pass on their HTTP status, and
     * every unmatched CleanupError gets status 0.
     */
    private fun CleanupError.toApiError(): ApiError = when (this) {
        is HttpError.DeviceIsOffline -> ErrorKinds.Offline(transactionId, message)
        is HttpError.ApiForbiddenError -> ErrorKinds.Inactive(transactionId, message)
        is UserError.InvalidParameterValues -> InvalidFields.Invalid(transactionId, message)
        is UserError.UserNotFound -> InvalidFields.NotFound(transactionId, message)
        is RecordError.ApiRecordNotFound -> Errors.NotFound(transactionId, message)
        is GeneralError.MissingRequiredParameter -> RequestError.MissingParameter(transactionId, message)
        is GeneralError.ApiError -> RequestError.HttpError(transactionId, message, status)
        is ServerError.InternalServerError -> RequestError.HttpError(transactionId, message, status)
        else -> RequestError.HttpError(transactionId, message, 0)
    }
}
