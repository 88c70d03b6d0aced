package com.telteno.ucf.pedestal.interfaces

/**
 * Result of a pedestal request: a value ([Success]), a failure reported by the request
 * ([Failure]), a request still running ([Loading]) or an error outside the request ([Error]).
 *
 * The four cases are the only direct subclasses, so a `when` that names one case of each kind is
 * exhaustive. Callers use several names for the same kind of case (a value may be `Ready`,
 * `Completed` or `Loaded`, an error `Rejected` or `Canceled` ...); each such name is a sealed
 * step between its kind and the one class that is built for that kind, so every name of a kind
 * matches every case of that kind, and `DeviceAdminEvents.Ready(x)` builds the same case as
 * `DeviceAdminEvents.Success(x)`.
 *
 * @param T type of the value
 * @param E type of the error
 */
sealed class DeviceAdminEvents<out T, out E> {

    // ---- value -------------------------------------------------------------------------------

    /** A value. */
    sealed class Success<out T> : DeviceAdminEvents<T, Nothing>() {
        abstract val data: T
        fun data(): T = data
        val value: T get() = data
        fun value(): T = data
        val payload: T get() = data
        fun payload(): T = data

        override fun equals(other: Any?): Boolean =
            other is Success<*> && other.data == data

        override fun hashCode(): Int = data?.hashCode() ?: 0
        override fun toString(): String = "Success[data=$data]"

        companion object {
            operator fun <T> invoke(data: T): Success<T> = Result.Success(data)
        }
    }

    sealed class Ready<out T> : Success<T>() {
        companion object {
            operator fun <T> invoke(data: T): Ready<T> = Result.Success(data)
        }
    }

    sealed class Completed<out T> : Ready<T>() {
        companion object {
            operator fun <T> invoke(data: T): Completed<T> = Result.Success(data)
        }
    }

    sealed class Loaded<out T> : Completed<T>() {
        companion object {
            operator fun <T> invoke(data: T): Loaded<T> = Result.Success(data)
        }
    }

    sealed class SuccessState<out T> : Loaded<T>() {
        companion object {
            operator fun <T> invoke(data: T): SuccessState<T> = Result.Success(data)
        }
    }

    sealed class Result<out T> : SuccessState<T>() {
        /** The one class that holds a value. */
        class Success<out T>(override val data: T) : Result<T>()

        companion object {
            operator fun <T> invoke(data: T): Result<T> = Success(data)
        }
    }

    // ---- failure reported by the request -----------------------------------------------------

    /** A failure that the request reported, with its error. */
    sealed class Failure<out E> : DeviceAdminEvents<Nothing, E>() {
        abstract val error: E
        fun error(): E = error
        val reason: E get() = error
        fun reason(): E = error

        /** The error as a throwable: the error itself when it is one. */
        val cause: Throwable get() = error as? Throwable ?: IllegalStateException(error.toString())
        fun cause(): Throwable = cause

        /** Text of the error: the throwable's message, else the error's text. */
        val message: String get() = (error as? Throwable)?.message ?: error.toString()
        fun message(): String = message

        override fun equals(other: Any?): Boolean =
            other is Failure<*> && other.error == error

        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Failure[error=$error]"

        companion object {
            operator fun <E> invoke(error: E): Failure<E> = Retry.Leaf(error)
        }
    }

    sealed class Failed<out E> : Failure<E>() {
        companion object {
            operator fun <E> invoke(error: E): Failed<E> = Retry.Leaf(error)
        }
    }

    sealed class Retry<out E> : Failed<E>() {
        /** The one class that holds a failure. */
        class Leaf<out E>(override val error: E) : Retry<E>()

        companion object {
            operator fun <E> invoke(error: E): Retry<E> = Leaf(error)
        }
    }

    // ---- request still running ---------------------------------------------------------------

    /** The request is running; [error] may carry an earlier failure. */
    sealed class Loading<out E> : DeviceAdminEvents<Nothing, E>() {
        abstract val error: E?
        fun error(): E? = error
        val progress: E? get() = error
        fun progress(): E? = error
        val value: E? get() = error

        override fun equals(other: Any?): Boolean =
            other is Loading<*> && other.error == error

        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Loading[error=$error]"

        companion object {
            /** A running request with no earlier failure; fits a result of any error type. */
            operator fun invoke(): Loading<Nothing> = Enabled.Leaf(null)

            operator fun <E> invoke(error: E? = null): Loading<E> = Enabled.Leaf(error)
        }
    }

    sealed class InProgress<out E> : Loading<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): InProgress<E> = Enabled.Leaf(error)
        }
    }

    sealed class Progress<out E> : InProgress<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): Progress<E> = Enabled.Leaf(error)
        }
    }

    sealed class Pending<out E> : Progress<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): Pending<E> = Enabled.Leaf(error)
        }
    }

    sealed class Requested<out E> : Pending<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): Requested<E> = Enabled.Leaf(error)
        }
    }

    sealed class LoadingState<out E> : Requested<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): LoadingState<E> = Enabled.Leaf(error)
        }
    }

    sealed class Started<out E> : LoadingState<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): Started<E> = Enabled.Leaf(error)
        }
    }

    sealed class Other<out E> : Started<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): Other<E> = Enabled.Leaf(error)
        }
    }

    sealed class Cancelled<out E> : Other<E>() {
        companion object {
            operator fun <E> invoke(error: E? = null): Cancelled<E> = Enabled.Leaf(error)
        }
    }

    sealed class Enabled<out E> : Cancelled<E>() {
        /** The one class for a running request. */
        class Leaf<out E>(override val error: E?) : Enabled<E>()

        companion object {
            operator fun <E> invoke(error: E? = null): Enabled<E> = Leaf(error)
        }
    }

    // ---- error outside the request -----------------------------------------------------------

    /** An error outside the request (the request was rejected, cancelled or crashed). */
    sealed class Error<out E> : DeviceAdminEvents<Nothing, E>() {
        abstract val error: E
        fun error(): E = error
        val data: E get() = error
        fun data(): E = error
        val status: E get() = error
        fun payload(): E = error
        val reason: E get() = error
        fun reason(): E = error

        /** The error as a throwable: the error itself when it is one. */
        val exception: Throwable get() = error as? Throwable ?: IllegalStateException(error.toString())
        val throwable: Throwable get() = exception

        /** Text of the error: the throwable's message, else the error's text. */
        val message: String get() = (error as? Throwable)?.message ?: error.toString()
        fun message(): String = message
        fun onCancelled(): String = message

        override fun equals(other: Any?): Boolean =
            other is Error<*> && other.error == error

        override fun hashCode(): Int = error?.hashCode() ?: 0
        override fun toString(): String = "Error[error=$error]"

        companion object {
            operator fun <E> invoke(error: E): Error<E> = Done.Leaf(error)
        }
    }

    sealed class Canceled<out E> : Error<E>() {
        companion object {
            operator fun <E> invoke(error: E): Canceled<E> = Done.Leaf(error)
        }
    }

    sealed class Rejected<out E> : Canceled<E>() {
        companion object {
            operator fun <E> invoke(error: E): Rejected<E> = Done.Leaf(error)
        }
    }

    sealed class Missing<out E> : Rejected<E>() {
        companion object {
            operator fun <E> invoke(error: E): Missing<E> = Done.Leaf(error)
        }
    }

    sealed class ErrorState<out E> : Missing<E>() {
        companion object {
            operator fun <E> invoke(error: E): ErrorState<E> = Done.Leaf(error)
        }
    }

    sealed class Empty<out E> : ErrorState<E>() {
        companion object {
            operator fun <E> invoke(error: E): Empty<E> = Done.Leaf(error)
        }
    }

    sealed class Crashed<out E> : Empty<E>() {
        companion object {
            operator fun <E> invoke(error: E): Crashed<E> = Done.Leaf(error)
        }
    }

    sealed class Done<out E> : Crashed<E>() {
        /** The one class for an error. */
        class Leaf<out E>(override val error: E) : Done<E>()

        companion object {
            operator fun <E> invoke(error: E): Done<E> = Leaf(error)
        }
    }

    // ---- plain holders used beside the results -----------------------------------------------

    /** A value pushed by an observed source. */
    open class Event<out T>(open val value: T) {
        fun value(): T = value
        fun getData(): T = value

        override fun equals(other: Any?): Boolean =
            other is Event<*> && other.javaClass == javaClass && other.value == value

        override fun hashCode(): Int = value?.hashCode() ?: 0
        override fun toString(): String = "${javaClass.simpleName}[value=$value]"

        class Success<out T>(value: T) : Event<T>(value)
        class Data<out T>(value: T) : Event<T>(value)
        class DisableRequested<out T>(value: T) : Event<T>(value)
    }

    /** Reads the value of an [Event], or null when it holds none of the asked type. */
    object Extractor {
        inline fun <reified T> extract(event: Event<*>?): T? = event?.value as? T
    }

    /** A value handed on as it is. */
    data class Data<out T>(val value: T) {
        fun value(): T = value
    }

    /** Outcome of a check: a value or an error. */
    sealed class Outcome<out T, out E> {
        data class Success<out T>(val data: T) : Outcome<T, Nothing>() {
            fun data(): T = data
        }

        data class Error<out E>(val error: E) : Outcome<Nothing, E>() {
            fun error(): E = error
        }
    }

    /** Helpers over [Outcome]. */
    object Outcomes {
        fun <T> dataOrNull(outcome: Outcome<T, *>?): T? = (outcome as? Outcome.Success<T>)?.data

        fun <T, E> handle(
            outcome: Outcome<T, E>?,
            onSuccess: (T) -> Unit,
            onError: (E) -> Unit,
            onNone: () -> Unit = {},
        ) {
            when (outcome) {
                is Outcome.Success -> onSuccess(outcome.data)
                is Outcome.Error -> onError(outcome.error)
                null -> onNone()
            }
        }
    }

    /** Result of a request: a value, a failure, a running request or a cancelled one. */
    sealed class RequestResult<out T, out E> {
        data class Success<out T>(val data: T) : RequestResult<T, Nothing>() {
            fun data(): T = data
        }

        data class Failure<out E>(val error: E) : RequestResult<Nothing, E>() {
            fun error(): E = error
        }

        data class Loading<out E>(val error: E? = null) : RequestResult<Nothing, E>() {
            fun error(): E? = error
        }

        data class Canceled(val reason: String) : RequestResult<Nothing, Nothing>()
    }

    /** State read from a feature: a value, a failure or a running read. */
    sealed class StateResult<out T, out E> {
        data class Success<out T>(val data: T) : StateResult<T, Nothing>() {
            fun data(): T = data
        }

        data class Failure<out E>(val error: E) : StateResult<Nothing, E>() {
            fun error(): E = error
        }

        data class Loading<out E>(val error: E? = null) : StateResult<Nothing, E>() {
            fun error(): E? = error
        }
    }

    companion object {
        /** The value of a [Success] case, else null. */
        fun <T> dataOrNull(result: DeviceAdminEvents<T, *>?): T? = (result as? Success<T>)?.data

        /** Calls the branch for the case: value, error (failure or error case) or loading. */
        fun <T> handle(
            result: DeviceAdminEvents<T, *>?,
            onSuccess: (T) -> Unit,
            onError: (Any?) -> Unit,
            onLoading: () -> Unit,
        ) {
            when (result) {
                is Success -> onSuccess(result.data)
                is Failure -> onError(result.error)
                is Error -> onError(result.error)
                is Loading -> onLoading()
                null -> Unit
            }
        }

        /** Same as [handle], for [com.telteno.ucf.pedestal.interfaces.result.Result] values. */
        fun <T> observe(
            result: com.telteno.ucf.pedestal.interfaces.result.Result<T, *>?,
            onSuccess: (T) -> Unit,
            onError: (Exception) -> Unit,
            onLoading: () -> Unit,
        ) {
            when (result) {
                is com.telteno.ucf.pedestal.interfaces.result.Result.Success -> onSuccess(result.value)
                is com.telteno.ucf.pedestal.interfaces.result.Result.Error -> onError(result.exception)
                else -> if (result != null) onLoading()
            }
        }
    }
}
