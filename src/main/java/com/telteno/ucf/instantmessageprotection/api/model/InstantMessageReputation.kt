/*
 * Models an instant message's reputation as one of three singleton objects under a sealed class,
 * with no other subtypes possible, so a when over them can be exhaustive.
 */
package com.telteno.ucf.instantmessageprotection.api.model

/**
 * The reputation class of an instant message.
 */
public sealed class InstantMessageReputation {
    public companion object

    public object Bad : InstantMessageReputation() {
        /**
         * Matches any Bad instance, not only this reference, keeping equality in line with the
         * fixed hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Bad
        }

        override fun hashCode(): Int = -633408632

        override fun toString(): String = "OnDeviceAdminActionReceiver"
    }

    public object Neutral : InstantMessageReputation() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Neutral
        }

        override fun hashCode(): Int = 66957935

        /**
         * Returns fixed text rather than the object's own name, as do the other two objects.
         */
        override fun toString(): String = "valueOf"
    }

    public object Good : InstantMessageReputation() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Good
        }

        override fun hashCode(): Int = 1249311457

        override fun toString(): String = "values"
    }
}
