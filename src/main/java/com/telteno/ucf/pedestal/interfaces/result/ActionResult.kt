package com.telteno.ucf.pedestal.interfaces.result

/**
 * Result of an operation: a value (Success), a failure that the operation reported (Failure), an
 * operation still running (Loading) or an error outside it (Error).
 *
 * These four kinds are the only direct cases, so a when that names one case of each kind is
 * exhaustive. Other names of a kind are sealed steps between the kind and the one class built for
 * it: they match every case of that kind and build the same case.
 */
sealed class ActionResult<out T, out E> : PerformActionResult {

    /** A value. */
    sealed class Success<out T> : ActionResult<T, Nothing>() {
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
    sealed class Failure<out E> : ActionResult<Nothing, E>() {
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
    sealed class Loading<out E> : ActionResult<Nothing, E>() {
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
        companion object {
            operator fun <E> invoke(error: E? = null): Loading<E> = InProgress.Leaf(error)
        }
    }

    /** Another name for [Loading]. */
    sealed class InProgress<out E> : Loading<E>() {
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E?) : InProgress<E>()
        companion object {
            operator fun <E> invoke(error: E? = null): InProgress<E> = InProgress.Leaf(error)
        }
    }

    /** An error outside the call. */
    sealed class Cancelled<out E> : ActionResult<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is Cancelled<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Cancelled[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : Cancelled<E>()
        companion object {
            operator fun <E> invoke(error: E): Cancelled<E> = Cancelled.Leaf(error)
        }
    }
}
