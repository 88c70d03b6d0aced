/*
 * Extends the platform LinearLayout so that an android:background attribute from XML is read again
 * through the framework's own styleable and applied after the superclass constructor has run. The
 * two constructors that take an attribute set each call applyBackgroundAttributes once. The
 * context-only constructor has no attributes and skips it. A RuntimeException while resolving ends
 * the pass silently.
 */
package com.android.mcafee.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R

open class LinearLayout : android.widget.LinearLayout {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyBackgroundAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyBackgroundAttributes(context, attrs)
    }

    /**
     * Visits only the attributes present in the TypedArray, so an unset background leaves whatever
     * the superclass applied. Values typed as a color go to setBackgroundColor. Any other type is
     * loaded as a drawable by resource id, using the context theme.
     */
    private fun applyBackgroundAttributes(context: Context, attrs: AttributeSet?) {
        val value = TypedValue()
        val a: TypedArray
        a = context.obtainStyledAttributes(attrs, R.styleable.LinearLayout)
        try {
            for (i in 0 until a.indexCount) {
                val attr = a.getIndex(i)
                if (attr == R.styleable.LinearLayout_android_background) {
                    a.getValue(R.styleable.LinearLayout_android_background, value)
                    if (value.type == TypedValue.TYPE_INT_COLOR_ARGB8 || value.type == TypedValue.TYPE_INT_COLOR_ARGB4
                        || value.type == TypedValue.TYPE_INT_COLOR_RGB8 || value.type == TypedValue.TYPE_INT_COLOR_RGB4
                    ) {
                        val color = resources?.getColor(a.getResourceId(attr, 0))
                        if (color != null) {
                            setBackgroundColor(color)
                        }
                    } else {
                        val deviceResource =
                            resources?.getDrawable(a.getResourceId(attr, 0), context.theme)
                        if (deviceResource != null) {
                            setBackgroundDrawable(deviceResource)
                        }
                    }
                }
            }
        } catch (e: RuntimeException) {
        } finally {
            // Recycling in finally returns the TypedArray on every path, including after a
            // swallowed exception, so it must not be read after this point.
            a.recycle()
        }
    }
}
