package com.android.mcafee.util

import android.view.View

/**
 * Hears a tap on the clickable part of a spannable text.
 */
interface SpannableClickListener {
    fun onCLick(view: View)
}
