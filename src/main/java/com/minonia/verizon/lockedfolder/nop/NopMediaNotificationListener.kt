/*
 * Implements MediaNotificationListener as a singleton that ignores storage upgrade notices,
 * whatever the notify id, usage percentage or plan value.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.notification.MediaNotificationListener

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class NopMediaNotificationListener @Inject constructor() : MediaNotificationListener {
    override fun storageUpgradeNotify(cloudNotifyId: Int, usedPercentage: Long, currentPlan: Long) {}
}
