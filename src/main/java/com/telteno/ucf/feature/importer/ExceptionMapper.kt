/*
 * Wraps every throwable in an unexpected import failure and ignores the exception name it is
 * given.
 */
package com.telteno.ucf.feature.importer

import com.telteno.ucf.feature.domain.importing.error.ImportFailure
import com.telteno.ucf.feature.failure.ThrowableMapper

internal object ExceptionMapper : ThrowableMapper {
    override suspend fun map(exceptionName: String?, throwable: Throwable): ImportFailure.Unexpected {
        return ImportFailure.Unexpected(throwable)
    }
}
