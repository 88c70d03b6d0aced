/*
 * Small string helpers, including one that formats the default display's size in pixels.
 */
package com.zenrivio.solnovik.internal.base.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

internal object StringUtils {

    private val TAG = StringUtils::class.java.simpleName

    /**
     * Replaces every underscore, so "en_US" becomes "en-US".
     */
    fun replaceUnderscoreWithHyphen(value: String): String {
        return value.replace("_", "-")
    }

    fun isValidString(value: String?): Boolean {
        // Returns true for any non-empty string, including one that is only whitespace.
        return !(value == null || value.isEmpty())
    }

    fun getResolution(context: Context): String {
        val displaymetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displaymetrics)
        // Width comes first, so a 1080 by 1920 display gives "1080x1920".
        return StringBuilder().append(displaymetrics.widthPixels)
                .append("x")
                .append(displaymetrics.heightPixels)
                .toString()
    }
}
