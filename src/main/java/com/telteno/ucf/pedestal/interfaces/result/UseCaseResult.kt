package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of a use case: a value (Success), a failure that the use case reported (Failure), a
 * run still going on (Loading) or an error outside it (Error).
 *
 * These four kinds are the only direct cases, so a when that names one case of each kind is
 * exhaustive. Other names of a kind are sealed steps between the kind and the one class built for
 * it: they match every case of that kind and build the same case.
 */
sealed class UseCaseResult<out T> {

    /** A value. */
    sealed class Success<out T> : UseCaseResult<T>() {
        abstract val data: T
        fun data(): T = data
        val value: T get() = data
        fun value(): T = data
        val payload: T get() = data
        fun payload(): T = data
        override fun equals(other: Any?): Boolean = other is Success<*> && other.data == data
        override fun hashCode(): Int = data?.hashCode() ?: 0
        override fun toString(): String = "Success[data=$data]"
        /** The one class built for this kind. */
        class Leaf<out T>(override val data: T) : Success<T>()
        companion object {
            operator fun <T> invoke(data: T): Success<T> = Success.Leaf(data)
        }
    }

    /** A failure that the call reported. */
    sealed class Failure<out E> : UseCaseResult<Nothing>() {
        abstract val error: E
        fun error(): E = error
        val reason: E get() = error
        fun reason(): E = error
        /** The error as an exception: the error itself when it is one. */
        val exception: Exception get() = error as? Exception ?: IllegalStateException(error.toString())
        fun exception(): Exception = exception
        val cause: Throwable get() = error as? Throwable ?: exception
        fun cause(): Throwable = cause
        val throwable: Throwable get() = cause
        /** Text of the error. */
        val message: String get() = (error as? Throwable)?.message ?: error.toString()
        fun message(): String = message
        override fun equals(other: Any?): Boolean = other is Failure<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Failure[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : Failure<E>()
        companion object {
            operator fun <E> invoke(error: E): Failure<E> = Failure.Leaf(error)
        }
    }

    /** The call is still running; the error, if any, is an earlier failure. */
    sealed class Loading<out E> : UseCaseResult<Nothing>() {
        abstract val error: E?
        fun error(): E? = error
        val progress: E? get() = error
        fun progress(): E? = error
        /** The error as an exception: the error itself when it is one. */
        val exception: Exception get() = error as? Exception ?: IllegalStateException(error.toString())
        fun exception(): Exception = exception
        val cause: Throwable get() = error as? Throwable ?: exception
        fun cause(): Throwable = cause
        val throwable: Throwable get() = cause
        /** Text of the error. */
        val message: String get() = (error as? Throwable)?.message ?: error.toString()
        fun message(): String = message
        override fun equals(other: Any?): Boolean = other is Loading<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Loading[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E?) : Loading<E>()
        companion object {
            /** A running request with no earlier failure; fits a result of any error type. */
            operator fun invoke(): Loading<Nothing> = Loading.Leaf(null)

            operator fun <E> invoke(error: E? = null): Loading<E> = Loading.Leaf(error)
        }
    }

    /** An error outside the call. */
    sealed class Error<out E> : UseCaseResult<Nothing>() {
        abstract val error: E
        fun error(): E = error
        val reason: E get() = error
        fun reason(): E = error
        /** The error as an exception: the error itself when it is one. */
        val exception: Exception get() = error as? Exception ?: IllegalStateException(error.toString())
        fun exception(): Exception = exception
        val cause: Throwable get() = error as? Throwable ?: exception
        fun cause(): Throwable = cause
        val throwable: Throwable get() = cause
        /** Text of the error. */
        val message: String get() = (error as? Throwable)?.message ?: error.toString()
        fun message(): String = message
        override fun equals(other: Any?): Boolean = other is Error<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Error[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : Error<E>()
        companion object {
            operator fun <E> invoke(error: E): Error<E> = Error.Leaf(error)
        }
    }
}
