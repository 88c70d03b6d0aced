/*
 * Reports a cancelled job by logging it and setting the group StateFlow to Result.Cancelled. It
 * uses the exception message, or "Canceled" when that is null.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

internal class GroupCancelHandler(
    private val flow: MutableStateFlow<Result<FreaGroupData, FreaError>>
) : (CancellationException) -> Unit {

    override fun invoke(p1: CancellationException) = onCancelled(p1)

    private fun onCancelled(error: CancellationException) {
        Logger.debug("FreaManager", "getGroupAsync() - Job was cancelled.")
        val result: Result<FreaGroupData, FreaError> = Result.Cancelled(
            error.message ?: "Canceled"
        )
        // Because this is a StateFlow, collectors see only the newest value, and a value equal to
        // the current one is not emitted again.
        flow.value = result
    }
}
