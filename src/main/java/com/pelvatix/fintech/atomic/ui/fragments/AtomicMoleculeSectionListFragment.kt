/*
 * Shows a molecule list split into sections, using its own layout and template view id on top of
 * the list fragment's behaviour. The class is open so that variants can change the layout and
 * template lookup. newInstance casts the response and sets both the template and page models
 * before the view is built.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeSectionListTemplatePageModel
import com.pelvatix.mvm.ftatomic.R

open class AtomicMoleculeSectionListFragment : AtomicMoleculeListFragment() {

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeSectionListFragment"
    }

    override fun <T : View?> getTemplateById(rootView: View?): T? {
        // Returns null when the inflated layout has no view with this id, so the caller must
        // handle a missing template.
        return rootView?.findViewById(R.id.sectionListTemplate)
    }

    override fun getLayout(): Int {
        return R.layout.molecule_section_list_fragment
    }

    override fun updateFAB() {
        // The template's FAB model takes priority, and the page's is only a fallback.
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)
    }

    override fun updateTopSteps() {
        val model = templateModel?.pageModel?.topStepsModel
        super.updateTopSteps(model)
    }

    companion object {
        private val TAG = "AtomicMoleculeSectionListFragment"

        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeSectionListFragment {
            val args = AtomicMoleculeSectionListFragment()
            // A null or differently typed response makes this cast throw rather than create a
            // fragment without models.
            args.templateModel = templateModel as AtomicMoleculeSectionListTemplateModel
            args.pageModel = (templateModel).pageModel as AtomicMoleculeSectionListTemplatePageModel
            return args
        }
    }
}
