package com.telteno.ucf.instantmessageprotection.domain.check

import android.service.notification.StatusBarNotification
import com.telteno.ucf.pedestal.interfaces.result.Result

/**
 * Decides whether a notification may be checked at all; a successful true result lets it pass.
 */
interface NotificationGate {
    fun evaluate(notification: StatusBarNotification): Result<Boolean, Throwable>
}
