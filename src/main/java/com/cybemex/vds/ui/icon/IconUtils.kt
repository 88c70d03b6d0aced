/*
 * Resolves drawable ids, tint colors and pixel sizes for icon widgets from plain strings. A color
 * string counts as valid if VdsSurfaceUtils.getTintColor maps it to a positive color resource id,
 * or if it is a hex code. isValidColorCode gates getColor, so an unusable string falls back to the
 * caller's default. Icon names go through a small alias table before the drawable lookup, and size
 * names map to square dp dimensions converted to pixels.
 */
package com.cybemex.vds.ui.icon

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.cybemex.vds.utils.Size
import com.cybemex.vds.utils.VdsSurfaceUtils

import java.util.Locale
import java.util.regex.Pattern

import org.apache.commons.lang3.StringUtils

class IconUtils {

    companion object {

        private const val COLOR_PATTERN = "^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"

        /**
         * Returns defaultResolvedColor unless color is valid. A positive tint id is resolved
         * through context, which must then be non-null; otherwise the hex string is parsed.
         */
        fun getColor(context: Context?, color: String?, defaultResolvedColor: Int): Int {
            var tintColor = defaultResolvedColor
            if (isValidColorCode(color)) {
                if (VdsSurfaceUtils.getTintColor(color?:"") > 0) {
                    tintColor = ContextCompat.getColor(context!!,VdsSurfaceUtils.getTintColor(color?:""))
                } else {
                    tintColor = Color.parseColor(color)
                }
            }
            return tintColor
        }

        /**
         * Returns 0 when no drawable matches, and null only if resources is null. Names outside
         * the alias table are looked up unchanged, so "CheckmarkBold" becomes "checkmark_bold" but
         * "Star" stays "Star".
         */
        fun getIconFromAssets(name: String?, context: Context): Int? {
            val nameLowerCase = name?.lowercase()
            var iconName = name
            when (nameLowerCase) {
                "checkmarkbold" -> iconName = "checkmark_bold"
                "verizonup" -> iconName = "verizon_up"
                "leftcaretbold" -> iconName = "left_caret_bold"
                "rightcaretbold" -> iconName = "right_caret_bold"
                "closebold" -> iconName = "close_bold"
                "warningbold" -> iconName = "warning_bold"
                "paginationleft" -> iconName = "pagination_left_arrow"
                "paginationright" -> iconName = "pagination_right_arrow"
                "infobold" -> iconName = "info_bold"
                "errorbold" -> iconName = "error_bold"
                "checkmarkaltbold" -> iconName = "checkmark_alt_bold"
            }
            return context.resources?.getIdentifier(iconName, "drawable", context.packageName)
        }

        /**
         * A null or unknown size gives 12 dp. For example, "large" at density 2.0 gives (48, 48),
         * with fractions cut off by toInt.
         */
        fun getIconWandH(size: String?, resource: Resources): Pair<Int, Int> {
            val width: Float = when (size?.uppercase(Locale.ROOT)) {
                Size.SMALL.toString() -> 16f
                Size.MEDIUM.toString() -> 20f
                Size.LARGE.toString() -> 24f
                Size.XLARGE.toString() -> 28f
                else -> {
                    12f
                }
            }
            return Pair(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, resource.displayMetrics)
                    .toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, resource.displayMetrics)
                    .toInt()
            )
        }

        /**
         * Blank strings fail first. A positive tint id passes without the hex check; otherwise the
         * regex accepts #RGB, #RRGGBB or #AARRGGBB.
         */
        fun isValidColorCode(colorCode: String?): Boolean {
            if (StringUtils.isBlank(colorCode)) {
                return false
            }
            if (VdsSurfaceUtils.getTintColor(colorCode?:"") > 0) {
                return true
            } else {
                val pattern = Pattern.compile(COLOR_PATTERN)
                val matcher = pattern.matcher(colorCode)
                return matcher.matches()
            }
        }
    }
}
