package com.cybemex.hss.myverizon.atomic.utils

import android.view.View

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

/**
 * Applier to set padding to the header item
 */
class HeaderItemMarginApplier : MarginApplier<DelegateModel> {

    /**
     * Apply the side padding on given view
     */
    override fun apply(model: DelegateModel?, view: View) {
        model?.let {
            val props = it.commonPropModel
            val context = view.context

            // Side padding defaults to 16 when the common props give none; header items get no
            // vertical padding here.
            val leftPadding = getLeftPadding(context, it.commonPropModel, 16f)
            val rightPadding = getRightPadding(context, it.commonPropModel, 16f)

            horizontalPadding(props, view, leftPadding, rightPadding)
        }
    }
}
