package com.minonia.mobilecomponents.android.clientsync.interfaces

/**
 * Completion receives a success flag and the error, if any.
 */
interface Storing {
    /** Remove all items in repositories */
    fun removeAll(
        force: Boolean,
        completion: (Boolean, Throwable?) -> Unit
    )
}
