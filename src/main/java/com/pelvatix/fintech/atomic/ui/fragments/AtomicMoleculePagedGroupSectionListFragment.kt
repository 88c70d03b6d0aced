/*
 * Shows a group section list in a paged form: it inherits the group section list behaviour but
 * supplies its own layout and template view id. FAB and top steps are taken from the template
 * model, which newInstance sets together with the page model before the view exists.
 */
package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View

import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplatePageModel
import com.pelvatix.mvm.ftatomic.R

class AtomicMoleculePagedGroupSectionListFragment : AtomicMoleculeGroupSectionListFragment() {

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculePagedGroupSectionListFragment"
    }

    override fun <T : View?> getTemplateById(rootView: View?): T? {
        // The view type is inferred from the caller, and the result is null when the layout has no
        // view with this id.
        return rootView?.findViewById(R.id.pagedGroupSectionListTemplate)
    }

    override fun getLayout(): Int {
        return R.layout.molecule_paged_group_section_list_fragment
    }

    override fun updateFAB() {
        // The template-level FAB model wins, and the page-level one is used only when the
        // template's is null.
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)
    }

    override fun updateTopSteps() {
        val model = templateModel?.pageModel?.topStepsModel
        super.updateTopSteps(model)
    }

    companion object {

        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculePagedGroupSectionListFragment {
            val args = AtomicMoleculePagedGroupSectionListFragment()
            args.templateModel = templateModel as AtomicMoleculeGroupSectionListTemplateModel
            // Both casts throw when the response or its page model is not the group section list
            // type.
            args.pageModel = (templateModel).pageModel as AtomicMoleculeGroupSectionListTemplatePageModel
            return args
        }
    }
}
