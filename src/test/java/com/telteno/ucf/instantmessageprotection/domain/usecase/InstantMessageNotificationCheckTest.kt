/*
 * Tests InstantMessageNotificationCheck.execute against a fake SMS store registered under the
 * authority "mms-sms". The fake store returns the stored bodies that contain the query's third
 * argument, and it keeps the last arguments in a companion field. This lets the tests see whether
 * the store was asked and with what bounds. notification() builds a post from "com.messenger" at
 * 100000 ms, and execute returns true for a post treated as an instant message.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import android.app.Notification
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Instant-message scam protection: a messaging app's notification is checked as an instant message
 * unless it only repeats an SMS that is already in the phone's SMS store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InstantMessageNotificationCheckTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The phone's SMS/MMS store: holds the given bodies; records the last query's arguments. */
    class SmsStore : ContentProvider() {
        override fun onCreate() = true
        // Only the third selection argument takes part in matching; the selection string and the
        // projection are ignored.
        override fun query(uri: Uri, p: Array<out String>?, selection: String?, args: Array<out String>?, s: String?): Cursor {
            // Companion state outlives the provider instance and each test, so a test that checks
            // lastArgs must reset it first.
            lastArgs = args?.toList()
            val cursor = MatrixCursor(arrayOf("body"))
            // Null arguments return no rows. trim('%') turns "%text%" into "text", so a stored
            // body matches when it contains that text.
            bodies.filter { args != null && it.contains(args[2].trim('%')) }.forEach { cursor.addRow(arrayOf(it)) }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            var bodies = listOf<String>()
            /**
             * Null means no query has been made since the last reset.
             */
            var lastArgs: List<String>? = null
        }
    }

    /**
     * The when time and the post time are both 100000 ms, which sets the query window. configure
     * can add actions before build.
     */
    private fun notification(text: String, configure: Notification.Builder.() -> Unit = {}): StatusBarNotification {
        val n = Notification.Builder(context, "chat").setContentTitle("Bank").setContentText(text)
            .setWhen(100_000L).apply(configure).build()
        return StatusBarNotification("com.messenger", "com.messenger", 1, null, 0, 0, 0, n, Process.myUserHandle(), 100_000L)
    }

    /**
     * Builds a new check for each call, so no state carries over between posts.
     */
    private fun check(sbn: StatusBarNotification) = InstantMessageNotificationCheck(context).execute(sbn)

    @Test
    fun aMessageThatIsNotInTheSmsStoreIsAnInstantMessage() {
        // Each test registers the provider again for its own Robolectric environment.
        Robolectric.setupContentProvider(SmsStore::class.java, "mms-sms")
        SmsStore.bodies = listOf("Your code is 1234")
        // No stored body contains the prize text, so the query returns no rows. The window is
        // 100000 − 5000 = 95000 to 100000 + 5000 = 105000.
        assertTrue(check(notification("Click here to claim your prize")))
        // the SMS store is asked for the text within five seconds of the post time
        assertEquals(listOf("95000", "105000", "%Click here to claim your prize%"), SmsStore.lastArgs)
        // The text equals a stored body, so the post is taken as a repeat of an SMS and returns
        // false.
        assertFalse(check(notification("Your code is 1234")))
    }

    @Test
    fun reactionsAndEmojiMarkAnInstantMessageWithoutAskingTheSmsStore() {
        Robolectric.setupContentProvider(SmsStore::class.java, "mms-sms")
        SmsStore.bodies = listOf("ok", "see you \uD83D\uDE00")
        // Reset so the final assertion shows that neither check below queried the store.
        SmsStore.lastArgs = null
        val intent = PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // The "HEART" action alone marks the post, even though "ok" is a stored body.
        assertTrue(check(notification("ok") {
            addAction(Notification.Action.Builder(null, "HEART", intent).build())
        }))
        // Text with the emoji is marked even though the same text is stored as an SMS body.
        assertTrue(check(notification("see you \uD83D\uDE00")))
        assertEquals(null, SmsStore.lastArgs)
    }
}
