package com.telteno.ucf.pedestal.interfaces.result

/**
 * Finished result of a pedestal call: a value or a failure that the call reported.
 *
 * These two kinds are the only direct cases, so a when that names both is exhaustive.
 */
sealed class TypedResult<out T, out E> {

    /** A value. */
    sealed class Success<out T> : TypedResult<T, Nothing>() {
        abstract val value: T
        fun value(): T = value
        val data: T get() = value
        fun data(): T = value
        val payload: T get() = value
        fun payload(): T = value
        override fun equals(other: Any?): Boolean = other is Success<*> && other.value == value
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "Success[value=$value]"
        /** The one class built for this kind. */
        class Leaf<out T>(override val value: T) : Success<T>()
        companion object {
            operator fun <T> invoke(value: T): Success<T> = Success.Leaf(value)
        }
    }

    /** A failure that the call reported. */
    sealed class Failure<out E> : TypedResult<Nothing, E>() {
        abstract val error: E
        fun error(): E = error
        val reason: E get() = error
        fun reason(): E = error
        val errors: E get() = error
        fun errors(): E = error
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
}
