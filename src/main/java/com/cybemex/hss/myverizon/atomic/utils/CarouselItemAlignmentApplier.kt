/*
 * Applies a carousel item's alignment properties to its view by passing its commonPropModel and
 * the view to alignView.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

class CarouselItemAlignmentApplier : AlignmentApplier<DelegateModel> {
    /**
     * Leaves the view unchanged when the model or its commonPropModel is null or the view is not a
     * LinearLayout.
     */
    override fun apply(model: DelegateModel?, view: View) {
        model?.let {
            model.commonPropModel?.let { commonPropModel ->
                (view as? LinearLayout)?.let { linearLayout ->
                    alignView(commonPropModel, linearLayout)
                }
            }
        }
    }
}
