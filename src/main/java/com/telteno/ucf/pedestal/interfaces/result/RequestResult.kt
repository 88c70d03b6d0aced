package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of a pedestal call: a value, a failure that the call reported, a call still running, or
 * an error outside the call.
 *
 * These four kinds are the only direct cases, so a when that names one case of each kind is
 * exhaustive. Other names of a kind are sealed steps between the kind and the one class built for
 * it: they match every case of that kind and build the same case.
 */
sealed class RequestResult<out T, out E> {

    /** A value. */
    sealed class Success<out T> : RequestResult<T, Nothing>() {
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
    sealed class Failure<out E> : RequestResult<Nothing, E>() {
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

    /** The call is still running; the error, if any, is an earlier failure. */
    sealed class Loading<out E> : RequestResult<Nothing, E>() {
        abstract val error: E?
        fun error(): E? = error
        val progress: E? get() = error
        fun progress(): E? = error
        /** Why the call has not finished (for a skipped call). */
        open val reason: Any? get() = error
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
        companion object {
            operator fun <E> invoke(error: E? = null): Loading<E> = Skipped.Leaf(error)
        }
    }

    /** Another name for [Loading]. */
    sealed class Progress<out E> : Loading<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): Progress<E> = Skipped.Leaf(error)
        }
    }

    /** Another name for [Loading]. */
    sealed class Skipped<out E> : Progress<E>() {
        /** The one class built for this kind; [skipReason] says why a call was skipped. */
        class Leaf<out E>(override val error: E?, private val skipReason: Any? = null) : Skipped<E>() {
            override val reason: Any? get() = skipReason ?: error
        }
        companion object {
            /** A call skipped for [reason]; it carries no error. */
            operator fun invoke(reason: Any? = null): Skipped<Nothing> = Skipped.Leaf(null, reason)
        }
    }

    /** An error outside the call. */
    sealed class Error<out E> : RequestResult<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is Error<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Error[error=$error]"
        companion object {
            operator fun <E> invoke(error: E): Error<E> = Cancelled.Leaf(error)
        }
    }

    /** Another name for [Error]. */
    sealed class Canceled<out E> : Error<E>() {
        companion object {
            operator fun <E> invoke(error: E): Canceled<E> = Cancelled.Leaf(error)
        }
    }

    /** Another name for [Error]. */
    sealed class Cancelled<out E> : Canceled<E>() {
        /** The one class built for this kind; a cancellation may come without an error. */
        class Leaf<out E>(private val cause0: E?) : Cancelled<E>() {
            @Suppress("UNCHECKED_CAST")
            override val error: E get() = cause0 as E
        }
        companion object {
            operator fun <E : Any> invoke(error: E?): Cancelled<E> = Cancelled.Leaf(error)
        }
    }
}
