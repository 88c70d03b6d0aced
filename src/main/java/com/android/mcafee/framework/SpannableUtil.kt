/*
 * Converts HTML strings into styled text: one helper parses in legacy mode, and the list helper
 * also replaces every BulletSpan the parse produced with an ImprovedBulletSpan sized from the 3dp
 * and 8dp dimension resources, keeping each bullet's original range.
 */
package com.android.mcafee.framework

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.core.text.HtmlCompat
import org.intellij.lang.annotations.Language

fun getHtmlText(data: String): Spanned {
    val Html = HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_LEGACY);
    return Html;
}

fun getSpannableHtmlList(context: Context,@Language("html") html: String): SpannableStringBuilder {

    // Below API N the parse goes through HtmlLiTagHandler for list items; from N on no tag handler
    // is passed.
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SpannableStringBuilder(html.let { HtmlCompat.fromHtml(it,HtmlCompat.FROM_HTML_MODE_LEGACY) })
    } else {
        SpannableStringBuilder(html.let { HtmlCompat.fromHtml(it,HtmlCompat.FROM_HTML_MODE_LEGACY,null,HtmlLiTagHandler()) })
    }
    val bullets = builder.getSpans(0, builder.length, BulletSpan::class.java)
    bullets.forEach {
        val start = builder.getSpanStart(it)
        val end = builder.getSpanEnd(it)
        // The old span is removed before the replacement is set over the same start and end, so
        // each range carries only the improved bullet.
        builder.removeSpan(it)
        builder.setSpan(
            ImprovedBulletSpan(
                context.resources.getDimensionPixelSize(R.dimen.dimen_3dp),
                context.resources.getDimensionPixelSize(R.dimen.dimen_8dp)
            ),
            start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    return builder
}
