/*
 * Runs one notification action: run reads the notification fields from the event's data map and
 * passes them to the subclass's showNotification. This happens only when the subclass's
 * isNotificationAllowed returns true.
 */
package com.zenrivio.notification.actions.base

import android.app.Application
import android.net.Uri

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.notification.NotificationManager

import javax.inject.Inject

/**
 * [ShowNotificationBase] controls displaying a single notification to the user
 *
 */
abstract class ShowNotificationBase(application: Application, event: Event) : AndroidActionASync(application, event) {
    abstract fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?)
    abstract fun isNotificationAllowed(): Boolean

    companion object {
        const val LAUNCH_URI = "launch_uri"
    }

    @Inject
    lateinit var mNotificationManager: NotificationManager

    /**
     * The parent run is called first, and every subclass read that isNotificationAllowed makes has
     * to work at that point.
     */
    override fun run() {
        super.run()
        if (!isNotificationAllowed()) {
            return
        }
        // The id must be present as an Int; when it is missing or has another type, the cast
        // throws.
        val id = event.data["id"] as Int
        // A missing title, message or event becomes the text "null" through toString rather than
        // failing.
        val title = event.data["title"].toString()
        val message = event.data["message"].toString()
        val eventName = event.data["event"].toString()
        // The safe cast gives null when the launch URI is absent or is not a Uri.
        val launchUri = event.data[LAUNCH_URI] as? Uri
        showNotification(NotificationDetails(id, title, message, eventName), launchUri)
    }
}
