package com.telteno.ucf.domain.setup

import com.telteno.ucf.domain.sdk.ResetError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/**
 * Resets the SDK: releases this device at the backend, then clears the SDK's data. [invoke] hands
 * the SDK facade one [ResetState] for each result of [execute] (running states are left out).
 */
abstract class ResetUseCase {

    /** The reset's results: a Success with the backend's transaction id, or a Failure. */
    abstract fun execute(param: Unit): Flow<DeviceAdminEvents<String?, ResetError>>

    operator fun invoke(param: Unit): Flow<ResetState> = execute(param).transform { result ->
        when (result) {
            is DeviceAdminEvents.Success -> emit(ResetState.Completed(result.data ?: ""))
            is DeviceAdminEvents.Failure -> emit(ResetState.Failed(toFailure(result.error)))
            is DeviceAdminEvents.Error -> emit(ResetState.Failed(toFailure(result.error)))
            is DeviceAdminEvents.Loading -> Unit
        }
    }

    private fun toFailure(error: ResetError): ResetFailure = when (error) {
        ResetError.InProgress -> ResetFailure.AlreadyOngoing
        is ResetError.Connection -> ResetFailure.LicenseReleaseError(error.message, error.code?.toString() ?: "")
        is ResetError.Generic -> ResetFailure.UnknownError(error.message)
    }
}
