/*
 * Handles a batch of errors by logging them, then writing Result.Errors into the state Ref and
 * false into the loading Ref, so holders of those same Refs see both values afterwards.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.result.Result
import kotlin.jvm.internal.Ref

/**
 * Logs the errors and sets the loading to false.
 */
internal class ChildDataErrorHandler(
    private val state: Ref.ObjectRef<Result<FreaManager.ChildData, List<FreaError>>>,
    private val loading: Ref.BooleanRef,
) : (List<FreaError>) -> Unit {
    override fun invoke(p1: List<FreaError>) = onErrors(p1)
    private fun onErrors(errors: List<FreaError>) {
        Logger.error("FreaManager", "getChildUserData() - onError received: $errors")
        // An empty list still replaces the state with Result.Errors.
        state.element = Result.Errors(errors)
        loading.element = false
    }
}
