package com.android.mcafee.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * Spannable utils
 */
object SpannableUtils {

    /**
     * Span text
     *
     * @param color
     * @param start
     * @param end
     * @param content
     *
     * @return SpannableString
     */
    fun spanText(
        @ColorInt color: Int,
        start: Int,
        end: Int,
        content: String
    ): SpannableString {
        val colorSpan = ForegroundColorSpan(color)
        val ss = SpannableString(content)
        // Start and end must lie within content, otherwise setSpan throws. Exclusive flags stop
        // the colour spreading to text inserted at the edges.
        ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss;
    }

    /**
     * Span with hyper link text
     *
     * @param color
     * @param start
     * @param end
     * @param content
     * @param cs
     * @param isItBold
     *
     * @return SpannableString
     */
    fun spanWithHyperLinkText(
        @ColorInt color: Int,
        start: Int,
        end: Int, content: String,
        cs: ClickableSpan, isItBold: Boolean = false
    ): SpannableString {
        // The click, optional bold and colour spans all cover the same start to end range of
        // content.
        val spannableString: SpannableString
        spannableString = SpannableString(content)

        //Add click event
        spannableString.setSpan(
            cs,
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //Make is as bold if required
        if (isItBold) {
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        //set color
        spannableString.setSpan(
            ForegroundColorSpan(color),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }
}
