/*
 * Chooses how a scheduled task is identified.
 */
package com.zenrivio.vsm.ui.events

enum class TaskBy {
    TAG,
    UNIQUE_NAME;

    companion object {
        /**
         * Matches names ignoring case, so "unique_name" gives UNIQUE_NAME; an unmatched string
         * falls back to TAG.
         */
        fun getTaskBy(string: String):TaskBy {
            for (taskBy in values()) {
                if (taskBy.name.equals(string, true)) {
                    return taskBy
                }
            }

            return TAG
        }
    }
}
