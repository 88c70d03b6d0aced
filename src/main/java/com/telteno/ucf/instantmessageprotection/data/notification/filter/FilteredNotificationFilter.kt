package com.telteno.ucf.instantmessageprotection.data.notification.filter

import android.service.notification.StatusBarNotification
import com.telteno.ucf.instantmessageprotection.data.apps.AppPackages
import com.telteno.ucf.instantmessageprotection.data.notification.NotificationFilter
import com.telteno.ucf.instantmessageprotection.domain.check.SenderRules
import com.telteno.ucf.instantmessageprotection.domain.model.VerdictType
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.permission.api.PermissionChecker

/**
 * [NotificationFilter] for notifications posted by the [VerdictType.OtherApp] package:
 *
 * - [isMessagingNotification]: package name equals the package name of [VerdictType.OtherApp].
 *
 * - [getSenderKey]: notification title (empty string when missing).
 *
 * - [getMessageBody]: notification text (empty string when missing).
 *
 * - [isOngoing]: returns true for a sender matched by neither [SenderRules] nor
 *   [PermissionChecker] when none of the notification flag bits in 0x210 are set.
 */
internal class FilteredNotificationFilter(
    private val senderRules: SenderRules,
    private val permissions: PermissionChecker
) : NotificationFilter {

    /**
     * Matching is by exact package name only.
     */
    override fun isMessagingNotification(statusBarNotification: StatusBarNotification): Boolean =
        statusBarNotification.packageName ==
            AppPackages.packageNameOf(VerdictType.OtherApp)

    override fun getSenderKey(statusBarNotification: StatusBarNotification): String =
        statusBarNotification.notification.extras?.getCharSequence("android.title")?.toString() ?: ""

    override fun getMessageBody(statusBarNotification: StatusBarNotification): String =
        statusBarNotification.notification.extras?.getCharSequence("android.text")?.toString() ?: ""

    /**
     * Returns false when [senderRules] or [permissions] report a successful true result for
     * the sender. Otherwise returns true only when none of the flag bits in 0x210
     * (Notification.FLAG_GROUP_SUMMARY and Notification.FLAG_AUTO_CANCEL) are set.
     */
    override fun isOngoing(statusBarNotification: StatusBarNotification): Boolean {
        // The sender rules and permissions run before the flags test, so a matched sender yields
        // false even when no masked bits are set.
        val senderKey = getSenderKey(statusBarNotification)
        val senderResult = senderRules.lookup(senderKey)
        // A failed lookup is not treated as a match, so the flags test still decides the result.
        if (senderResult is Result.Success && senderResult.value) return false
        val permissionResult = permissions.lookup(senderKey)
        if (permissionResult is Result.Success && permissionResult.value) return false

        // Any one masked bit is enough to give false. For flags 0x10, 0x10 and 0x210 = 0x10, which
        // is non-zero, so the result is false. For flags 0x2, the result is 0, so the result is
        // true.
        return (statusBarNotification.notification.flags and 0x210) == 0
    }
}
