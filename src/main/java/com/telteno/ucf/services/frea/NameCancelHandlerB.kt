/*
 * Does the same as NameCancelHandlerA: it sets the name StateFlow to Result.Cancelled with the
 * exception message, or "Canceled" when that is null, without logging.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

internal class NameCancelHandlerB(
    private val flow: MutableStateFlow<Result<String, FreaError>>
) : (CancellationException) -> Unit {
    override fun invoke(p1: CancellationException) = onCancel(p1)
    private fun onCancel(error: CancellationException) {
        flow.value = Result.Cancelled(error.message ?: "Canceled")
    }
}
