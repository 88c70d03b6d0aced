/*
 * Extends the Material Components button so that several XML attributes are resolved again through
 * the framework's own styleable after the superclass constructor has run: font family, text color,
 * text, a color background tint and an underline flag. The two constructors that take an attribute
 * set each run applyStyledAttributes once, and the context-only one skips it. An
 * android:background in XML is not applied; it is only reported as an error through McLog. A
 * RuntimeException during resolution stops the remaining attributes and is swallowed.
 */
package com.android.mcafee.widget

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R
import com.zenrivio.android.debug.McLog
import androidx.core.content.res.ResourcesCompat

class MaterialButton : com.google.android.material.button.MaterialButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyStyledAttributes(context, attrs)
    }

    /**
     * Dispatches on each attribute index present in the array, so attributes absent from the XML
     * are left untouched.
     */
    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        val value = TypedValue()
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialButton)
        try {
            for (i in 0 until a.indexCount) {
                val attr = a.getIndex(i)
                if (attr == R.styleable.MaterialButton_android_fontFamily) {
                    a.getValue(R.styleable.MaterialButton_android_fontFamily, value)
                    // A missing font resource is caught here, so the loop goes on to the remaining
                    // attributes instead of ending in the outer catch.
                    try {
                        typeface =
                            ResourcesCompat.getFont(getContext(), a.getResourceId(attr, 0))
                    } catch (nfe: Resources.NotFoundException) {
                    }
                } else if (attr == R.styleable.MaterialButton_android_background) {
                    McLog.e(
                        TAG,
                        "Background shouldn't be set in MaterialButton. See Android doc for more details"
                    )
                } else if (attr == R.styleable.MaterialButton_android_textColor) {
                    a.getValue(R.styleable.MaterialButton_android_textColor, value)
                    val textColor = resources?.getColor(a.getResourceId(attr, 0))
                    if (textColor != null) {
                        setTextColor(textColor)
                    }
                } else if (attr == R.styleable.MaterialButton_android_text) {
                    // Literal text has resource id 0, so only a string resource reference is
                    // applied again; literal text stays as the superclass set it.
                    if (a.getResourceId(attr, 0) != 0) {
                        val text = resources?.getString(a.getResourceId(attr, 0))
                        if (text != null) {
                            setText(text)
                        }
                    }
                } else if (attr == R.styleable.MaterialButton_backgroundTint) {
                    a.getValue(R.styleable.MaterialButton_backgroundTint, value)
                    // Only values typed as a color are applied, through setBackgroundColor; values
                    // of any other type are left as the superclass applied them.
                    if (value.type == TypedValue.TYPE_INT_COLOR_ARGB8 || value.type == TypedValue.TYPE_INT_COLOR_ARGB4
                        || value.type == TypedValue.TYPE_INT_COLOR_RGB8 || value.type == TypedValue.TYPE_INT_COLOR_RGB4
                    ) {
                        val color = resources?.getColor(a.getResourceId(attr, 0))
                        if (color != null) {
                            setBackgroundColor(color)
                        }
                    }
                } else if (attr == R.styleable.MaterialButton_underline) {
                    if (a.getBoolean(R.styleable.MaterialButton_underline, false)) {
                        // OR-ing the flag keeps the existing paint flags; a false value leaves
                        // them unchanged and never clears an underline.
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                }
            }
        } catch (e: RuntimeException) {
        } finally {
            // Recycled in finally so the TypedArray is returned on every path, including after a
            // swallowed exception.
            a.recycle()
        }
    }

    companion object {
        private const val TAG = "MaterialButton"
    }
}
