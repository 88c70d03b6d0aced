/*
 * Suspending wrapper that shows the cancel notification only when
 * MalwareScanObserver.malwareScaPnAllowed() returns true.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import com.pelvatix.neon.observer.MalwareScanObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runCancelNotification(
    context: Context,
    instance: MalwareScanMoleculeView
) {
    if (MalwareScanObserver.malwareScaPnAllowed()) {
        // The notification is posted on Dispatchers.Main, whatever dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            showCancelNotification(context, instance)
        }
    }
}
