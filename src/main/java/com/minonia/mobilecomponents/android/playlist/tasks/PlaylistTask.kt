package com.minonia.mobilecomponents.android.playlist.tasks

/**
 * Base interface for tasks that perform a playlist operation
 * and report the result through a callback.
 */
interface PlaylistTask<T> {

    /**
     * Method to perform the operation and call the given callback with the result.
     *
     * @param completion A callback invoked to let the caller know the result of the operation
     */
    fun performTask(completion: (result: T?, throwable: Throwable?) -> Unit)
}
