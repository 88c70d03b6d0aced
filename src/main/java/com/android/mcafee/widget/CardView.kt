/*
 * Extends the AndroidX CardView so that android:background and cardBackgroundColor from XML are
 * applied again after the superclass constructor has run. Each constructor that receives an
 * AttributeSet calls applyStyledAttributes. That method reads the attributes into a TypedArray,
 * resolves each handled attribute's resource id through this view's Resources, sets the result,
 * and recycles the array in finally. Views created in code without attributes skip this step.
 */
package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import com.android.mcafee.framework.R

class CardView : androidx.cardview.widget.CardView {

    constructor(context: Context) : super(context)

    /**
     * Passes straight through to the superclass.
     */
    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        context.apply {
            val typedValue = TypedValue()
            val a = obtainStyledAttributes(attrs, R.styleable.CardView)

            try {
                a.apply {
                    when (indexCount) {
                        else -> {
                            // getIndex maps each position to its styleable index, so only
                            // attributes actually present in the XML are visited.
                            for (i in 0 until indexCount) {
                                val index = getIndex(i)
                                when (index) {
                                    R.styleable.CardView_android_background -> {
                                        getValue(
                                            R.styleable.CardView_android_background,
                                            typedValue
                                        )
                                        // The four listed types are all of TypedValue's color
                                        // integer types. A reference such as @color/x that
                                        // resolves to a plain color goes to setBackgroundColor,
                                        // while anything else, such as a drawable file, is loaded
                                        // with getDrawable and set as the background drawable.
                                        when (typedValue.type) {
                                            TypedValue.TYPE_FIRST_COLOR_INT, TypedValue.TYPE_LAST_COLOR_INT, TypedValue.TYPE_INT_COLOR_RGB8, TypedValue.TYPE_INT_COLOR_ARGB4 -> {
                                                // Passing the context's theme lets getColor resolve
                                                // theme attributes inside the color resource.
                                                val color =
                                                    this@CardView.resources?.getColor(
                                                        getResourceId(index, 0),
                                                        theme
                                                    )
                                                color?.let {
                                                    setBackgroundColor(it)
                                                }
                                            }
                                            else -> {
                                                val drawable =
                                                    this@CardView.resources?.getDrawable(getResourceId(index, 0))
                                                drawable?.let {
                                                    setBackgroundDrawable(it)
                                                }
                                            }
                                        }
                                    }
                                    R.styleable.CardView_cardBackgroundColor -> {
                                        getValue(
                                            R.styleable.CardView_cardBackgroundColor,
                                            typedValue
                                        )
                                        // Only color types are handled here; any other value type
                                        // for cardBackgroundColor keeps what the superclass
                                        // constructor applied.
                                        when (typedValue.type) {
                                            TypedValue.TYPE_FIRST_COLOR_INT, TypedValue.TYPE_LAST_COLOR_INT, TypedValue.TYPE_INT_COLOR_RGB8, TypedValue.TYPE_INT_COLOR_ARGB4 -> {
                                                val color =
                                                    this@CardView.resources?.getColor(
                                                        getResourceId(index, 0),
                                                        theme
                                                    )
                                                color?.let {
                                                    // setCardBackgroundColor recolors the card's rounded
                                                    // background, whereas the setBackgroundColor used
                                                    // for android:background replaces the whole
                                                    // background.
                                                    setCardBackgroundColor(it)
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
                // Recycled in finally, so the TypedArray is returned even when a lookup throws. A
                // RuntimeException from any lookup ends the loop silently, and whatever was
                // already applied stays.
                a.recycle()
            }
        }
    }

    /**
     * The body runs after the superclass has read the same attributes, so the values set here
     * replace the superclass's.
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
