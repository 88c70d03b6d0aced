/*
 * Provides a shortcut that turns an unexpected throwable into an emitted local error on a
 * protection-state Resource flow.
 */
package com.telteno.ucf.instantmessageprotection.data.c

import com.telteno.ucf.instantmessageprotection.domain.model.ProtectionState
import com.telteno.ucf.instantmessageprotection.errors.Failure
import com.telteno.ucf.instantmessageprotection.errors.LocalFailure
import com.telteno.ucf.pedestal.interfaces.result.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * A throwable without a message still produces an error, carrying an empty text.
 */
internal suspend fun FlowCollector<Resource<ProtectionState>>.emitUnexpectedFailure(exception: Throwable) =
    emit(
        Resource.Error(
            LocalFailure.Unexpected(
                exception.message ?: ""
            )
        )
    )
