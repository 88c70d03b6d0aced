package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/**
 * View that loads android:background through resources by id with the context theme, like the
 * other widgets of this package (colour resources give a colour drawable).
 */
class View : android.view.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyStyledAttributes(context, attrs)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background))
        try {
            val id = a.getResourceId(0, 0)
            if (id != 0) {
                background = resources.getDrawable(id, context.theme)
            }
        } finally {
            a.recycle()
        }
    }
}
