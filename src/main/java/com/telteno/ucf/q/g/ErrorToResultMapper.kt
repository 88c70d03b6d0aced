/*
 * Ignores the code and wraps every throwable in ServiceInfoError.Failure, so all errors map to one
 * failure type.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.core.mapper.ErrorMapper
import com.telteno.ucf.core.model.data.error.ServiceInfoError

internal object ErrorToResultMapper : ErrorMapper {
    override suspend fun map(code: String?, error: Throwable): Any? {
        return ServiceInfoError.Failure(error)
    }
}
