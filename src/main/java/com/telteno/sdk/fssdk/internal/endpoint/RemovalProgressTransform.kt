/*
 * Turns one infection-removal event into an SdkResult, emits it and returns whether removal is
 * still loading, so a caller can keep collecting until the result is final. The file states are
 * translated per file, and the operation state picks the kind of result.
 */
package com.telteno.sdk.fssdk.internal.endpoint

import com.telteno.sdk.fssdk.RemovalProgress
import com.telteno.sdk.fssdk.RemoveInfectionErrors
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.e.a.d.DeleteOperationData as InterfaceFactory
import com.telteno.ucf.e.a.d.DeleteOperationData.FileState as InfectionState
import com.telteno.ucf.e.a.d.DeleteOperationData.OperationState
import com.telteno.ucf.logging.UcfLog
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the removal result mapped from [it] and returns true while the removal is still loading.
 */
internal suspend fun FlowCollector<SdkResult<RemovalProgress, RemoveInfectionErrors>>.emitRemovalProgress(
    it: DeviceAdminEvents.Event<*>
): Boolean {
    return if (it is DeviceAdminEvents.Event.DisableRequested) {
        // The value is cast to DeleteOperationData, so any other payload throws
        // ClassCastException. Keys are kept and only the per-file states are translated.
        val infectionStates = (it.value() as InterfaceFactory).fileState.mapValues {
            when (it.value) {
                InfectionState.ERROR -> RemovalProgress.RemovalState.UnknownError
                InfectionState.IN_PROGRESS -> RemovalProgress.RemovalState.InProgress
                InfectionState.PENDING -> RemovalProgress.RemovalState.Pending
                InfectionState.PERMISSION_ERROR -> RemovalProgress.RemovalState.PermissionError
                InfectionState.SUCCESS -> RemovalProgress.RemovalState.Success
            }
        }
        val progress = RemovalProgress(infectionStates)
        when ((it.value() as InterfaceFactory).operationState) {
            // IDLE and IN_PROGRESS both yield Loading with the partial progress attached, so the
            // caller keeps waiting.
            OperationState.IDLE -> SdkResult.Loading(
                RemoveInfectionErrors.Pending(removalProgress = progress)
            )
            OperationState.IN_PROGRESS -> SdkResult.Loading(
                RemoveInfectionErrors.Pending(removalProgress = progress)
            )
            // A permission error outranks an unknown error. For example, {a: PermissionError, b:
            // UnknownError} yields PermissionError, while {a: Success, b: UnknownError} yields
            // UnknownError.
            OperationState.COMPLETED -> if (progress.infectionStates.values.any { it == RemovalProgress.RemovalState.PermissionError }) {
                SdkResult.Error(RemoveInfectionErrors.PermissionError(removalProgress = progress))
            } else if (progress.infectionStates.values.any { it == RemovalProgress.RemovalState.UnknownError }) {
                SdkResult.Error(
                    RemoveInfectionErrors.UnknownError(
                        "Unknown Error in removal progress",
                        removalProgress = progress
                    )
                )
            } else {
                // Reached when no file failed, including when files are still Pending or
                // InProgress, or when the map is empty.
                SdkResult.Success(progress)
            }

            // This error carries no removal progress, even if file states were reported.
            OperationState.ERROR_NOT_INITIALIZED -> SdkResult.Error(
                RemoveInfectionErrors.NotActive("Feature was not initialized")
            )
        }.let {
            emit(it)
            // Only Loading returns true. Success and Error both end the caller's loop.
            it is SdkResult.Loading
        }
    } else {
        // Any other event kind becomes a terminal error with empty progress, and false stops the
        // caller.
        UcfLog.warn(
            "EndpointProtectionImpl",
            "Unimplemented result from infection removal"
        )
        emit(
            SdkResult.Error(
                RemoveInfectionErrors.UnknownError(
                    "Unimplemented result from infection removal",
                    removalProgress = RemovalProgress(emptyMap())
                )
            )
        )
        false
    }
}
