/*
 * Aligns a footer container's LinearLayout by passing the model's commonPropModel to alignView.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.view.View
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel

/**
 * Apply gravity on the view according to the given model
 */
class FooterAlignmentApplier : AlignmentApplier<FooterMoleculeContainerModel> {

    /**
     * Acts only when the model and its commonPropModel are non-null and the view itself is a
     * LinearLayout; any other view type is ignored.
     */
    override fun apply(model: FooterMoleculeContainerModel?, view: View) {
        model?.let {
            it.commonPropModel?.let { prop ->
                (view as? LinearLayout)?.let {
                    alignView(prop, it)
                }
            }
        }
    }
}
