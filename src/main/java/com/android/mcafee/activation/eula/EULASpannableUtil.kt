/*
 * Builds the EULA sentence as a SpannableStringBuilder from five string resources, with the second
 * part linked to the license URL and the fourth to the privacy URL. EULAString assembles the parts
 * in order. appendClickableText adds a linked part and spans it with a ClickableSpanExt that holds
 * only a position number. When the user taps, the span asks getURL for that position's URL and
 * opens it with a VIEW intent, so the URL is looked up at tap time and not at build time.
 */
package com.android.mcafee.activation.eula

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.android.mcafee.activation.R

class EULASpannableUtil(var context: Context, privacyUrl: String, licenseUrl: String) {

    inner class ClickableSpanExt(val position: Int) : ClickableSpan() {
        override fun onClick(v: View) {
            val url = getURL(position)
            // A blank URL leaves the tap with no effect.
            if (!url.isBlank()) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The activity is started from the application context, which has no task of its
                // own, so this flag is needed for the launch to work.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                v.context.applicationContext.startActivity(i)
            }
        }
    }

    private val privacyPosition = 1
    private val licensePosition = 2
    private var privacyUrl = privacyUrl
    private var licenseUrl = licenseUrl

    /**
     * startPos must be the builder length before the append, so the span covers exactly the newly
     * added text and no earlier part.
     */
    private fun appendClickableText(
        spannableBuilder: SpannableStringBuilder,
        startPos: Int,
        text: String,
        position: Int
    ) {
        spannableBuilder.append(text)
        spannableBuilder.setSpan(
            ClickableSpanExt(position),
            startPos,
            spannableBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Position 1 gives the privacy URL and 2 the license URL; any other number also falls back to
     * the privacy URL.
     */
    fun getURL(position: Int): String {
        return if (position == privacyPosition) {
            privacyUrl
        } else if (position == licensePosition) {
            licenseUrl
        } else {
            privacyUrl
        }
    }

    /**
     * A new builder is created and filled on every read of this property.
     */
    val EULAString: SpannableStringBuilder
        get() {
            val spannableBuilder = SpannableStringBuilder("")
            //Part 1
            spannableBuilder.append(context.resources.getString(R.string.eula_text_second_part_one))

            //Part 2
            var startPos = spannableBuilder.length
            var textToAppend =
                context.resources.getString(R.string.eula_text_second_part_two)
            appendClickableText(spannableBuilder, startPos, textToAppend, licensePosition)

            //Part 3
            spannableBuilder.append(context.resources.getString(R.string.eula_text_second_part_three))

            //Part 4
            startPos = spannableBuilder.length
            textToAppend = context.resources.getString(R.string.eula_text_second_part_four)
            appendClickableText(spannableBuilder, startPos, textToAppend, privacyPosition)

            //Part 5
            spannableBuilder.append(context.resources.getString(R.string.dot))
            return spannableBuilder
        }

}
