package com.android.mcafee.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * String utils
 */
object StringUtils {

    /**
     * Get spannable string with under line
     *
     * @param stringEulaContent
     *
     * @return SpannableStringBuilder
     */
    fun getSpannableStringWithUnderLine(stringEulaContent: String): SpannableStringBuilder {
        // The legacy HTML mode turns anchor tags into URLSpan objects, which the loop below finds.
        val text = HtmlCompat.fromHtml(stringEulaContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(text)
        val allSpans: Array<URLSpan> = builder.getSpans(0, text.length, URLSpan::class.java)

        // Loop through all link spans and underline them.
        for (span in allSpans) {
            // Only an underline is added; the link spans stay in place and are still clickable.
            builder.setSpan(
                UnderlineSpan(), builder.getSpanStart(span),
                builder.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    /**
     * Get spannable string with url
     *
     * @param context
     * @param stringEulaContent
     *
     * @return SpannableStringBuilder
     */
    fun getSpannableStringWithUrl(
        context: Context,
        stringEulaContent: String
    ): SpannableStringBuilder {
        val text = HtmlCompat.fromHtml(stringEulaContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(text)
        val allSpans: Array<URLSpan> = builder.getSpans(0, text.length, URLSpan::class.java)

        // Loop through all spans and make them clickable.
        for (span in allSpans) {
            // Each original URLSpan is swapped for a fresh one that keeps the same range and
            // flags.
            makeLinkClickable(context, builder, span)
        }

        return builder
    }

    /**
     * Make link clickable
     *
     * @param context
     * @param builder
     * @param span
     */
    private fun makeLinkClickable(
        context: Context, builder: SpannableStringBuilder,
        span: URLSpan
    ) {
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)
        // The click is passed on to the original span, which by Android default opens its URL.
        val clickable: ClickableSpan = object : URLSpan(span.url) {
            override fun onClick(widget: View) {
                span.onClick(widget)
            }
        }
        builder.setSpan(clickable, start, end, flags)

        //Remove the original span
        builder.removeSpan(span)
    }

    /**
     * Populate resource string
     * @param message
     * @param plugs
     *
     * Plugs start with "{X" where X is a number specifying which plug item from the list of Strings
     * is to be used.
     *
     * @return String
     */
    fun populateResourceString(message: String, plugs: Array<String>?): String {
        // Placeholders look like "{0}", with a single digit and three characters in all. For
        // example, "Hi {0}!" with ["Bob"] becomes "Hi Bob!".
        val unplugged = message
        if (plugs == null) return unplugged
        val sb = StringBuffer(100)
        val k = unplugged.length
        var j = 0
        var i = unplugged.indexOf('{', 0)
        while (i != -1) {
            sb.append(unplugged.substring(j, i))
            val m = i + 1
            try {
                // Only one digit is read, so "{12}" uses plugs[1] and leaves "2}".
                val n: Int = unplugged.substring(i + 1, i + 2).toInt()
                sb.append(plugs[n])
            } catch (e: IndexOutOfBoundsException) {
                // When the index is out of range the raw three characters are kept. A "{" near the
                // end of the text can also overflow here and throw.
                sb.append(unplugged.substring(i, i + 3))
            } catch (e: NumberFormatException) {
            }
            // Skips the whole placeholder even when it was not a digit, so "{a}" is silently
            // dropped.
            j = i + 3
            i = unplugged.indexOf('{', m)
        }
        // A placeholder at the very end can push j past k and make this call throw.
        sb.append(unplugged.substring(j, k))
        return sb.toString()
    }
}
