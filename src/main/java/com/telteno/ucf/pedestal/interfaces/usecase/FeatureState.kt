package com.telteno.ucf.pedestal.interfaces.usecase

/**
 * What a feature state use case knows: the status, or nothing yet. [Ready] is the one class built
 * for a known status; it matches both `is Known` and `is Ready`.
 */
sealed class FeatureState<out S> {
    sealed class Known<out S>(val status: S) : FeatureState<S>() {
        fun status(): S = status
        fun value(): S = status

        override fun equals(other: Any?): Boolean = other is Known<*> && other.status == status
        override fun hashCode(): Int = status?.hashCode() ?: 0
        override fun toString(): String = "FeatureState[status=$status]"
    }

    class Ready<out S>(status: S) : Known<S>(status)

    object Unknown : FeatureState<Nothing>()
}
