/*
 * Html calls handleTag for tags it does not handle itself. An opening li leaves a zero-length
 * ListItem mark at the end of the text, and the closing li turns the text after the last mark into
 * a BulletSpan.
 */
package com.android.mcafee.framework

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import org.xml.sax.XMLReader

/**
 * Turns li tags into bulleted paragraphs on releases whose Html parser ignores them.
 */
class HtmlLiTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals("li", ignoreCase = true)) return
        if (opening) {
            if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
            // SPAN_MARK_MARK keeps this empty span in place while the item's text is appended
            // after it.
            output.setSpan(ListItem(), output.length, output.length, Spanned.SPAN_MARK_MARK)
        } else {
            if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append('\n')
            val marks = output.getSpans(0, output.length, ListItem::class.java)
            val mark = marks.lastOrNull() ?: return
            val start = output.getSpanStart(mark)
            output.removeSpan(mark)
            // An empty item such as <li></li> loses its mark but gets no bullet.
            if (start != output.length) {
                output.setSpan(BulletSpan(), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /** Marks where an open li tag began. */
    private class ListItem
}
