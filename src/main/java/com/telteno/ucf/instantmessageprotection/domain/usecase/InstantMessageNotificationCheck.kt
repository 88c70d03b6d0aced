/*
 * Decides whether a posted notification looks like it came from an instant-messaging app rather
 * than SMS. execute runs four checks in order and returns true at the first that fires: a
 * reaction-worded action button, a message list or a messaging person with an icon, an emoji or
 * symbol code point in the text, or no SMS/MMS row with matching text near the post time. The
 * content-resolver query in the last check runs only when every in-memory check has failed.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import android.app.Notification
import android.app.Person
import android.content.Context
import android.net.Uri
import android.service.notification.StatusBarNotification
import com.telteno.ucf.pedestal.usecase.UseCase

class InstantMessageNotificationCheck(
    private val context: Context
) : UseCase<StatusBarNotification, Boolean>() {

    companion object {
        /**
         * Matched as substrings of lowercased action titles, so "Heart" or "Thumbs up" both count.
         */
        private val reactionWords = listOf("react", "thumbs", "heart")
    }

    // True when the SMS/MMS store has no message with this text around the post time
    private fun lacksMatchingSmsBody(sbn: StatusBarNotification): Boolean {
        val notificationText = sbn.notification.extras
            ?.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: return false
        // Post time in milliseconds; the window is ±5000 ms, so when = 1,000,000 searches dates
        // 995,000 to 1,005,000.
        val timestamp = sbn.notification.`when`
        val selection = "date BETWEEN ? AND ? AND body LIKE ?"
        val args = arrayOf(
            (timestamp - 5000L).toString(),
            (timestamp + 5000L).toString(),
            "%$notificationText%"
        )
        return try {
            val cursor = context.contentResolver.query(
                Uri.parse("content://mms-sms/"), null, selection, args, null
            )
            // A null cursor counts as no match and gives true; an empty cursor also gives true,
            // while any row gives false.
            cursor?.use { it.count <= 0 } ?: true
        } catch (e: Exception) {
            // A failed query returns false, the same as missing text, so this check alone never
            // marks the notification when the store cannot be read.
            false
        }
    }

    override fun execute(p: StatusBarNotification): Boolean {
        val sbn = p

        // Check 1: Reaction action button
        val hasReactionAction = sbn.notification.actions?.any { action ->
            val title = action.title?.toString()?.lowercase() ?: return@any false
            reactionWords.any { word -> title.contains(word) }
        } ?: false
        if (hasReactionAction) return true

        // Check 2: message list or a messaging user icon
        val extras = sbn.notification.extras
        val messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES)
        // Any entry in EXTRA_MESSAGES is enough; null and empty arrays fall through to the next
        // check.
        if (!messages.isNullOrEmpty()) return true

        val messagingUser = extras.getParcelable<Person>(Notification.EXTRA_MESSAGING_PERSON)
        // A messaging Person with no icon does not count.
        if (messagingUser?.icon != null) return true

        // Check 3: Emoji and symbol characters in the text
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)
        if (text != null) {
            var i = 0
            while (i < text.length) {
                // Reads whole code points so an emoji stored as a surrogate pair is tested as one
                // value.
                val codePoint = Character.codePointAt(text, i)
                if (codePoint in 0x1F000..0x1FFFF ||
                    codePoint in 0x2600..0x27BF ||
                    codePoint in 0x2300..0x23FF ||
                    codePoint in 0x2B00..0x2BFF ||
                    codePoint in 0xFE00..0xFE0F) {
                    return true
                }
                // Advances one or two chars, for example 2 for U+1F600, keeping i on a code-point
                // boundary.
                i += Character.charCount(codePoint)
            }
        }

        // Check 4: text not found in the SMS/MMS store
        return lacksMatchingSmsBody(sbn)
    }
}
