/*
 * View and Context helpers for finding drawables by name, building rounded color backgrounds,
 * reading string constants from the host activity, and converting dp to pixels.
 */
package com.pelvatix.neon.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.R
import com.cybemex.hss.myverizon.atomic.utils.Utils

fun View.getDrawableByName(drawableName: String): Drawable? {
    val resId = resources.getIdentifier(
        drawableName,
        "drawable",
        context.packageName
    )
    // getIdentifier returns 0 when no drawable has that name, so unknown names give null.
    return if (resId != 0) {
        context.getDrawable(resId)
    } else {
        null
    }
}

fun getRoundedBackground(context: Context, colorStr: String, radius: Float = context.resources.getDimension(R.dimen.cardRadius)) = GradientDrawable().apply {
    cornerRadius = radius
    // The empty state set makes this one color apply in every view state.
    setColor(ColorStateList(arrayOf(intArrayOf()), intArrayOf(Utils.getColor(context, colorStr, Color.WHITE))))
}

fun View.getStringConstant(id: String, key: String): String? =
    ((context as? AtomicBaseActivity))?.getStringConstant(id, key)

fun Int.toDp(context: Context): Int =
    (this * context.resources.displayMetrics.density + 0.5f).toInt()
