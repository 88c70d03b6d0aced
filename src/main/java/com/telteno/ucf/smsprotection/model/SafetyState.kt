/*
 * Closed set of three singleton verdicts, each with a fixed lowercase label; because the class is
 * sealed, a when over the three subclasses is exhaustive.
 */
package com.telteno.ucf.smsprotection.model

/**
 * Safety verdict, each carrying its string label.
 */
sealed class SafetyState(val label: String) {
    object Safe : SafetyState("safe") {
        /**
         * Any instance of this type counts as equal, which matches the constant hash below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Safe
        }

        override fun hashCode(): Int = -227465507

        /**
         * The returned text is unrelated to label, so read label when the verdict's name is
         * needed.
         */
        override fun toString(): String = "onEnabled"
    }

    object Unknown : SafetyState("unknown") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Unknown
        }

        override fun hashCode(): Int = -1109342502

        override fun toString(): String = "onDisableRequested"
    }

    object Unsafe : SafetyState("unsafe") {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Unsafe
        }

        override fun hashCode(): Int = 518629622

        override fun toString(): String = "OnDeviceAdminActionReceiver"
    }
}
