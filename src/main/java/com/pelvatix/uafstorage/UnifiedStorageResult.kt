/*
 * Holds either a Success with data or a Failure with a UnifiedInfraError. The factories return the
 * concrete subtype, and isSuccessful tells the two apart by a type check.
 */
package com.pelvatix.uafstorage

import com.pelvatix.uafinfra.error.UnifiedInfraError

sealed class UnifiedStorageResult<T> {
    class Success<T>(val data: T) : UnifiedStorageResult<T>()
    class Failure<T>(val error: UnifiedInfraError) : UnifiedStorageResult<T>()

    companion object {
        fun <T> success(data: T): Success<T> {
            return Success(data)
        }

        fun <T> failure(error: UnifiedInfraError): Failure<T> {
            return Failure(error = error)
        }
    }

    fun isSuccessful(): Boolean {
        return this is Success
    }
}
