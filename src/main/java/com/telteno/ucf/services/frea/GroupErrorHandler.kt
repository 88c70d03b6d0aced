/*
 * Logs a batch of errors and writes them as Result.Errors into the state Ref. Unlike the child and
 * member error handlers, it has no loading flag to clear.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlin.jvm.internal.Ref

/**
 * Logs the errors.
 */
internal class GroupErrorHandler(
    private val state: Ref.ObjectRef<Result<FreaGroupData, List<FreaError>>>,
) : (List<FreaError>) -> Unit {
    override fun invoke(p1: List<FreaError>) = onErrors(p1)
    private fun onErrors(errors: List<FreaError>) {
        Logger.error("FreaManager", "getGroupMinimal() - onError received: $errors")
        // This replaces any earlier state, even for an empty list.
        state.element = Result.Errors(errors)
    }
}
