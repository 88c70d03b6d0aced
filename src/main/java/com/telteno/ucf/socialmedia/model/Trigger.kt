/*
 * Defines four singleton triggers, Manual, Scheduled, Push and Startup. Each compares equal only
 * to an instance of its own type and returns a constant hash code.
 */
package com.telteno.ucf.socialmedia.model

sealed class Trigger {
    /**
     * toString returns a fixed string rather than the object's name. Any logging or text
     * comparison sees that string, and the same holds for the other three triggers.
     */
    object Manual : Trigger() {
        override fun equals(other: Any?) = this === other || other is Manual

        override fun hashCode() = -1043974156

        override fun toString() = "values"
    }

    object Scheduled : Trigger() {
        override fun equals(other: Any?) = this === other || other is Scheduled

        override fun hashCode() = -876526822

        override fun toString() = "onEnabled"
    }

    object Push : Trigger() {
        override fun equals(other: Any?) = this === other || other is Push

        override fun hashCode() = -76684544

        override fun toString() = "OnDeviceAdminActionReceiver"
    }

    object Startup : Trigger() {
        override fun equals(other: Any?) = this === other || other is Startup

        override fun hashCode() = -582277786

        override fun toString() = "valueOf"
    }
}
