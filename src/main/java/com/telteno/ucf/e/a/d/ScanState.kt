/*
 * Models the states of a scan: a failure that carries a message, plus four singleton states for
 * completed, cancelled, idle and scanning.
 */
package com.telteno.ucf.e.a.d

sealed class ScanState {
    /**
     * The only state carrying data; two failures are equal when their messages match.
     */
    data class ScanFailedToStart(val message: String) : ScanState()

    // The singleton states keep a fixed hash code and name, like data objects.
    object Completed : ScanState() {
        /**
         * Equality accepts any instance of the type rather than only this reference, so a
         * comparison still holds if another instance ever exists.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Completed
        override fun hashCode(): Int = -583230804
        override fun toString(): String = "valueOf"
    }

    object Cancelled : ScanState() {
        override fun equals(other: Any?): Boolean = this === other || other is Cancelled
        override fun hashCode(): Int = -55183745
        override fun toString(): String = "values"
    }

    object Idle : ScanState() {
        override fun equals(other: Any?): Boolean = this === other || other is Idle
        override fun hashCode(): Int = 1187216572
        override fun toString(): String = "OnDeviceAdminActionReceiver"
    }

    object Scanning : ScanState() {
        override fun equals(other: Any?): Boolean = this === other || other is Scanning
        override fun hashCode(): Int = 575753410
        override fun toString(): String = "onEnabled"
    }
}
