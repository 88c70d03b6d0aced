package com.telteno.ucf.instantmessageprotection.data.notification.filter

import android.service.notification.StatusBarNotification
import com.telteno.ucf.instantmessageprotection.data.apps.AppPackages
import com.telteno.ucf.instantmessageprotection.data.notification.NotificationFilter
import com.telteno.ucf.instantmessageprotection.domain.check.NotificationGate
import com.telteno.ucf.instantmessageprotection.domain.check.SenderRules
import com.telteno.ucf.instantmessageprotection.domain.model.VerdictType
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.permission.api.PermissionChecker

/**
 * [NotificationFilter] for notifications posted by the [VerdictType.MessagingApp] package:
 *
 * - [isMessagingNotification]: package name equals the package name of [VerdictType.MessagingApp].
 *
 * - [getSenderKey]: the notification title (empty string when the title is missing).
 *
 * - [getMessageBody]: notification text (empty string when the field is missing).
 *
 * - [isOngoing]: returns true when [NotificationGate] accepts the notification and the sender
 *   is matched by neither [SenderRules] nor [PermissionChecker].
 */
internal class ImMessageNotificationFilter(
    private val senderRules: SenderRules,
    private val permissions: PermissionChecker,
    private val gate: NotificationGate
) : NotificationFilter {

    /**
     * Both filters read the sender and the body from these standard notification extras keys, so
     * the two must stay in step.
     */
    companion object {
        private const val NOTIFICATION_TITLE_KEY = "android.title"
        private const val NOTIFICATION_TEXT_KEY = "android.text"
    }

    /**
     * Only an exact package-name match counts, so notifications from any other package are never
     * treated as messaging notifications here.
     */
    override fun isMessagingNotification(statusBarNotification: StatusBarNotification): Boolean =
        statusBarNotification.packageName ==
            AppPackages.packageNameOf(VerdictType.MessagingApp)

    /**
     * An empty string is returned for a missing extras bundle or title, so every untitled
     * notification shares the same sender key.
     */
    override fun getSenderKey(statusBarNotification: StatusBarNotification): String =
        statusBarNotification.notification.extras?.getCharSequence(NOTIFICATION_TITLE_KEY)?.toString() ?: ""

    override fun getMessageBody(statusBarNotification: StatusBarNotification): String =
        statusBarNotification.notification.extras?.getCharSequence(NOTIFICATION_TEXT_KEY)?.toString() ?: ""

    /**
     * Returns true when:
     *  - [gate] reports a successful true result for the notification, AND
     *  - neither [senderRules] nor [permissions] report a successful true result for the sender.
     *
     * Returns false otherwise.
     */
    override fun isOngoing(statusBarNotification: StatusBarNotification): Boolean {
        // The gate is checked first, so the sender lookups only run for notifications it accepts.
        val deviceActionResultEvent = gate.evaluate(statusBarNotification)
        // A failed gate result counts the same as a false result, so errors make the notification
        // not ongoing.
        if (deviceActionResultEvent !is Result.Success) return false
        if (!deviceActionResultEvent.value) return false
        val senderKey = getSenderKey(statusBarNotification)
        val senderResult = senderRules.lookup(senderKey)
        // A failed sender lookup is not treated as a match and does not stop the check.
        if (senderResult is Result.Success && senderResult.value) return false
        val permissionResult = permissions.lookup(senderKey)
        // As with the sender rules, only a successful true result excludes the sender, and a
        // failed lookup still yields true.
        return !(permissionResult is Result.Success && permissionResult.value)
    }
}
