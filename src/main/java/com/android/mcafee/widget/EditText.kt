/*
 * Extends the Material TextInputEditText so that font family, background, text color, text and
 * hint set in XML are re-applied through this view's Resources after the superclass constructor
 * has read them. Both AttributeSet constructors call applyStyledAttributes, which walks only the
 * attributes present. For each one it resolves the resource id and calls the matching setter, and
 * the TypedArray is recycled in finally. A failing font lookup is caught on its own, while any
 * other RuntimeException ends the walk and keeps the earlier settings.
 */
package com.android.mcafee.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R
import com.google.android.material.textfield.TextInputEditText
import androidx.core.content.res.ResourcesCompat

class EditText : TextInputEditText {
    constructor(context: Context) : super(context) {
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        context.apply {
            val typedValue = TypedValue()
            val a = obtainStyledAttributes(attrs, R.styleable.EditText)

            try {
                a.apply {
                    when (indexCount) {
                        else -> {
                            for (i in 0 until indexCount) {
                                val index = getIndex(i)
                                when (index) {
                                    R.styleable.EditText_android_fontFamily -> {
                                        getValue(
                                            R.styleable.EditText_android_fontFamily,
                                            typedValue
                                        )
                                        // Catches Resources.NotFoundException locally, so a
                                        // missing font leaves the current typeface and the loop
                                        // goes on to the remaining attributes.
                                        try {
                                            val typeface =
                                                ResourcesCompat.getFont(this@EditText.context, getResourceId(index, 0))
                                            setTypeface(typeface)
                                        } catch (exp: Resources.NotFoundException) {
                                        }
                                    }
                                    R.styleable.EditText_android_background -> {
                                        getValue(
                                            R.styleable.EditText_android_background,
                                            typedValue
                                        )
                                        // A @color reference resolves to a color integer type and
                                        // sets a plain background color. Other values, such as a
                                        // drawable file path, are loaded as a drawable.
                                        when (typedValue.type) {
                                            TypedValue.TYPE_FIRST_COLOR_INT, TypedValue.TYPE_LAST_COLOR_INT, TypedValue.TYPE_INT_COLOR_RGB8, TypedValue.TYPE_INT_COLOR_ARGB4 -> {
                                                val color =
                                                    this@EditText.resources?.getColor(
                                                        getResourceId(index, 0)
                                                    )
                                                color?.let {
                                                    setBackgroundColor(it)
                                                }
                                            }
                                            else -> {
                                                val drawable =
                                                    this@EditText.resources?.getDrawable(getResourceId(index, 0))
                                                drawable?.let {
                                                    setBackgroundDrawable(it)
                                                }
                                            }
                                        }
                                    }
                                    R.styleable.EditText_android_textColor -> {
                                        getValue(
                                            R.styleable.EditText_android_textColor,
                                            typedValue
                                        )
                                        // The color comes from the attribute's resource id, so it
                                        // applies when textColor references a resource. A literal
                                        // color has id 0, and looking up id 0 throws into the
                                        // outer catch.
                                        val color =
                                            this@EditText.resources?.getColor(
                                                getResourceId(index, 0)
                                            )
                                        color?.let {
                                            setTextColor(it)
                                        }
                                    }
                                    R.styleable.EditText_android_text -> {
                                        // Only a string resource reference has a non-zero id, and
                                        // a literal string gives 0 and keeps what the superclass
                                        // constructor set. For example, @string/title yields its
                                        // id, and that string is loaded and set as the text.
                                        if(getResourceId(index, 0)!=0) {
                                            this@EditText.resources?.let {
                                                val text = it.getString(getResourceId(index, 0))
                                                text?.let {
                                                    setText(text)
                                                }
                                            }

                                        }
                                    }
                                    R.styleable.EditText_android_hint -> {
                                        // Follows the same rule as text: only a @string reference
                                        // is re-applied as the hint.
                                        if(getResourceId(index, 0)!=0) {
                                            this@EditText.resources?.let {
                                                val text = it.getString(getResourceId(index, 0))
                                                text?.let {
                                                    setHint(text)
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
                // Recycled in finally, so the TypedArray is released even when a lookup throws.
                a.recycle()
            }
        }
    }

    /**
     * Runs after the superclass has read the same attributes, so values set here take the place of
     * the superclass's.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyStyledAttributes(context, attrs)
    }
}
