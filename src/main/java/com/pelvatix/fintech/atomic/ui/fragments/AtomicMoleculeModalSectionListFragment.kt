/*
 * Adapts the section list screen for modal use, built from a plain list template model.
 * newInstance stores the list model and its page model on the inherited fields, the toolbar is
 * never updated, and the FAB and top steps come from templateModel.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel

open class AtomicMoleculeModalSectionListFragment : AtomicMoleculeSectionListFragment() {

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalSectionListFragment"
    }

    companion object {
        /**
         * Requires an AtomicMoleculeListTemplateModel carrying an
         * AtomicMoleculeListTemplatePageModel; a null or other model makes a cast throw.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeModalSectionListFragment {
            val fragment = AtomicMoleculeModalSectionListFragment()
            templateModel.let {
                fragment.templateModel = it as AtomicMoleculeListTemplateModel
                fragment.pageModel = it.pageModel as AtomicMoleculeListTemplatePageModel
            }
            return fragment
        }
    }


    override fun updateToolbar() {
    }


    override fun updateFAB() {
        // Uses the response-level FAB first, else the page model's ftFabAtomModel.
        var fabAtomModel = templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel
        super.updateFAB(fabAtomModel)
    }


    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

}
