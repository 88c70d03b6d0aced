package com.telteno.ucf.smsprotection.action

/** Actions on SMS protection that are handed to the feature through its ActionDispatcher. */
sealed class ProtectionAction {
    /** Stop protecting: sent when the feature is no longer available. */
    class Stop : ProtectionAction() {
        override fun equals(other: Any?): Boolean = other is Stop
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString(): String = "ProtectionAction.Stop"
    }
}
