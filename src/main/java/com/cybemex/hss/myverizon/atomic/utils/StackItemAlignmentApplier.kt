/*
 * Aligns a stack item view from its delegate model's common properties through the inherited
 * alignView routine.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

class StackItemAlignmentApplier : AlignmentApplier<DelegateModel> {
    override fun apply(model: DelegateModel?, view: View) {
        // Any other case leaves the view unchanged.
        if (model?.commonPropModel != null && view is LinearLayout) {
            super.alignView(model.commonPropModel, view)
        }
    }
}
