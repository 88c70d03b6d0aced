/*
 * Adds a String-to-enum lookup by exact, case-sensitive name that falls back to a default, and a
 * TextView extension that sets the underline paint flag.
 */
package com.android.mcafee.util

import android.graphics.Paint
import android.widget.TextView

object ExtensionUtil {
    inline fun <reified T : Enum<T>> String.asEnumOrDefault(defaultValue: T? = null): T? {
        return enumValues<T>().find { it.name == this } ?: defaultValue
    }

    fun TextView.underline() {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
