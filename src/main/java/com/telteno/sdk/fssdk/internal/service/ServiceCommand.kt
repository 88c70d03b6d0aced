package com.telteno.sdk.fssdk.internal.service

/**
 * Commands that a feature SDK hands to the accessibility controller of the core.
 */
sealed class ServiceCommand {

    /** The state of a feature that uses the accessibility service changed. */
    class FeatureStateChanged : ServiceCommand() {
        override fun equals(other: Any?): Boolean = other is FeatureStateChanged
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "FeatureStateChanged"
    }
}
