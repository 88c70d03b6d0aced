package com.telteno.ucf.pedestal.interfaces.deviceadminevents

/**
 * Result of a pedestal call: a value, a failure that the call reported, a call still running, or
 * an error outside the call.
 *
 * These four kinds are the only direct cases, so a when that names one case of each kind is
 * exhaustive. Other names of a kind are sealed steps between the kind and the one class built for
 * it: they match every case of that kind and build the same case.
 */
sealed class OperationState<out T, out E> {

    /** A value. */
    sealed class Completed<out T> : OperationState<T, Nothing>() {
        abstract val value: T
        fun value(): T = value
        fun result(): T = value
        val data: T get() = value
        fun data(): T = value
        val payload: T get() = value
        fun payload(): T = value
        override fun equals(other: Any?): Boolean = other is Completed<*> && other.value == value
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "Completed[value=$value]"
        /** The one class built for this kind. */
        class Leaf<out T>(override val value: T) : Completed<T>()
        companion object {
            operator fun <T> invoke(value: T): Completed<T> = Completed.Leaf(value)
        }
    }

    /** A failure that the call reported. */
    sealed class Failed<out E> : OperationState<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is Failed<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Failed[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : Failed<E>()
        companion object {
            operator fun <E> invoke(error: E): Failed<E> = Failed.Leaf(error)
        }
    }

    /** The call is still running; the error, if any, is an earlier failure. */
    sealed class InProgress<out E> : OperationState<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is InProgress<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "InProgress[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E?) : InProgress<E>()
        companion object {
            operator fun <E> invoke(error: E? = null): InProgress<E> = InProgress.Leaf(error)
        }
    }

    /** An error outside the call. */
    sealed class Canceled<out E> : OperationState<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is Canceled<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Canceled[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : Canceled<E>()
        companion object {
            operator fun <E> invoke(error: E): Canceled<E> = Canceled.Leaf(error)
        }
    }
}
