package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel

/**
 * This class is responsible for setting layoutGravity for Stack components based on alignment params
 */
internal class StackAlignmentApplier : AlignmentApplier<StackModel> {
    override fun apply(model: StackModel?, view: View) {
        // Only direct LinearLayout children get aligned; other children and the stack view itself
        // are left untouched.
        if (null != model && null != model.commonPropModel) {
            // Align each child LinearLayout of the stack's LinearLayout
            val linearView = view as? LinearLayout
            linearView?.let {
                // A view that is not a LinearLayout makes this a no-op.
                for (index in 0 until it.childCount) {
                    val subLinearView = it.getChildAt(index) as? LinearLayout
                    subLinearView?.let { localView ->
                        alignView(model.commonPropModel!!, localView)
                    }
                }
            }
        }
    }
}
