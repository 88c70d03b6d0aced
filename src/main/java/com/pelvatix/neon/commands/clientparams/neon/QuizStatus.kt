/*
 * Each status pairs a label, hex text color and lookup key; from() turns a key string into a
 * status.
 */
package com.pelvatix.neon.commands.clientparams.neon

enum class QuizStatus(val statusText: String, val statusTextColor: String, val key: String) {
    GET_STARTED("Get started", "#006FC1", "notStarted"),
    IN_PROGRESS("In progress", "#EE0000", "inProgress"),
    COMPLETE("Complete", "#008331", "completed"),
    LOCKED("Locked", "#A9A9A9", "locked");

    companion object {
        fun from(status: String?): QuizStatus? {
            // Returns the first entry whose key matches ignoring case, e.g. "COMPLETED" gives
            // COMPLETE; null or an unknown key gives null.
            return entries.firstOrNull { it.key.equals(status, ignoreCase = true) }
        }
    }
}
