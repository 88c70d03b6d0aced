/*
 * Models the failures of biometric unlock as a closed set: four singleton cases plus UnknownError,
 * which wraps a Throwable and hands it back through cause(). Each case passes its code string to
 * CodedError. NotEnrolled, HardwareNotAvailable and MasterKeyNotEnrolled override isUnavailable()
 * to return true, while BiometricsChanged and UnknownError keep the base class behaviour.
 */
package com.telteno.ucf.vault.domain.model

import com.telteno.ucf.vault.domain.model.error.CodedError

/**
 *  Ошибки биометрической разблокировки; код ошибки передаётся в базовый класс.
 */
public sealed class BiometricError(name: String) : CodedError(name) {
    internal object NotEnrolled : BiometricError("not_enrolled") {
        override fun isUnavailable(): Boolean = true

        /**
         * Equality is decided by type, so any NotEnrolled instance matches this one, and hashCode
         * returns a fixed constant to stay consistent with that.
         */
        override fun equals(other: Any?): Boolean = this === other || other is NotEnrolled

        override fun hashCode(): Int = 248474061

        override fun toString(): String = "onEnabled"
    }

    internal object BiometricsChanged : BiometricError("biometrics_changed") {
        override fun equals(other: Any?): Boolean = this === other || other is BiometricsChanged

        override fun hashCode(): Int = -240341844

        override fun toString(): String = "onDisableRequested"
    }

    internal object HardwareNotAvailable : BiometricError("hardware_not_available") {
        override fun isUnavailable(): Boolean = true

        override fun equals(other: Any?): Boolean = this === other || other is HardwareNotAvailable

        override fun hashCode(): Int = -7340174

        override fun toString(): String = "values"
    }

    internal object MasterKeyNotEnrolled : BiometricError("master_key_not_enrolled") {
        override fun isUnavailable(): Boolean = true

        override fun equals(other: Any?): Boolean = this === other || other is MasterKeyNotEnrolled

        override fun hashCode(): Int = 112463456

        override fun toString(): String = "valueOf"
    }

    /**
     * As a data class, equality and hashCode come from the wrapped cause, so two UnknownError
     * values are equal only when their causes are equal.
     */
    internal data class UnknownError(private val cause: Throwable) : BiometricError("unknown") {
        override fun cause(): Throwable = cause

        public override fun toString(): String = "UnknownError(cause=$cause)"
    }
}
