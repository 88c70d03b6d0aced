/*
 * Extends ImageView so that android:src and android:background from XML are re-applied through
 * this view's Resources, and so that setImageResource loads its drawable with the context theme.
 * The AttributeSet constructors call applyStyledAttributes after the superclass constructor. It
 * walks the present attributes, routes src through setImageResource, picks a color or drawable
 * background by resolved value type, then recycles the TypedArray. The context-only constructor
 * applies nothing.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R

class ImageView : android.widget.ImageView {

    constructor(context: Context?) : super(context){

    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        context.apply {
            val typedValue = TypedValue()
            val a = obtainStyledAttributes(attrs, R.styleable.ImageView)

            try {
                a.apply {
                    when (indexCount) {
                        else -> {
                            for (i in 0 until indexCount) {
                                val index = getIndex(i)
                                when (index) {
                                    R.styleable.ImageView_android_src -> {
                                        // Goes through the overridden setImageResource below, so
                                        // the source drawable is loaded with the theme. A src that
                                        // is not a resource reference gives id 0, and that lookup
                                        // throws into the outer catch.
                                        setImageResource(getResourceId(index, 0))

                                    }
                                    R.styleable.ImageView_android_background -> {
                                        getValue(
                                            R.styleable.ImageView_android_background,
                                            typedValue
                                        )
                                        // A @color reference resolves to a color integer type and
                                        // becomes a plain background color; any other value is
                                        // loaded as a drawable.
                                        when (typedValue.type) {
                                            TypedValue.TYPE_FIRST_COLOR_INT, TypedValue.TYPE_LAST_COLOR_INT, TypedValue.TYPE_INT_COLOR_RGB8, TypedValue.TYPE_INT_COLOR_ARGB4 -> {
                                                val color =
                                                    this@ImageView.resources?.getColor(
                                                        getResourceId(index, 0)
                                                    )
                                                color?.let {
                                                    setBackgroundColor(it)
                                                }
                                            }
                                            else -> {
                                                val drawable =
                                                    this@ImageView.resources?.getDrawable(getResourceId(index, 0))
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
                // Released in finally whether or not a lookup threw.
                a.recycle()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    /**
     * Runs after the superclass constructor has applied the same attributes, so src and background
     * set here replace its results.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyStyledAttributes(context, attrs)
    }

    /**
     * Loads the drawable itself with the context theme and passes it to setImageDrawable; a null
     * result leaves the current image unchanged.
     */
    override fun setImageResource(resId: Int) {
        val drawable = resources?.getDrawable(resId, context.theme)
        drawable?.let {
            setImageDrawable(it)
        }
    }
}
