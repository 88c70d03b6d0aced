/*
 * Sets a view's padding from a model that implements ContainerProtocol, and leaves the view
 * untouched for any other model or for null. The vertical pair is written first, then the
 * horizontal pair. The second setPaddingRelative call reads paddingTop and paddingBottom back from
 * the view, so the vertical result survives it.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View

import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.ContainerProtocol

class ContainerMarginApplier : MarginApplier<BaseModel> {

    override fun apply(model: BaseModel?, view: View) {

        var modelContainer: ContainerProtocol? = model as? ContainerProtocol
        modelContainer?.let { containerModel ->

            //Top Bottom margins
            if(!containerModel.useVerticalMargins) {
                // Turning vertical margins off sets top and bottom to 0 and keeps the view's
                // current start and end padding.
                view.setPaddingRelative(view.paddingStart,
                    0,
                    view.paddingEnd,
                    0)
            } else {
                if (containerModel.useVerticalMargins) {
                    // Each dp value goes through Utils.convertDIPToPixels and then toInt, which
                    // drops any fraction, so 16.9 becomes 16.
                    view.setPaddingRelative(view.paddingStart,
                        Utils.convertDIPToPixels(view.context,
                            containerModel.topPadding)
                            .toInt(),
                        view.paddingEnd,
                        Utils.convertDIPToPixels(view.context,
                            containerModel.bottomPadding)
                            .toInt())
                }
            }
            //Left Right margins
            if (!containerModel.useHorizontalMargins) {
                view.setPaddingRelative(0,
                    view.paddingTop,
                    0,
                    view.paddingBottom)
            } else {
                if (containerModel.useHorizontalMargins) {
                    // This is relative padding: leftPadding becomes start and rightPadding becomes
                    // end, so in a right-to-left layout leftPadding lands on the right side.
                    view.setPaddingRelative(Utils.convertDIPToPixels(view.context,
                        containerModel.leftPadding)
                        .toInt(),
                        view.paddingTop,
                        Utils.convertDIPToPixels(view.context,
                            containerModel.rightPadding)
                            .toInt(),
                        view.paddingBottom)
                }
            }

        }
    }
}
