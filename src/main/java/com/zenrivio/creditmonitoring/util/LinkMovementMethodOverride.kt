package com.zenrivio.creditmonitoring.util

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Makes the links of a TextView's text tappable without making the text scrollable: a tap that
 * ends on a ClickableSpan runs it, any other touch is left to the view.
 */
class LinkMovementMethodOverride : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val widget = view as? TextView ?: return false
        val text = widget.text as? Spannable ?: return false
        val action = event.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false
        }
        val layout = widget.layout ?: return false
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        val links = text.getSpans(offset, offset, ClickableSpan::class.java)
        if (links.isEmpty()) {
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget)
        }
        return true
    }
}
