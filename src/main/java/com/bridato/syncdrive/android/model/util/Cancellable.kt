package com.bridato.syncdrive.android.model.util

/**
 * Cancellation flag that invokes the optional notifier on the first cancel.
 */
class Cancellable {
    var isCancelled: Boolean = false
        private set
    var notifier: (() -> Unit)? = null

    fun cancel() {
        // Later cancels are no-ops, so the notifier runs at most once; a notifier assigned after
        // the first cancel is never invoked.
        if (!isCancelled) {
            isCancelled = true
            notifier?.invoke()
        }
    }
}
