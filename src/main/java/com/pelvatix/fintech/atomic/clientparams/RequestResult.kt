/*
 * Outcome of a request, either Success with any data or Failure with an AtomicError; being sealed,
 * a when over it can be exhaustive without an else.
 */
package com.pelvatix.fintech.atomic.clientparams

import com.pelvatix.fintech.atomic.errors.AtomicError

sealed class RequestResult{
    class Success(val data: Any): RequestResult()
    class Failure(val error: AtomicError): RequestResult()


    companion object{
        fun success(data: Any) = Success(data)
        fun failure(error: AtomicError) = Failure(error)
    }
}
