package com.zenrivio.sdk.scheduler

/**
 * List of Network Constraint defined for the task
 */
enum class NetworkConstraint {

    /**
     * The task does not require a network.
     */
    NOT_REQUIRED,
    /**
     * The task requires a connected network (e.g. TCP connection).
     */
    CONNECTED,
    /**
     * The task requires and unmetered network.
     */
    UNMETERED,
    /**
     * The task will prefer not running when roaming vs. the default behaviour which prefers
     * running while roaming. Note calling this will not guarantee a task will not run while
     * on a roaming network.
     */
    NOT_ROAMING,
    /**
     * The task requires an expensive network connection.
     */
    METERED,
    /**
     * An extension of {@link #UNMETERED} or an extension of {@link #CONNECTED} for devices running
     * Android versions below O. The key difference from {@link #UNMETERED} is that this constraint
     * can be temporarily satisfied on metered connections if the user is currently on a temporary
     * allowance from the OS like data saver. See
     * https://developer.android.com/preview/features/data-saver.html for how this works. If your
     * task cannot tolerate flakiness in the network, use {@link #UNMETERED} instead.
     */
    TEMPORARILY_UNMETERED;


    /**
     * Parses a constraint name from a string, for example "unmetered" to UNMETERED.
     */
    companion object {
        fun getNetworkConstraint(constraint : String): NetworkConstraint? {
            for (const in values()) {
                // Matching ignores case. Returns null when no name matches, so callers cannot tell
                // an unknown value from an absent one.
                if (const.name.equals(constraint,true)) {
                    return const
                }
            }
            return null
        }
    }
}
