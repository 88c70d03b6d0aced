/*
 * Suspending wrapper that posts the scan-finished notification on Dispatchers.Main when
 * malwareScaPnAllowed() is true, and otherwise returns without doing anything.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import com.pelvatix.neon.observer.MalwareScanObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runScanFinished(
    context: Context,
    instance: MalwareScanMoleculeView
) {
    if (MalwareScanObserver.malwareScaPnAllowed()) {
        withContext(Dispatchers.Main) {
            showScanFinishedNotification(context, instance)
        }
    }
}
