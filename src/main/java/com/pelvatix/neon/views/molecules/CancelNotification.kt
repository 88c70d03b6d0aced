/*
 * Posts the malware-scan cancel notification through handelNotification with progress 0 and a 2000
 * ms cancel delay.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.neon.R
import com.pelvatix.neon.utils.NotificationActions
import com.pelvatix.neon.utils.NotificationCategory
import com.pelvatix.neon.utils.handelNotification

internal fun showCancelNotification(
    context: Context,
    instance: MalwareScanMoleculeView
) {
    // The text is the view's "scan_cancelled" asset when that entry is a String; otherwise the
    // string resource is used, and only that fallback casts context to AtomicMainActivity.
    handelNotification(
        context, NotificationActions.CANCEL_NOTIFICATION,
        NotificationCategory.MALWARE_SCAN,
        instance.asset["scan_cancelled"] as? String ?: (context as AtomicMainActivity).resources
            .getString(R.string.malware_scan_cancelled),
        progress = 0,
        cancelAfterMillSec = 2000L
    )
}
