package com.zenrivio.contextstore.utils

/**
 * Creates the instance once on first access, using double-checked locking,
 * and drops the creator afterwards.
 */
open class SingletonHolder<out T: Any, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    /**
     * The fast path reads the volatile field once without locking; only the first callers contend
     * for the monitor.
     */
    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                // The argument is used only by the first successful call; later arguments are
                // ignored once the instance exists.
                val created = creator!!(arg)
                instance = created
                // Cleared after creation so the lambda and anything it captures can be collected;
                // safe because instance is non-null from here on.
                creator = null
                created
            }
        }
    }
}
