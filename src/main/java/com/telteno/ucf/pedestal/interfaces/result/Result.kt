package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of a pedestal call: a value ([Success]), a failure with its error ([Failure]), a call
 * still running ([Loading]) or an error outside the call ([Error]).
 *
 * These four are the only direct cases. [Pending] is another name for a running call,
 * [Errors] for a failure and [Cancelled] for an error: each is a sealed step between its case and
 * the class that is built for it, so it matches every value of that case and `Result.Pending()`
 * builds the same value as `Result.Loading()`.
 *
 * @param T type of the value
 * @param E type of the error
 */
sealed class Result<out T, out E> {

    /** A value. */
    class Success<out T, out E>(val value: T) : Result<T, E>() {
        val data: T get() = value
        fun value(): T = value
        fun data(): T = value

        override fun equals(other: Any?): Boolean = other is Success<*, *> && other.value == value
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "Success[value=$value]"
    }

    /** A failure that the call reported. */
    sealed class Failure<out T, out E> : Result<T, E>() {
        abstract val error: E
        fun error(): E = error
        val errors: E get() = error

        override fun equals(other: Any?): Boolean = other is Failure<*, *> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Failure[error=$error]"

        companion object {
            operator fun <T, E> invoke(error: E): Failure<T, E> = Errors.Leaf(error)
        }
    }

    sealed class Errors<out T, out E> : Failure<T, E>() {
        /** The one class that holds a failure. */
        class Leaf<out T, out E>(override val error: E) : Errors<T, E>()

        companion object {
            operator fun <T, E> invoke(error: E): Errors<T, E> = Leaf(error)
        }
    }

    /** The call is still running; [error] may carry an earlier failure. */
    sealed class Loading<out T, out E> : Result<T, E>() {
        abstract val error: E?
        fun error(): E? = error

        override fun equals(other: Any?): Boolean = other is Loading<*, *> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Loading[error=$error]"

        companion object {
            operator fun <T, E> invoke(error: E? = null): Loading<T, E> = Pending.Leaf(error)
        }
    }

    sealed class Pending<out T, out E> : Loading<T, E>() {
        /** The one class for a running call. */
        class Leaf<out T, out E>(override val error: E?) : Pending<T, E>()

        companion object {
            operator fun <T, E> invoke(error: E? = null): Pending<T, E> = Leaf(error)
        }
    }

    /** An error outside the call, such as a cancelled or failed request. */
    sealed class Error<out T, out E> : Result<T, E>() {
        abstract val reason: Any?
        fun reason(): Any? = reason

        /** The error as an exception: the reason itself when it is one. */
        val exception: Exception
            get() = reason as? Exception ?: IllegalStateException(reason?.toString())

        /** Text of the error. */
        val message: String? get() = (reason as? Throwable)?.message ?: reason?.toString()

        override fun equals(other: Any?): Boolean = other is Error<*, *> && other.reason == reason
        override fun hashCode(): Int = reason?.hashCode() ?: 0
        override fun toString(): String = "Error[reason=$reason]"

        companion object {
            operator fun <T, E> invoke(reason: Any?): Error<T, E> = Cancelled.Leaf(reason)
        }
    }

    sealed class Cancelled<out T, out E> : Error<T, E>() {
        /** The one class for an error outside the call. */
        class Leaf<out T, out E>(override val reason: Any?) : Cancelled<T, E>()

        companion object {
            operator fun <T, E> invoke(reason: Any? = null): Cancelled<T, E> = Leaf(reason)
        }
    }
}
