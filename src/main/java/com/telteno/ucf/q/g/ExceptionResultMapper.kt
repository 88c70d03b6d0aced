package com.telteno.ucf.q.g

import com.telteno.ucf.feature.error.ErrorMapper
import com.telteno.ucf.feature.target.model.result.UpdateFailure

/**
 * An [ErrorMapper] that wraps the thrown exception in an [UpdateFailure.Thrown].
 */
internal object ExceptionResultMapper : ErrorMapper<UpdateFailure> {
    /**
     * The identifier is ignored; every failure becomes Thrown with the original exception kept.
     */
    override suspend fun map(identifier: String?, throwable: Throwable): UpdateFailure = UpdateFailure.Thrown(throwable)
}
