package com.zenrivio.sdk.scheduler

/**
 * Policy when there is a conflict between the new OneTimeRequest and an existing task
 */
enum class ExistingOneTimeTaskPolicy {
    /**
     * If there are existing pending (uncompleted) work with the same tag, cancel and delete
     * them.  Enqueue the newly specified work.
     */
    REPLACE,

    /**
     * If there exists any pending (uncompleted) work with the same tag, the new work is
     * discarded.  Otherwise, the new work is inserted.  The new work is rejected (and
     * no exception is thrown) if there is ongoing unique work with the same unique name.
     */
    KEEP,


    APPEND,


    APPEND_OR_REPLACE;


    companion object {
        fun getExistingTaskPolicy(policy : String): ExistingOneTimeTaskPolicy? {
            for (policy1 in values()) {
                // Matching ignores case. Returns null instead of a default when nothing matches,
                // so callers must handle a missing policy.
                if (policy.equals(policy1.name, true)) {
                    return policy1
                }
            }
            return null
        }
    }
}
