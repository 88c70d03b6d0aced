package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemModel

/**
 * This class is responsible for setting relative layout rules based on alignment params
 */
internal class RelativeLayoutAlignmentApplier : AlignmentApplier<CarouselItemModel> {
    /**
     * A null model means no rules are applied.
     */
    override fun apply(model: CarouselItemModel?, view: View) {
        model?.run {
            /*
             This logic only applies when the view's parent is a RelativeLayout, so views inside a LinearLayout
             are not affected
            */

            if (view.parent is RelativeLayout) {
                // This cast throws if the parent is a RelativeLayout but the params are of another
                // type.
                val layoutParams = (view.layoutParams as RelativeLayout.LayoutParams)

                // For horizontal alignment
                if (commonPropModel.horizontalAlignment != Alignment.FILL) {
                    val horizontalRule = when (commonPropModel.horizontalAlignment) {
                        Alignment.LEADING -> RelativeLayout.ALIGN_PARENT_START
                        Alignment.TRAILING -> RelativeLayout.ALIGN_PARENT_END
                        Alignment.CENTER -> RelativeLayout.CENTER_HORIZONTAL
                        Alignment.FILL -> 0
                    }

                    // Rules are added and never removed, so re-applying with a different alignment
                    // on the same params can leave conflicting rules.
                    layoutParams.addRule(horizontalRule)
                }

                // For vertical alignment
                if (commonPropModel.verticalAlignment != Alignment.FILL) {
                    // FILL adds no rule; vertical alignment is handled independently of
                    // horizontal.
                    val verticalRule = when (commonPropModel.verticalAlignment) {
                        Alignment.LEADING -> RelativeLayout.ALIGN_PARENT_TOP
                        Alignment.TRAILING -> RelativeLayout.ALIGN_PARENT_BOTTOM
                        Alignment.CENTER -> RelativeLayout.CENTER_VERTICAL
                        Alignment.FILL -> 0
                    }

                    layoutParams.addRule(verticalRule)
                }
            }
        }
    }
}
