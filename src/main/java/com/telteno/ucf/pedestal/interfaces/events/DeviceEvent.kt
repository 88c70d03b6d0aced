package com.telteno.ucf.pedestal.interfaces.events

/**
 * Result of a device request: an item (ItemEvent), a failure with its data (DataEvent), a request still
 * running (LoadingEvent), or an error outside the request (ErrorEvent).
 *
 * These four kinds are the only direct cases, so a when that names one case of each kind is
 * exhaustive.
 */
sealed class DeviceEvent<out T, out E> {

    /** A value. */
    sealed class ItemEvent<out T> : DeviceEvent<T, Nothing>() {
        abstract val value: T
        fun value(): T = value
        val data: T get() = value
        fun data(): T = value
        val payload: T get() = value
        fun payload(): T = value
        val item: T get() = value
        fun item(): T = value
        override fun equals(other: Any?): Boolean = other is ItemEvent<*> && other.value == value
        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "ItemEvent[value=$value]"
        /** The one class built for this kind. */
        class Leaf<out T>(override val value: T) : ItemEvent<T>()
        companion object {
            operator fun <T> invoke(value: T): ItemEvent<T> = ItemEvent.Leaf(value)
        }
    }

    /** A failure that the call reported. */
    sealed class DataEvent<out E> : DeviceEvent<Nothing, E>() {
        abstract val error: E
        fun error(): E = error
        val reason: E get() = error
        fun reason(): E = error
        val data: E get() = error
        fun data(): E = error
        /** The error as an exception: the error itself when it is one. */
        val exception: Exception get() = error as? Exception ?: IllegalStateException(error.toString())
        fun exception(): Exception = exception
        val cause: Throwable get() = error as? Throwable ?: exception
        fun cause(): Throwable = cause
        val throwable: Throwable get() = cause
        /** Text of the error. */
        val message: String get() = (error as? Throwable)?.message ?: error.toString()
        fun message(): String = message
        override fun equals(other: Any?): Boolean = other is DataEvent<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "DataEvent[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : DataEvent<E>()
        companion object {
            operator fun <E> invoke(error: E): DataEvent<E> = DataEvent.Leaf(error)
        }
    }

    /** The call is still running; the error, if any, is an earlier failure. */
    sealed class LoadingEvent<out E> : DeviceEvent<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is LoadingEvent<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "LoadingEvent[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E?) : LoadingEvent<E>()
        companion object {
            operator fun <E> invoke(error: E? = null): LoadingEvent<E> = LoadingEvent.Leaf(error)
        }
    }

    /** An error outside the call. */
    sealed class ErrorEvent<out E> : DeviceEvent<Nothing, E>() {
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
        override fun equals(other: Any?): Boolean = other is ErrorEvent<*> && other.error == error
        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "ErrorEvent[error=$error]"
        /** The one class built for this kind. */
        class Leaf<out E>(override val error: E) : ErrorEvent<E>()
        companion object {
            operator fun <E> invoke(error: E): ErrorEvent<E> = ErrorEvent.Leaf(error)
        }
    }
}
