/*
 * Aligns a list item by passing its common properties to alignView. It targets the inner
 * extra_wrapper_to_support_arrow LinearLayout when present, otherwise the view itself if that is a
 * LinearLayout; other views and a null model are left unchanged.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.organisms.DelegateModel

class ListItemAlignmentApplier : AlignmentApplier<DelegateModel> {
    override fun apply(model: DelegateModel?, view: View) {
        if (model != null) {
            model.commonPropModel?.let {
                val content = view.findViewById<LinearLayout>(R.id.extra_wrapper_to_support_arrow)
                if (content != null) {
                    alignView(it, content)
                } else {
                    if (view is LinearLayout) {
                        alignView(it, view)
                    }
                }
            }
        }
    }
}
