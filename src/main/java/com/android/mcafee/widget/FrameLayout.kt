/*
 * Extends FrameLayout so that an android:background from XML is resolved through this view's
 * Resources and applied after the superclass constructor. applyStyledAttributes scans only the
 * attributes present, picks a color or drawable background from the resolved value type, and
 * recycles the TypedArray in finally. The context-only constructor applies nothing.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R

class FrameLayout : android.widget.FrameLayout {

    constructor(context: Context) : super(context) {

    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        context.apply {
            val typedValue = TypedValue()
            val a = obtainStyledAttributes(attrs, R.styleable.FrameLayout)

            try {
                a.apply {
                    when (indexCount) {
                        else -> {
                            for (i in 0 until indexCount) {
                                // getIndex turns each present attribute's position into its
                                // styleable index, so attributes not written in the XML are never
                                // visited.
                                val index = getIndex(i)
                                when (index) {
                                    R.styleable.FrameLayout_android_background -> {
                                        getValue(
                                            R.styleable.FrameLayout_android_background,
                                            typedValue
                                        )
                                        // For example, @color/x resolves to a color integer type
                                        // and is applied with setBackgroundColor, looked up
                                        // without a theme. A drawable resource falls to the else
                                        // branch and is loaded with the context theme.
                                        when (typedValue.type) {
                                            TypedValue.TYPE_FIRST_COLOR_INT, TypedValue.TYPE_LAST_COLOR_INT, TypedValue.TYPE_INT_COLOR_RGB8, TypedValue.TYPE_INT_COLOR_ARGB4 -> {
                                                val color =
                                                    this@FrameLayout.resources?.getColor(
                                                        getResourceId(index, 0)
                                                    )
                                                color?.let {
                                                    setBackgroundColor(it)
                                                }
                                            }
                                            else -> {
                                                val drawable =
                                                    this@FrameLayout.resources?.getDrawable(getResourceId(index, 0),theme)
                                                drawable?.let {
                                                    setBackgroundDrawable(it)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (exp: RuntimeException) {

            } finally {
                // Always runs, including after a RuntimeException that the empty catch absorbs,
                // which skips any attributes not yet handled.
                a.recycle()
            }
        }
    }

    /**
     * Constructor bodies run after the superclass constructor, so the background set here replaces
     * the one it applied.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }
}
