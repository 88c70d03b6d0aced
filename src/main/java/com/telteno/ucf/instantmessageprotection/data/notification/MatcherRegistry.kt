/*
 * Picks which matcher handles a posted notification. Matchers are tried in list order, and the
 * first one whose isMessagingNotification accepts the notification wins. If none accepts it, a
 * fresh NoMatch is returned, so callers always receive a matcher.
 */
package com.telteno.ucf.instantmessageprotection.data.notification

import android.service.notification.StatusBarNotification
import com.telteno.ucf.permission.api.PermissionChecker as Permissions
import com.telteno.ucf.instantmessageprotection.domain.check.NotificationGate as AppConfig
import com.telteno.ucf.instantmessageprotection.domain.check.SenderRules
import com.telteno.ucf.instantmessageprotection.data.notification.filter.ImMessageNotificationFilter as ContentMatcher
import com.telteno.ucf.instantmessageprotection.data.notification.filter.DefaultNotificationFilter as NoMatch
import com.telteno.ucf.instantmessageprotection.data.notification.filter.FilteredNotificationFilter as SenderMatcher
import com.telteno.ucf.instantmessageprotection.data.notification.NotificationFilter as MessageMatcher

class MatcherRegistry(
    private val config: AppConfig,
    private val permissions: Permissions,
    private val senderRules: SenderRules
) {
    /**
     * Built on first use. ContentMatcher comes before SenderMatcher, so it takes precedence when
     * both accept a notification.
     */
    private val matchers: List<MessageMatcher> by lazy {
        listOf(
            ContentMatcher(senderRules, permissions, config),
            SenderMatcher(senderRules, permissions)
        )
    }

    fun findMatch(sbn: StatusBarNotification): MessageMatcher {
        return matchers.firstOrNull { it.isMessagingNotification(sbn) } ?: NoMatch()
    }
}
