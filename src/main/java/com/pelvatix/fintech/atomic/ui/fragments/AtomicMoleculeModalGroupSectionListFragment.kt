/*
 * Adapts the group section list screen for modal use: it keeps the parent's behaviour except that
 * updateToolbar does nothing, so the toolbar is never updated. newInstance fills templateModel and
 * pageModel, which updateFAB and updateTopSteps then read.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplatePageModel

open class AtomicMoleculeModalGroupSectionListFragment : AtomicMoleculeGroupSectionListFragment() {

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalGroupSectionListFragment"
    }

    companion object {
        /**
         * Needs a non-null AtomicMoleculeGroupSectionListTemplateModel with a matching group
         * section page model; any other input, null included, makes a cast throw.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeModalGroupSectionListFragment {
            val fragment = AtomicMoleculeModalGroupSectionListFragment()
            templateModel.let {
                fragment.templateModel = it as AtomicMoleculeGroupSectionListTemplateModel
                fragment.pageModel = it.pageModel as AtomicMoleculeGroupSectionListTemplatePageModel
            }
            return fragment
        }
    }


    override fun updateToolbar() {
    }


    override fun updateFAB() {
        // Prefers the response's fabAtomModel and falls back to the page model's ftFabAtomModel.
        var fabAtomModel = templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel
        super.updateFAB(fabAtomModel)
    }


    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

}
