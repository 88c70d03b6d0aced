/*
 * Callbacks about a restore, each passing the RestoreServiceable concerned: start, Float progress,
 * completion, or failure with an Int code.
 */
package com.minonia.mobilecomponents.android.common.restore

interface RestoreObserving {
    fun restoreStarted(restoreServiceable: RestoreServiceable)
    fun restoreFailed(restoreServiceable: RestoreServiceable, error: Int)
    fun restoreCompleted(restoreServiceable: RestoreServiceable)
    fun restoreProgress(restoreServiceable: RestoreServiceable, progress: Float)
}
