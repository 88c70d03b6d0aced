package com.pelvatix.uafids.sdk

/**
 * T is the success payload and E the error; Success and Failure fill the other slot with Nothing
 * so either fits any result type.
 */
sealed class UnifiedIdentitySecureResult<out T : Any?, out E : Any?> {

    class Success<out T>(val data: T) : UnifiedIdentitySecureResult<T, Nothing>() {
        override fun toString(): String = "$data"
    }

    class Failure<out E>(val error: E) : UnifiedIdentitySecureResult<Nothing, E>() {
        override fun toString(): String = "$error"
    }

    object Loading : UnifiedIdentitySecureResult<Nothing, Nothing>()

    val isSuccessful: Boolean get() = this is Success

    val isFailure: Boolean get() = this is Failure

    companion object {
        fun <T> success(data: T) =
            Success(data)

        fun <E> failure(error: E) =
            Failure(error)

        fun loading() = Loading
    }

    /**
     * Loading has no data, so it falls back to the default object string.
     */
    override fun toString(): String {
        return when(this) {
            is Success<*> -> "$data"
            is Failure<*> -> "$error"
            else -> super.toString()
        }
    }

}
