/*
 * Defines the closed set of messaging providers as singleton objects under a sealed class, each
 * equal to any instance of its own type and hashing to a fixed constant.
 */
package com.telteno.ucf.instantmessageprotection.api.model

/**
 * Messaging provider type.
 */
public sealed class InstantMessageProviderType {
    public object GoogleMessages : InstantMessageProviderType() {
        /**
         * The type check means equality still holds for any second GoogleMessages instance, so it
         * stays consistent with the constant hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is GoogleMessages
        }

        override fun hashCode(): Int = 998309467

        override fun toString(): String = "values"
    }

    public object Receiver : InstantMessageProviderType() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Receiver
        }

        override fun hashCode(): Int = -1734118194

        override fun toString(): String = "OnDeviceAdminActionReceiver"
    }

    /**
     * Each call builds a new list in declaration order; the options default set is derived from
     * it.
     */
    public companion object {
        /** All known messaging providers. */
        public fun all(): List<InstantMessageProviderType> = listOf(
            GoogleMessages,
            Receiver,
        )
    }
}
