package com.zenrivio.verizon.view

import android.content.Context
import android.util.AttributeSet
import com.android.mcafee.widget.TextView

/**
 * Text view of the carrier screens: the app's text view (font, colour and text taken from the
 * layout attributes) under the carrier package's name.
 */
open class VZWTextView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
