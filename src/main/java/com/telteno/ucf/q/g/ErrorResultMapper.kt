package com.telteno.ucf.q.g

import com.telteno.ucf.feature.error.ErrorMapper
import com.telteno.ucf.feature.target.model.result.QueryFailure

/**
 * An [ErrorMapper] that wraps the thrown exception in a [QueryFailure.Thrown].
 */
internal object ErrorResultMapper : ErrorMapper<QueryFailure> {

    /**
     * The identifier is ignored; every failure becomes Thrown with the original exception kept.
     */
    override suspend fun map(identifier: String?, throwable: Throwable): QueryFailure {
        return QueryFailure.Thrown(throwable)
    }
}
