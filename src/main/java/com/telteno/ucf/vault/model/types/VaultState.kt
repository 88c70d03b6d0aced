/*
 * Models the vault as one of three singleton states, each with fixed equals, hashCode and toString
 * results.
 */
package com.telteno.ucf.vault.model.types

sealed class VaultState {
    object Idle : VaultState() {
        /**
         * Equality accepts any instance of the same type, not just this one, so a second instance
         * made by deserialization still compares equal.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Idle
        override fun hashCode(): Int = 406033731
        override fun toString(): String = "values"
    }

    object Active : VaultState() {
        override fun equals(other: Any?): Boolean = this === other || other is Active
        override fun hashCode(): Int = 1067449168
        override fun toString(): String = "onEnabled"
    }

    object Inactive : VaultState() {
        override fun equals(other: Any?): Boolean = this === other || other is Inactive
        override fun hashCode(): Int = 1495660969
        override fun toString(): String = "OnDeviceAdminActionReceiver"
    }
}
