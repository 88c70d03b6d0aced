/*
 * Suspending wrapper that shows the scan-start notification on Dispatchers.Main, but only while
 * malwareScaPnAllowed() is true.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import com.pelvatix.neon.observer.MalwareScanObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runScanStart(
    instance: MalwareScanMoleculeView,
    context: Context
) {
    if (MalwareScanObserver.malwareScaPnAllowed()) {
        withContext(Dispatchers.Main) {
            showScanStartNotification(instance, context)
        }
    }
}
