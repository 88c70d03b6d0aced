/*
 * Picks task lookup by tag or by unique name.
 */
package com.zenrivio.sdk.scheduler

enum class TaskBy {
    TAG, UNIQUE_NAME;

    companion object {
        fun getTaskBy(string: String): TaskBy {
            for (taskBy in TaskBy.values()) {
                if (taskBy.name.equals(string, true)) {
                    return taskBy
                }
            }
            // Input that matches no name, including an empty string, falls back to TAG and never
            // to null.
            return TAG
        }
    }

}
