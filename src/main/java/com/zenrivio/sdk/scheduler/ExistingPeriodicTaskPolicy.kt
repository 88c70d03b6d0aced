package com.zenrivio.sdk.scheduler

/**
 * Policy for when encountering an existing task.
 */
enum class ExistingPeriodicTaskPolicy {
    /**
     * If there is an existing pending (uncompleted) work with the same unique name, cancel and
     * delete it.  Then, insert the newly-specified work.
     */
    REPLACE,

    /**
     * If there is an existing pending (uncompleted) work with the same unique name, do nothing.
     * Otherwise, insert the newly-specified work.
     */
    KEEP;

    companion object {
        fun getExistingTaskPolicy(policy: String): ExistingPeriodicTaskPolicy? {
            for (policy1 in values()) {
                // Matching ignores case. Returns null for an unknown name rather than falling back
                // to REPLACE or KEEP.
                if (policy.equals(policy1.name, true)) {
                    return policy1
                }
            }
            return null
        }
    }
}
