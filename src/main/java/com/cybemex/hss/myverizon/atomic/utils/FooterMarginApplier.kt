/*
 * Pads a footer container on all four sides from its commonPropModel. Each side is computed
 * through the shared getter helpers, and vertical padding is applied before horizontal padding.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View

import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel

/**
 * Applier to set padding to footer container
 */
class FooterMarginApplier : MarginApplier<FooterMoleculeContainerModel> {

    /**
     * Apply the top, bottom and side padding on given view
     */
    override fun apply(model: FooterMoleculeContainerModel?, view: View) {
        // A null model leaves the view's padding unchanged.
        model?.let {
            val props = it.commonPropModel
            val context = view.context

            // Each getter gets its value as the last argument: 32f for top and bottom, and 16f for
            // the two sides below.
            val topPadding = getTopPadding(context, it.commonPropModel, 32f)
            val bottomPadding = getBottomPadding(context, it.commonPropModel, 32f)

            verticalTopBottomPadding(props, view, topPadding, bottomPadding)

            val leftPadding = getLeftPadding(context, it.commonPropModel, 16f)
            val rightPadding = getRightPadding(context, it.commonPropModel, 16f)

            horizontalPadding(props, view, leftPadding, rightPadding)
        }
    }
}
