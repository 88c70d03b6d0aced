package com.android.mcafee.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's toolbar widget; layouts name this class, and the AppCompat toolbar applies the
 * navigation icon, title and background attributes itself.
 */
open class Toolbar : androidx.appcompat.widget.Toolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
