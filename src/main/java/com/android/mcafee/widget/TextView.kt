package com.android.mcafee.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

import com.android.mcafee.framework.R
import androidx.core.content.res.ResourcesCompat

/**
 * Text view that resolves font, text color and text from layout attributes by resource id, as
 * [EditText] does.
 */
open class TextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyStyledAttributes(context, attrs)
    }

    private fun applyStyledAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TextView)
        try {
            for (i in 0 until a.indexCount) {
                when (val index = a.getIndex(i)) {
                    R.styleable.TextView_android_fontFamily -> {
                        // A missing font resource keeps the default typeface.
                        try {
                            typeface = ResourcesCompat.getFont(this.context, a.getResourceId(index, 0))
                        } catch (exp: Resources.NotFoundException) {
                        }
                    }
                    R.styleable.TextView_android_textColor -> {
                        // Only a color resource is resolved here; a literal color was already set
                        // by the superclass.
                        val resId = a.getResourceId(index, 0)
                        if (resId != 0) {
                            setTextColor(resources.getColorStateList(resId, context.theme))
                        }
                    }
                    R.styleable.TextView_android_text -> {
                        // Zero means a literal text, left to the superclass.
                        val resId = a.getResourceId(index, 0)
                        if (resId != 0) {
                            text = resources.getString(resId)
                        }
                    }
                }
            }
        } catch (exp: RuntimeException) {
        } finally {
            a.recycle()
        }
    }
}
