/*
 * Base notification listener that lets subclasses see every posted notification through
 * onClientNotificationPosted, then forwards ordinary ones to a handler resolved from Koin.
 * onNotificationPosted is final, so subclasses cannot change this order of filtering and
 * forwarding.
 */
package com.telteno.ucf.instantmessageprotection.service

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.telteno.ucf.instantmessageprotection.domain.notification.NotificationListener as NotificationMessageHandler
import org.koin.android.ext.android.get

abstract class BaseScamNotificationListenerService :
	NotificationListenerService() {

	private companion object {
		private const val LOG_TAG = "BaseScamNotificationListenerService"
		private const val IGNORED_NOTIFICATION_FLAGS =
			Notification.FLAG_FOREGROUND_SERVICE or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
	}

	override fun onCreate() {
		super.onCreate()
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	/**
	 * Runs before the null and flag checks, so subclasses also receive null and ignored
	 * notifications.
	 */
	open fun onClientNotificationPosted(sbn : StatusBarNotification?, ranking : RankingMap?) {}

	final override fun onNotificationPosted(sbn : StatusBarNotification?, ranking : RankingMap?) {
		onClientNotificationPosted(sbn, ranking)
		super.onNotificationPosted(sbn, ranking)
		if (sbn == null) {
			return
		}
		// Foreground, ongoing and non-clearable notifications are not handled
		if ((sbn.notification.flags and IGNORED_NOTIFICATION_FLAGS) != 0) {
			sbn.packageName
			return
		}
		sbn.packageName
		// Handler errors are caught here so one bad notification does not escape the listener
		// callback.
		try {
			messageHandler.onNotificationPosted(sbn)
		} catch (e : Exception) {
			e.message
		}
	}

	/**
	 * Resolved on first use, which is the first notification that passes the filters; synchronized
	 * so the initializer runs only once under concurrent calls.
	 */
	private val messageHandler : NotificationMessageHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		get<NotificationMessageHandler>()
	}
}
