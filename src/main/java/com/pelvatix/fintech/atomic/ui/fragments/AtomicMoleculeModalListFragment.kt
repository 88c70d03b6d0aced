/*
 * Adapts the molecule list screen for modal use: view setup, pull-to-refresh and network handling
 * come unchanged from AtomicMoleculeListFragment, and only the toolbar handling differs, being
 * skipped entirely.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel

open class AtomicMoleculeModalListFragment : AtomicMoleculeListFragment() {

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalListFragment"
    }


    companion object {
        /**
         * Has the same preconditions as the parent's factory but returns the modal type; a null or
         * non-list model makes a cast throw.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeModalListFragment {
            val fragment = AtomicMoleculeModalListFragment()
            templateModel.let {
                fragment.templateModel = it as AtomicMoleculeListTemplateModel
                fragment.pageModel = it.pageModel as AtomicMoleculeListTemplatePageModel
            }
            return fragment
        }
    }

    /**
     * Left empty, so no toolbar update is made here, whereas the parent passes templateModel on.
     */
    override fun updateToolbar() {
    }

    override fun updateFAB() {
        var fabAtomModel = templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel
        super.updateFAB(fabAtomModel)
    }

    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }


}
