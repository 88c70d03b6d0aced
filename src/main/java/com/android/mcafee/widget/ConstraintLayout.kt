/*
 * Extends ConstraintLayout so that an android:background given in XML is resolved through this
 * view's Resources and applied after the superclass constructor. The constructors taking an
 * AttributeSet call applyStyledAttributes. It scans the attributes that are present, sets a color
 * or a drawable background depending on the resolved value type, and recycles the TypedArray in
 * finally. The context-only constructor applies nothing.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R

class ConstraintLayout : androidx.constraintlayout.widget.ConstraintLayout {

    constructor(context: Context) : super(context) {

    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        context.apply {
            val typedValue = TypedValue()
            val a = obtainStyledAttributes(attrs, R.styleable.ConstraintLayout)

            try {
                a.apply {
                    when (indexCount) {
                        else -> {
                            for (i in 0 until indexCount) {
                                // getIndex maps the i-th present attribute to its styleable index,
                                // so absent attributes are never visited.
                                val index = getIndex(i)
                                when (index) {
                                    R.styleable.ConstraintLayout_android_background -> {
                                        getValue(
                                            R.styleable.ConstraintLayout_android_background,
                                            typedValue
                                        )
                                        // For example, @color/x resolves to one of the four color
                                        // integer types and becomes setBackgroundColor.
                                        // @drawable/x resolves to a file path string and falls to
                                        // the drawable branch, loaded with the context theme.
                                        when (typedValue.type) {
                                            TypedValue.TYPE_FIRST_COLOR_INT, TypedValue.TYPE_LAST_COLOR_INT, TypedValue.TYPE_INT_COLOR_RGB8, TypedValue.TYPE_INT_COLOR_ARGB4 -> {
                                                val color =
                                                    this@ConstraintLayout.resources?.getColor(
                                                        getResourceId(index, 0),
                                                        theme
                                                    )
                                                color?.let {
                                                    setBackgroundColor(it)
                                                }
                                            }
                                            else -> {
                                                val drawable =
                                                    this@ConstraintLayout.resources?.getDrawable(getResourceId(index, 0),theme)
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
                // Runs both on success and after a swallowed RuntimeException; after such an
                // exception the remaining attributes are skipped.
                a.recycle()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Constructor bodies run after the superclass constructor, so the background set here
        // replaces the one it applied.
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }
}
