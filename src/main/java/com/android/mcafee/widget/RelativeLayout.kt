/*
 * Makes a second pass over android:background after the platform layout has read it, loading the
 * resource by id with the context theme. The single-argument constructor has no attributes and
 * skips this pass.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R

/**
 * RelativeLayout that resolves android:background through resources by id after the platform
 * constructor has run, as [LinearLayout] does.
 */
open class RelativeLayout : android.widget.RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyBackgroundAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyBackgroundAttributes(context, attrs)
    }

    private fun applyBackgroundAttributes(context: Context, attrs: AttributeSet?) {
        val value = TypedValue()
        val a = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayout)
        try {
            // indexCount covers only attributes that were actually set, so a layout without a
            // background does nothing here.
            for (i in 0 until a.indexCount) {
                val attr = a.getIndex(i)
                if (attr == R.styleable.RelativeLayout_android_background) {
                    a.getValue(attr, value)
                    // Colour-typed values go to getColor, and every other value, such as a
                    // drawable, goes to getDrawable.
                    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                        setBackgroundColor(resources.getColor(a.getResourceId(attr, 0), context.theme))
                    } else {
                        background = resources.getDrawable(a.getResourceId(attr, 0), context.theme)
                    }
                }
            }
        } catch (e: RuntimeException) {
        } finally {
            // The TypedArray is returned even after a failed lookup. The swallowed
            // RuntimeException leaves whatever background the superclass had set.
            a.recycle()
        }
    }
}
