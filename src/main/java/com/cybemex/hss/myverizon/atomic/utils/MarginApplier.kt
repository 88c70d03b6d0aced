package com.cybemex.hss.myverizon.atomic.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel

/**
 * This is to create class which is responsible for only apply margin to view from [BaseModel]
 */
internal interface MarginApplier<M : BaseModel> {

    /**
     * Implementation logic to apply margin for given view from model object
     */
    fun apply(model: M?, view: View)

    /**
     * Helper function to return [CommonPropModel] topPadding value else return default value
     */
    fun getTopPadding(context: Context, model: CommonPropModel, defaultPadding: Float): Int {
        // A null topPadding falls back to defaultPadding; both values are in dp and are converted
        // to pixels for this context.
        val topPadding = if (null == model.topPadding) {
            Utils.convertDIPToPixels(context, defaultPadding)
        } else {
            Utils.convertDIPToPixels(context, model.topPadding!!)
        }

        // Truncates rather than rounds, so 10.7px becomes 10.
        return topPadding.toInt()
    }

    /**
     * Helper function to return [CommonPropModel] rightPadding value else return default value
     */
    fun getRightPadding(context: Context, model: CommonPropModel, defaultPadding: Float): Int {
        val rightPadding = if (null == model.rightPadding) {
            Utils.convertDIPToPixels(context, defaultPadding)
        } else {
            Utils.convertDIPToPixels(context, model.rightPadding!!)
        }

        return rightPadding.toInt()
    }

    /**
     * Helper function to return [CommonPropModel] bottomPadding value else return default value
     */
    fun getBottomPadding(context: Context, model: CommonPropModel, defaultPadding: Float): Int {
        val bottomPadding = if (null == model.bottomPadding) {
            Utils.convertDIPToPixels(context, defaultPadding)
        } else {
            Utils.convertDIPToPixels(context, model.bottomPadding!!)
        }

        return bottomPadding.toInt()
    }

    /**
     * Helper function to return [CommonPropModel] leftPadding value else return default value
     */
    fun getLeftPadding(context: Context, model: CommonPropModel, defaultPadding: Float): Int {
        val leftPadding = if (null == model.leftPadding) {
            Utils.convertDIPToPixels(context, defaultPadding)
        } else {
            Utils.convertDIPToPixels(context, model.leftPadding!!)
        }

        return leftPadding.toInt()
    }

    /**
     * Helper function to apply vertical [CommonPropModel] top padding only to given view, or clear the vertical padding
     * when vertical margins are disabled
     */
    fun verticalTopPadding(model: CommonPropModel, view: View, margin: Int) {
        // Null leaves the current padding as it is, unlike verticalTopBottomPadding, which clears
        // it when the flag is null.
        when (model.useVerticalMargins) {
            true -> {
                // The top is set to margin and the bottom is kept; start and end are always
                // preserved.
                view.setPaddingRelative(view.paddingStart, margin, view.paddingEnd, view.paddingBottom)
            }
            false -> {
                // False clears the top and bottom together, not only the top.
                view.setPaddingRelative(view.paddingStart, 0, view.paddingEnd, 0)
            }
            null -> {
                // Padding is left unchanged
            }
        }
    }

    /**
     * Helper function to apply vertical [CommonPropModel] top and bottom padding only to given view, otherwise the
     * vertical padding is cleared
     */
    fun verticalTopBottomPadding(model: CommonPropModel, view: View, marginTop: Int, marginBottom: Int) {
        // Only true keeps vertical padding, so a model without the flag loses any existing top and
        // bottom padding.
        when (model.useVerticalMargins) {
            true -> {
                view.setPaddingRelative(view.paddingStart, marginTop, view.paddingEnd, marginBottom)
            }
            false, null -> {
                view.setPaddingRelative(view.paddingStart, 0, view.paddingEnd, 0)
            }
        }
    }

    /**
     * Helper function to apply vertical [CommonPropModel] top margin only to given view
     */
    fun verticalTopMargin(model: CommonPropModel, view: View, margin: Int) {
        // This sets a margin rather than padding. Views whose layoutParams are not
        // MarginLayoutParams are silently skipped, and a false or null flag never resets a margin
        // set earlier.
        when (model.useVerticalMargins) {
            true -> {
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = margin
            }
            false, null -> {
                // No need to update margin
            }
        }
    }

    /**
     * Helper function to apply horizontal [CommonPropModel] start and end padding only to given view, otherwise the
     * horizontal padding is cleared
     */
    fun horizontalPadding(model: CommonPropModel, view: View, leftMargin: Int, rightMargin: Int) {
        // Relative padding is used, so leftMargin becomes the start edge and rightMargin the end
        // edge, which swap sides in RTL layouts.
        when (model.useHorizontalMargins) {
            true -> {
                view.setPaddingRelative(leftMargin, view.paddingTop, rightMargin, view.paddingBottom)
            }
            false, null -> {
                view.setPaddingRelative(0, view.paddingTop, 0, view.paddingBottom)
            }
        }
    }

    /**
     * Helper function to apply horizontal [CommonPropModel] start margin only to given view
     */
    fun horizontalLeftMargin(model: CommonPropModel, view: View, margin: Int) {
        // This sets the marginStart of MarginLayoutParams only; other layoutParams types are
        // ignored, and a false or null flag leaves any previous margin in place.
        when (model.useHorizontalMargins) {
            true -> {
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = margin
            }
            false, null -> {
                // No need to update margin
            }
        }
    }
}
