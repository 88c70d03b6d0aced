package com.pelvatix.fintech.atomic.ui.dialogs

import android.view.View
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeGroupSectionListTemplatePageModel
import com.pelvatix.fintech.atomic.ui.fragments.AtomicBaseFragment
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalGroupSectionListFragment
import com.pelvatix.mvm.ftatomic.R

open class ModalGroupSectionListTemplateDialogFragment : ModalSectionListTemplateDialogFragment() {
    /**
     * Initialize Views for this fragment
     *
     * @param rootView Reference to root view instance for current fragment
     */
    override fun initViews(rootView: View?) {
        // This overrides the parent's initViews, so the parent's initFragment, called from
        // onCreateView, builds the group-section-list child instead of the plain section-list
        // child.
        btnClose = rootView?.findViewById(R.id.closeBtn)
        btnClose?.setOnClickListener {
            handleCloseButton(activity, templateModel)
        }
        // The child receives the same templateModel so its content matches what the close button
        // passes to handleCloseButton.
        val fragment: AtomicBaseFragment =
            AtomicMoleculeModalGroupSectionListFragment.newInstance(templateModel)
        fragment.modalDialogCallback = this
        childFragmentManager.beginTransaction().add(R.id.template, fragment).commit()
    }

    companion object {
        /**
         * Return the instance of this fragment provided a valid model of template object
         *
         * @param model model of the template
         * @return A new instance of ModalGroupSectionListTemplateDialogFragment
         */
        fun newInstance(model: AtomicBaseResponseModel): ModalGroupSectionListTemplateDialogFragment {
            return ModalGroupSectionListTemplateDialogFragment().apply {
                // The cast fails with ClassCastException unless the model is an
                // AtomicMoleculeGroupSectionListTemplateModel. Because it is stored in the
                // inherited section-list field, that type must be a subtype of the section-list
                // template model.
                this.templateModel = model as AtomicMoleculeGroupSectionListTemplateModel
                this.pageModel =
                    model.pageModel as AtomicMoleculeGroupSectionListTemplatePageModel
            }
        }
    }
}
