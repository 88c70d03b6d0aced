package com.android.mcafee.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * Helper class that can be used to adjust the view
 * based on the device type.
 * For Example  CrOS(Chrome OS) devices can have different layout requirements than
 * phones,tablets and other normal android devices. By using this helper class we
 * can adjust the view accordingly.
 *
 */
object ViewAdjustmentUtils {

    /** shrink factor to use to make the view shrink by 30%  */
    const val CHROME_OS_VIEW_SHRINK_FACTOR_DEFAULT = 0.7f

    /**
     * Class representing [Margin] for a [View]
     *
     * @property left Left Margin
     * @property top Top Margin
     * @property right Right Margin
     * @property bottom Bottom Margin
     */
    data class Margin(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    ) {

        /**
         * Every side starts at -1, meaning "keep the view's current value", so a builder that sets
         * only the top leaves the other three margins untouched.
         */
        class Builder {
            private var left = -1
            private var top = -1
            private var right = -1
            private var bottom = -1

            fun setLeft(left: Int): Builder {
                this.left = left
                return this
            }

            fun setTop(top: Int): Builder {
                this.top = top
                return this
            }

            fun setRight(right: Int): Builder {
                this.right = right
                return this
            }

            fun setBottom(bottom: Int): Builder {
                this.bottom = bottom
                return this
            }

            fun build(): Margin {
                return Margin(
                    left = left,
                    top = top,
                    right = right,
                    bottom = bottom
                )
            }
        }
    }

    /**
     * Class representing [Padding] for a [View]
     *
     * @property left Left Padding
     * @property top Top Padding
     * @property right Right Padding
     * @property bottom Bottom Padding
     */
    data class Padding(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int
    ) {

        /**
         * Unset sides stay -1, which applyPadding reads as "keep the current padding", so a value
         * of 0 must be set explicitly to clear a side.
         */
        class Builder {
            private var left = -1
            private var top = -1
            private var right = -1
            private var bottom = -1

            fun setLeft(left: Int): Builder {
                this.left = left
                return this
            }

            fun setTop(top: Int): Builder {
                this.top = top
                return this
            }

            fun setRight(right: Int): Builder {
                this.right = right
                return this
            }

            fun setBottom(bottom: Int): Builder {
                this.bottom = bottom
                return this
            }

            fun build(): Padding {
                return Padding(
                    left = left,
                    top = top,
                    right = right,
                    bottom = bottom
                )
            }
        }
    }

    /**
     * Enum which defines the various types of
     * android screen sizes
     *
     */
    enum class ScreenSize {
        /** Small device  */
        SMALL,

        /** Normal device  */
        NORMAL,

        /** Large device  */
        LARGE,

        /** Extra large device   */
        XLARGE
    }

    /**
     * Apply Margin for a specified view
     *
     * @param view Required View for which [Margin] has to be
     * applied
     * @param margin Desired Margin
     */
    private fun applyMargin(view: View, margin: Margin) {
        val layoutParams = view.layoutParams
        // Only MarginLayoutParams carry margins; for any other params type, or a view not yet
        // attached to a parent, the margin is silently ignored.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.setMargins(
                if (margin.left >= 0) margin.left else layoutParams.leftMargin,
                if (margin.top >= 0) margin.top else layoutParams.topMargin,
                if (margin.right >= 0) margin.right else layoutParams.rightMargin,
                if (margin.bottom >= 0) margin.bottom else layoutParams.bottomMargin
            )
            // Reassigning the same params object is what asks the view to lay itself out again;
            // mutating the fields alone does not.
            view.layoutParams = layoutParams
        }
    }

    /**
     * Apply Padding for a specified view
     *
     * @param view Required View for which [Padding] has to be
     * applied
     * @param padding Desired Padding
     *
     * @see [Padding]
     */
    private fun applyPadding(view: View, padding: Padding) {
        // Kept sides read start/end padding but write them as left/right, so in a right-to-left
        // layout a kept side can swap.
        view.setPadding(
            if (padding.left >= 0) padding.left else view.paddingStart,
            if (padding.top >= 0) padding.top else view.paddingTop,
            if (padding.right >= 0) padding.right else view.paddingEnd,
            if (padding.bottom >= 0) padding.bottom else view.paddingBottom
        )
    }

    /**
     * Scale height and width for a particular view
     * only if height and width is positive
     *
     * @param aView [View] for which height and width
     * needs to adjust
     *
     * @return true if the view param is changed, false otherwise
     */
    fun adjustLayoutParam(
        aView: View,
        heightWidthAdjustFactor: Float = CHROME_OS_VIEW_SHRINK_FACTOR_DEFAULT,
    ): Boolean {
        // Throws if the view has no layout params yet, so call this only after the view is
        // inflated into a parent.
        val layoutParams = aView.layoutParams
        val height = layoutParams.height
        val width = layoutParams.width
        var adjustedHeight = height
        // Only positive sizes are scaled; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
        // pass through unchanged, and so does 0.
        if (height > 0) {
            adjustedHeight = adjustedValue(height, heightWidthAdjustFactor)
            // Truncation can drop a small size to zero, e.g. 1 * 0.7 = 0.7 becomes 0, so it is
            // clamped to 1 to keep the view visible.
            if (adjustedHeight <= 0) {
                adjustedHeight = 1
            }
        }
        var adjustedWidth = width
        if (width > 0) {
            adjustedWidth = adjustedValue(width, heightWidthAdjustFactor)
            if (adjustedWidth <= 0) {
                adjustedWidth = 1
            }
        }

        layoutParams.height = adjustedHeight
        layoutParams.width = adjustedWidth
        aView.layoutParams = layoutParams
        // if both h/w not changed then needToReconfigure = false else true
        return !(height == adjustedHeight && width == adjustedWidth)
    }

    /**
     * If margin and padding is not null set it to the view
     *
     * @param aView [View] for which margin and padding
     * needs to set
     * @param margin to set
     * @param padding to set
     *
     */
    fun adjustMarginAndPadding(aView: View, margin: Margin?, padding: Padding?) {
        // A null argument leaves that part of the view as it is, so callers can pass only a margin
        // or only a padding.
        if (margin!= null){
            applyMargin(aView, margin)
        }
        if (padding!= null){
            applyPadding(aView, padding)
        }
    }

    /**
     * Set minimum height and width for a particular view
     * only if height and width is positive
     *
     * @param aView [View] for which minimum height and width
     * needs to adjust
     *
     */
    fun adjustMinHeightAndWidth(
        aView: View,
        heightWidthAdjustFactor: Float = CHROME_OS_VIEW_SHRINK_FACTOR_DEFAULT
    ) {
        var minHeight = aView.minimumHeight
        var minWidth = aView.minimumWidth
        // Same rule as adjustLayoutParam: a zero minimum stays zero and a positive one never
        // shrinks below 1.
        if (minHeight > 0) {
            minHeight = adjustedValue(minHeight, heightWidthAdjustFactor)
            if (minHeight <= 0) {
                minHeight = 1
            }
        }
        if (minWidth > 0) {
            minWidth = adjustedValue(minWidth, heightWidthAdjustFactor)
            if (minWidth <= 0) {
                minWidth = 1
            }
        }
        aView.minimumHeight = minHeight
        aView.minimumWidth = minWidth
    }

    /**
     * Returns the current screen size
     *
     * @param resources The current [android.content.res.Resources] object
     *
     */
    fun getScreenSize(resources: Resources): ScreenSize {
        // The mask keeps only the size bits of screenLayout; undefined or unknown sizes fall back
        // to NORMAL.
        return when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> ScreenSize.SMALL
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> ScreenSize.NORMAL
            Configuration.SCREENLAYOUT_SIZE_LARGE -> ScreenSize.LARGE
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> ScreenSize.XLARGE
            else -> ScreenSize.NORMAL
        }
    }

    /**
     * Set the desired height and width for the View.
     *
     * @param view The View for which we are attempting to set height and
     * width
     * @param height Desired height for the View
     * @param width Desired width for the View
     */
    fun setLayoutParam(view: View, height: Int, width: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        layoutParams.width = width
        view.layoutParams = layoutParams
    }

    /**
     * Scales a value by the given factor
     *
     * @param valueToAdjust value that is multiplied by [adjustmentFactor],
     * whose default value is [CHROME_OS_VIEW_SHRINK_FACTOR_DEFAULT]
     */
    fun adjustedValue(valueToAdjust: Int, adjustmentFactor: Float = CHROME_OS_VIEW_SHRINK_FACTOR_DEFAULT): Int {
        // Truncates toward zero, e.g. 0.7 * 45 = 31.5 gives 31; a factor above 1 enlarges instead.
        return (adjustmentFactor * valueToAdjust).toInt()
    }
}
