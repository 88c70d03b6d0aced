/*
 * Posts the scan-completed notification under the open-template malware-scan category.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.R
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.handelNotification

/**
 * Unlike the cancel path, this casts context to AtomicMainActivity before the asset lookup, so any
 * other Context type fails there. The "scan_finished" string resource is used only when the asset
 * entry is missing or not a String.
 */
internal fun showScanFinishedNotification(
    context: Context,
    instance: MalwareScanMoleculeView
) {
    // At 100% with no delayed cancel; it opens the "noissues" template through the action id.
    handelNotification(
        (context as AtomicMainActivity), NotificationActions.SCAN_COMPLETED,
        NotificationCategory.OPEN_TEMPLATE_MALWARE_SCAN,
        instance.asset["scan_finished"] as? String ?: (context as AtomicMainActivity).resources
            .getString(R.string.malware_scan_finished),
        actionId = "ds_malware_scan_noissues_notification",
        progress = 100,
        cancelAfterMillSec = 0L
    )
}
