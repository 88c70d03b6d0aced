/*
 * Pads the carousel view from its CarouselMoleculeModel's common properties, passing the same 24F
 * vertical and 16F horizontal values that the item applier uses.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel

class CarouselViewMarginApplier : MarginApplier<CarouselMoleculeModel> {
    override fun apply(model: CarouselMoleculeModel?, view: View) {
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
