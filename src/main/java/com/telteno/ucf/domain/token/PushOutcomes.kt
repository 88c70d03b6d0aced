package com.telteno.ucf.domain.token

import com.telteno.ucf.pedestal.interfaces.model.Outcome
import com.telteno.ucf.pedestal.interfaces.result.Result

/** The push service's outcome as the use cases' result. */
internal fun <T, E> Outcome<T, E>.toResult(): Result<T, E> = when (this) {
    is Outcome.Success -> Result.Success(value)
    is Outcome.Failure -> Result.Failure(error)
    is Outcome.Loading -> Result.Pending(error)
    is Outcome.Error -> Result.Cancelled(error)
}
