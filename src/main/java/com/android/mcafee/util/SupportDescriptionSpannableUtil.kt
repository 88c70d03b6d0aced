/*
 * Builds help text in which one bold, link-coloured, non-underlined stretch opens the support URL
 * when tapped. Each getDescription overload appends the primary text, a space, the clickable text
 * and, if the secondary text is non-empty, another space and that text. appendBoldText styles the
 * clickable part, and a ClickableSpan routes taps through openUrl.
 */
package com.android.mcafee.util

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import com.android.mcafee.framework.R

class SupportDescriptionSpannableUtil(var context: Context, private val supportURL: String) {
    /**
     * Bolds from position to the builder's new end, so position must not exceed the builder's
     * length before the append.
     */
    private fun appendBoldText(stringBuilder: SpannableStringBuilder, position: Int, text: String) {
        val boldSpan = StyleSpan(Typeface.BOLD)
        stringBuilder.append(text)
        stringBuilder.setSpan(boldSpan, position, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Passes an empty secondary text, so nothing is appended after the clickable part.
     */
    fun getDescription(primaryText: String, clickableText: String): SpannableStringBuilder {
        return getDescription(primaryText, clickableText, "")
    }


    /**
     * A blank URL does nothing. Otherwise the view intent carries FLAG_ACTIVITY_NEW_TASK, which
     * Android requires when the context is not an Activity.
     */
    private fun openUrl(url: String) {
        if (url.isNullOrBlank())
            return

        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun getDescription(primaryText: String, clickableText: String, secondaryText: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder("")
        ssb.append(primaryText)
        ssb.append(" ")
        // The spans start at primaryText.length, the index of the joining space, so they cover
        // that space too. For example, primary "Call" and clickable "us" give "Call us", with bold
        // and click applied to indices 4 to 7.
        val startIndex = primaryText.length
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(supportURL)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(context.resources.getColor(R.color.primaryActionTextColor))
                ds.setUnderlineText(false)
            }
        }
        appendBoldText(ssb, startIndex, clickableText)
        ssb.setSpan(clickableSpan, startIndex, ssb.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (secondaryText.length > 0) {
            ssb.append(" ")
            ssb.append(secondaryText)
        }
        return ssb
    }

    /**
     * Same layout as the three-argument overload. A tap opens the support URL first and then calls
     * clickListener, even when the URL is blank.
     */
    fun getDescription(primaryText: String, clickableText: String, secondaryText: String, clickListener: SpannableClickListener): SpannableStringBuilder {
        val ssb = SpannableStringBuilder("")
        ssb.append(primaryText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(supportURL)
                clickListener.onCLick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(context.resources.getColor(R.color.primaryActionTextColor))
                ds.setUnderlineText(false)
            }
        }
        ssb.append(" ")
        val startIndex = primaryText.length
        appendBoldText(ssb, startIndex, clickableText)
        ssb.setSpan(clickableSpan, startIndex, ssb.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (secondaryText.length > 0) {
            ssb.append(" ")
            ssb.append(secondaryText)
        }
        return ssb
    }
}
