/*
 * Pads a carousel item view from its model's common properties, passing 24F to the top and bottom
 * padding getters and 16F to the left and right ones.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

class CarouselItemMarginApplier : MarginApplier<DelegateModel> {
    override fun apply(model: DelegateModel?, view: View) {
        // A null model leaves the view's padding untouched; vertical padding is applied before
        // horizontal.
        model?.let {
            verticalTopBottomPadding(
                model.commonPropModel, view,
                getTopPadding(view.context, model.commonPropModel, 24F),
                getBottomPadding(view.context, model.commonPropModel, 24F)
            )
            horizontalPadding(
                model.commonPropModel, view,
                getLeftPadding(view.context, model.commonPropModel, 16F),
                getRightPadding(view.context, model.commonPropModel, 16F)
            )
        }
    }
}
