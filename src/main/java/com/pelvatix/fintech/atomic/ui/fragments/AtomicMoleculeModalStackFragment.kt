/*
 * Shows a stack-template screen modally, reusing the stack fragment's loading and view setup but
 * leaving the toolbar untouched. The floating action button and top step indicator are read from
 * the template model, and newInstance fills both models before the fragment is attached.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackTemplateModel

class AtomicMoleculeModalStackFragment : AtomicMoleculeStackFragment() {

    override fun updateFAB() {
        // Uses the template's own FAB model first and falls back to the page's FAB model only when
        // the template has none.
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)
    }

    override fun updateToolbar() {
        // Do nothing
    }

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalStackFragment"
    }

    override fun updateTopSteps() {
        val model = templateModel?.pageModel?.topStepsModel
        super.updateTopSteps(model)
    }

    companion object {

        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeModalStackFragment {
            val args = AtomicMoleculeModalStackFragment()
            // The non-null cast throws on a null or differently typed response, and it smart-casts
            // templateModel for the next line.
            args.templateModel = templateModel as AtomicMoleculeStackTemplateModel
            args.pageModel = templateModel.pageModel as AtomicMoleculeStackPageModel
            return args
        }
    }
}
