package com.minonia.android.common.service

import android.app.Notification

/**
 * Information used for starting a foreground service
 *
 * @constructor creates and instance of [ForegroundInfo]
 */
data class ForegroundInfo(
    val notificationId: Int,
    val notification: Notification,
    val serviceType: ServiceType,
)
