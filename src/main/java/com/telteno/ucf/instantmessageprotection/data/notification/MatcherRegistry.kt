package com.telteno.ucf.instantmessageprotection.data.notification

import android.service.notification.StatusBarNotification
import com.telteno.ucf.platform.permission.Permissions
import com.telteno.ucf.instantmessageprotection.domain.config.AppConfig
import com.telteno.ucf.instantmessageprotection.domain.config.SenderRules
import com.telteno.ucf.instantmessageprotection.data.notification.matcher.ContentMatcher
import com.telteno.ucf.instantmessageprotection.data.notification.matcher.NoMatch
import com.telteno.ucf.instantmessageprotection.data.notification.matcher.SenderMatcher

/**
 * Picks which matcher handles a notification. The order of the list decides the result, because
 * the first matcher that claims a notification wins.
 */
class MatcherRegistry(
    private val config: AppConfig,
    private val permissions: Permissions,
    private val senderRules: SenderRules
) {
    /**
     * Built on the first call to findMatch. ContentMatcher is tried before SenderMatcher, so
     * swapping them changes which one handles a notification both accept.
     */
    private val matchers: List<MessageMatcher> by lazy {
        listOf(
            ContentMatcher(config, permissions),
            SenderMatcher(config, permissions, senderRules)
        )
    }

    /**
     * Never returns null. If no matcher claims the notification, the result is a fresh NoMatch.
     */
    fun findMatch(sbn: StatusBarNotification): MessageMatcher {
        return matchers.firstOrNull { it.isMessagingNotification(sbn) } ?: NoMatch()
    }
}
