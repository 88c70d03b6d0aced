package com.telteno.ucf.pedestal.interfaces.state

/**
 * Result of a pedestal call: a value, a failure that the call reported, a call still running, or
 * an error outside the call.
 *
 * These four kinds are the only direct cases, so a when that names one case of each kind is
 * exhaustive. Other names of a kind are sealed steps between the kind and the one class built for
 * it: they match every case of that kind and build the same case.
 */
sealed class ActionState<out T, out E> {

    /** A value. */
    sealed class Success<out T> : ActionState<T, Nothing>() {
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
    sealed class Failed<out E> : ActionState<Nothing, E>() {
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
    sealed class Enabled<out E> : ActionState<Nothing, E>() {
        abstract val error: E?
        fun error(): E? = error
        val progress: E? get() = error
        fun progress(): E? = error
        /** The same value under the name the connection jobs read it by. */
        fun result(): E? = error
        /** The error as an exception: the error itself when it is one. */
        val exception: Exception get() = error as? Exception ?: IllegalStateException(error.toString())
        fun exception(): Exception = exception
        val cause: Throwable get() = error as? Throwable ?: exception
        fun cause(): Throwable = cause
        val throwable: Throwable get() = cause
        /** Text of the error. */
        val message: String get() = (error as? Throwable)?.message ?: error.toString()
        fun message(): String = message
        override fun equals(other: Any?): Boolean = other is Enabled<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Enabled[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E?) : Enabled<E>()
        companion object {
            operator fun <E> invoke(error: E? = null): Enabled<E> = Enabled.Leaf(error)
        }
    }

    /** An error outside the call. */
    sealed class Forward<out E> : ActionState<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is Forward<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        /** The same value under the name the connection jobs read it by. */
        fun target(): E = error
        override fun toString(): String = "Forward[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : Forward<E>()
        companion object {
            operator fun <E> invoke(error: E): Forward<E> = Forward.Leaf(error)
        }
    }
}
