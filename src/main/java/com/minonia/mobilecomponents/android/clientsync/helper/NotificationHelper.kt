/*
 * One call supplies foreground info, or null when none is available.
 */
package com.minonia.mobilecomponents.android.clientsync.helper

import com.minonia.android.common.service.ForegroundInfo

interface NotificationHelper {

    fun getSyncAdapterForegroundInfo(): ForegroundInfo?
}
