/*
 * Aligns the LinearLayout with id headerContainer inside a header view, using the model's
 * commonPropModel.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel

/**
 * Apply gravity on the view according to the given model
 */
class HeaderAlignmentApplier : AlignmentApplier<HeaderMoleculeContainerModel> {

    override fun apply(model: HeaderMoleculeContainerModel?, view: View) {
        model?.let {
            it.commonPropModel?.let { prop ->
                val container = view.findViewById<LinearLayout>(R.id.headerContainer)

                // findViewById can also match the view itself, and it returns null when no such
                // view exists, in which case alignment is skipped.
                container?.let {v ->
                    alignView(prop, v)
                }
            }
        }
    }
}
