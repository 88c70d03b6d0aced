/*
 * Sets padding on a stack item view based on its delegate model's axis. The model's common
 * properties go to the inherited padding getters and setters, and each getter receives a float
 * that differs by orientation.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View

import com.cybemex.hss.myverizon.atomic.models.Orientation
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

class StackItemMarginApplier : MarginApplier<DelegateModel> {
    override fun apply(model: DelegateModel?, view: View) {
        // A null model leaves the view's padding unchanged.
        if (model != null) {
            val orientation = model.axis
            // Any axis value other than VERTICAL takes the else branch.
            if (orientation == Orientation.VERTICAL) {
                verticalTopBottomPadding(
                    model.commonPropModel,
                    view,
                    getTopPadding(view.context, model.commonPropModel, 0f),
                    getBottomPadding(view.context, model.commonPropModel, 0f)
                )
                // Vertical items pass 16f to the left and right getters and 0f to the top and
                // bottom getters.
                horizontalPadding(
                    model.commonPropModel, view,
                    getLeftPadding(view.context, model.commonPropModel, 16f),
                    getRightPadding(view.context, model.commonPropModel, 16f)
                )
            } else {
                // This branch sets horizontal padding before vertical padding, the reverse of the
                // vertical branch.
                horizontalPadding(
                    model.commonPropModel, view,
                    getLeftPadding(view.context, model.commonPropModel, 0f),
                    getRightPadding(view.context, model.commonPropModel, 0f)
                )
                // Non-vertical items pass 32f to the top and bottom getters, where
                // StackMarginApplier passes 16f.
                verticalTopBottomPadding(
                    model.commonPropModel,
                    view,
                    getTopPadding(view.context, model.commonPropModel, 32f),
                    getBottomPadding(view.context, model.commonPropModel, 32f)
                )
            }
        }
    }
}
