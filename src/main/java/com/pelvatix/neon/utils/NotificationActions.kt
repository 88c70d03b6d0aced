/*
 * Maps notification action strings to enum constants, and falls back to NONE for anything unknown.
 */
package com.pelvatix.neon.utils

enum class NotificationActions(val value: String) {
    START_SCAN("startScan"),
    STOP_SCAN("stopScan"),
    SCAN_COMPLETED("scanCompleted"),
    SCAN_IN_PROGRESS("scanInProgress"),
    CANCEL_NOTIFICATION("cancelNotification"),
    DISMISS_NOTIFICATION("dismissNotification"),
    RESOLVE_NOTIFICATION("resolveNotification"),
    ACCESSIBILITY_NOTIFICATION("accessibilityNotification"),
    OPEN_TEMPLATE("openTemplate"),
    NONE("none");

    companion object {
        /**
         * Linear scan with exact string comparison. Null or a case mismatch such as "startscan"
         * returns NONE instead of throwing.
         */
        fun getActionByValue(value: String?): NotificationActions {
            for (action in values())
                if (action.value == value)
                    return action
            return NONE
        }
    }
}
