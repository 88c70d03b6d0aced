/*
 * Groups static helpers in a companion object for pixel conversion, surface-based coloring and
 * font lookup. The coloring helpers ask VdsSurfaceUtils for a text or background color from the
 * surface string and the disabled flag. They then send the text color through setTextColor, which
 * acts only on LabelView and ButtonView. Spacing converts a count of 4dp units to pixels through
 * convertDIPToPixels. getTypeFace maps one of four font-name strings to a font resource and
 * otherwise falls back to the regular VERIZONNHGETX font.
 */
package com.cybemex.vds.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.cybemex.vds.R
import com.cybemex.vds.ui.button.ButtonView
import com.cybemex.vds.ui.label.LabelView

//vds utilities
class Utils {
    companion object {
        /**
         * Font-name keys matched by getTypeFace; any other string gets the same font as
         * VERIZONNHGETX_REGULAR.
         */
        val VERIZONNHGETX_BOLD = "verizonnhgetx-bold"
        val VERIZONNHGETX_REGULAR = "verizonnhgetx-regular"
        val VERIZONNHGEDS_BOLD = "verizonnhgeds-bold"
        val VERIZONNHGEDS_REGULAR = "verizonnhgeds-regular"

        //Accepts Dp Value and convert to screen pixels
        fun convertDIPToPixels(context: Context, dip: Float): Float {
            val r = context.resources
            // Returns a Float without rounding; callers such as getSpacingByValue truncate it with
            // toInt.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                r.displayMetrics,
            )
        }

        //Set text color
        fun setTextColor(surfaceColor : Int,view : View) {
            // Any other view type is left unchanged, with no error.
            when (view) {
                is LabelView -> {
                    view.setTextColor(surfaceColor)
                }

                is ButtonView -> {
                    view.setTextColor(surfaceColor)
                }
            }
        }

        //Disable autofill for the view
        fun disableAutofill(view: View) {
            try {
                view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
            } catch (e: Exception) {}
        }

        //Set text color and bg color
        fun setViewTextAndBgColorBySurface(
            surface: String,
            view: View,
            bgView: View,
            disabled: Boolean,
        ) {
            // Text color goes to view but background to bgView, so a container can be colored
            // apart from its label or button; if view is neither type, only the background
            // changes.
            val textColor =
                VdsSurfaceUtils.getTextColor(
                    context = view.context,
                    surface = surface,
                    disabled = disabled,
                )

            val bgColor =
                VdsSurfaceUtils.getBgColorBySurface(
                    context = view.context,
                    surface = surface,
                )
            setTextColor(textColor,view)
            bgView.setBackgroundColor(bgColor)
        }

        //Set text color
        fun setViewTextColorBySurface(
            surface: String,
            view: View,
            disabled: Boolean,
        ) {
            val textColor =
                VdsSurfaceUtils.getTextColor(
                    context = view.context,
                    surface = surface,
                    disabled = disabled,
                )

            setTextColor(textColor,view)
        }

        // 1 space = 4dp, returned in pixels
        // Usage: getSpacingByValue(context = context, spacing = 500)
        // resulted value: 500 * 4dp = 2000dp converted to pixels
        fun getSpacingByValue(
            context: Context,
            spacing: Int,
        ): Int {
            // Multiply before converting: spacing 1 gives 4dp, which at density 2.625 is 10.5 px,
            // and toInt truncates it to 10.
            return convertDIPToPixels(context, spacing * 4f).toInt()
        }

        //Set view bg color
        fun setBgColorBySurface(
            surface: String,
            bgView: View,
        ) {
            val bgColor =
                VdsSurfaceUtils.getBgColorBySurface(
                    context = bgView.context,
                    surface = surface,
                )
            bgView.setBackgroundColor(bgColor)
        }

        fun getTypeFace(
            context: Context,
            fontName: String,
        ) = when(fontName){
            VERIZONNHGETX_BOLD ->{
                ResourcesCompat.getFont(context, R.font.verizonnhgetx_bold)
            }
            VERIZONNHGETX_REGULAR ->{
                ResourcesCompat.getFont(context, R.font.verizonnhgetx_regular)
            }
            VERIZONNHGEDS_BOLD ->{
                ResourcesCompat.getFont(context, R.font.verizonnhgeds_bold)
            }
            VERIZONNHGEDS_REGULAR ->{
                ResourcesCompat.getFont(context, R.font.verizonnhgeds_regular)
            }
            else ->{
                // Unmatched names fall back to the same font as VERIZONNHGETX_REGULAR.
                ResourcesCompat.getFont(context, R.font.verizonnhgetx_regular)
            }
        }

    }
}
