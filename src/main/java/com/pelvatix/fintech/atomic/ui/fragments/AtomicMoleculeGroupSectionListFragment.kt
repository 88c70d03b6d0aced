package com.pelvatix.fintech.atomic.ui.fragments

import android.view.View
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplatePageModel
import com.pelvatix.fintech.atomic.utils.AtomicTemplateTypes
import com.pelvatix.mvm.ftatomic.R

/**
 * Grouped section list screen. The page's template picks the layout: the plain grouped list, the
 * one with an alphabet fast scroller, or the one with a filtering sub header.
 */
open class AtomicMoleculeGroupSectionListFragment : AtomicMoleculeSectionListFragment() {

    override fun getInstabugName(): String {
        return "com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeGroupSectionListFragment"
    }

    override fun <T : View?> getTemplateById(rootView: View?): T? {
        return rootView?.findViewById<T>(R.id.groupSectionListTemplate)
    }

    override fun getLayout(): Int {
        return when (pageModel?.template?.uppercase()) {
            AtomicTemplateTypes.GROUPEDSECTIONALPHABETSCROLLLIST.toString() ->
                R.layout.molecule_group_section_list_alphabet_fragment
            AtomicTemplateTypes.SUBHEADERGROUPEDSECTIONLIST.toString() ->
                R.layout.molecule_group_section_list_with_subheader_fragment
            else -> R.layout.molecule_group_section_list_fragment
        }
    }

    override fun updateFAB() {
        // The template's FAB takes precedence over the page model's one.
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)
    }

    override fun updateTopSteps() {
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }

    companion object {
        fun newInstance(templateModel: AtomicBaseResponseModel?): AtomicMoleculeGroupSectionListFragment {
            val fragment = AtomicMoleculeGroupSectionListFragment()
            // Unchecked casts: a null or mismatched response throws here.
            fragment.templateModel = templateModel as AtomicMoleculeGroupSectionListTemplateModel
            fragment.pageModel = templateModel.pageModel as AtomicMoleculeGroupSectionListTemplatePageModel
            return fragment
        }
    }
}
