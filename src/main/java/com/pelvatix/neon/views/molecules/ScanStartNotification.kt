/*
 * Marks the view as in progress, then posts the start-scan notification at 1% progress.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.R
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.handelNotification

internal fun showScanStartNotification(
    instance: MalwareScanMoleculeView,
    context: Context
) {
    instance.setInProgressState()
    // The text is the "scanning_apps" asset or the resource fallback, with "    1%" appended to
    // match progress = 1. No cancel delay is passed here.
    handelNotification(
        context, NotificationActions.START_SCAN,
        NotificationCategory.MALWARE_SCAN,
        (instance.asset["scanning_apps"] as? String ?: (context as AtomicMainActivity).resources
                .getString(R.string.malware_scan_scanning_apps)) + "    1%",
        progress = 1
    )
}
