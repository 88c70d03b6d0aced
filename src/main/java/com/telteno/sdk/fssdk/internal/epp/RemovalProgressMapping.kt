/*
 * Converts the scan engine's removal progress to the public RemovalProgress, keeping each
 * infection's key and mapping only its state.
 */
package com.telteno.sdk.fssdk.internal.epp

import com.telteno.sdk.fssdk.RemovalProgress
import com.telteno.ucf.internal.scan.model.InternalRemovalProgress
import com.telteno.ucf.internal.scan.model.InternalRemovalState

/** The scan engine's state of each infection to remove, keyed by the same path. */
internal fun RemovalProgress.Companion.fromInternal(progress: InternalRemovalProgress): RemovalProgress =
    RemovalProgress(progress.infectionStates.mapValues { (_, state) ->
        when (state) {
            // The when is an expression with no else branch, so a new InternalRemovalState fails
            // compilation until it is mapped here.
            InternalRemovalState.IN_PROGRESS -> RemovalProgress.RemovalState.InProgress
            InternalRemovalState.SUCCESS -> RemovalProgress.RemovalState.Success
            InternalRemovalState.PERMISSION_ERROR -> RemovalProgress.RemovalState.PermissionError
            // A generic engine error becomes UnknownError.
            InternalRemovalState.ERROR -> RemovalProgress.RemovalState.UnknownError
            InternalRemovalState.PENDING -> RemovalProgress.RemovalState.Pending
        }
    })
