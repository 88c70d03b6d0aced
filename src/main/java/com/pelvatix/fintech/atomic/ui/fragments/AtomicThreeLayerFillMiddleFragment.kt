/*
 * Three-layer template fragment with its own layout and template view id, which picks FAB and
 * top-steps data from its stored template model and passes them to the parent's overloads.
 * newInstance requires a non-null three-layer template model whose page model is a three-layer
 * page model, since both are cast directly.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicThreeLayerTemplateModel
import com.pelvatix.mvm.ftatomic.R

open class AtomicThreeLayerFillMiddleFragment : AtomicThreeLayerFragment() {

    private val TAG = AtomicThreeLayerFillMiddleFragment::class.java.simpleName

    override fun getInstabugName() =
        AtomicThreeLayerFillMiddleFragment::class.java.name

    override fun getLayout(): Int =
        R.layout.three_layer_fill_middle_fragment

    /**
     * Looks the template up inside the given root by id, and a null root yields null.
     */
    override fun <T : View?> getTemplateById(rootView: View?): T? {
        return rootView?.findViewById(R.id.threeLayerFillMiddleTemplate)
    }

    override fun updateFAB() {
        // The template's own fabAtomModel wins, and the page model's ftFabAtomModel is used only
        // when that is null.
        val fabAtomModel = templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel
        super.updateFAB(fabAtomModel)
    }

    override fun updateTopSteps() {
        val topStepsModel = templateModel?.pageModel?.topStepsModel
        super.updateTopSteps(topStepsModel)
    }

    companion object {
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicThreeLayerFillMiddleFragment {
            val fragment = AtomicThreeLayerFillMiddleFragment()
            fragment.templateModel = templateModel as AtomicThreeLayerTemplateModel
            // The page model is stored separately from the template model, cast to the three-layer
            // page type.
            fragment.pageModel = templateModel.pageModel as AtomicThreeLayerPageModel
            return fragment
        }
    }
}
