/*
 * Shows a section list template as a full-screen modal dialog and serves as the base for the group
 * section list dialog. newInstance stores the template and page models, and onCreateView inflates
 * the shared modal layout and calls initFragment, which calls initViews. initViews wires the close
 * button and adds the child list fragment, giving it this dialog as its modalDialogCallback.
 * Through that callback the child can later call dismissDialogAllowStateLoss, which refreshes the
 * main activity's bottom tab bar and runs the activity's back handling.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeSectionListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeSectionListTemplatePageModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalSectionListFragment
import com.pelvatix.mvm.ftatomic.R

open class ModalSectionListTemplateDialogFragment : DialogFragment(), ModalDialogCallback {

    var btnClose: ImageView? = null
    var templateModel: AtomicMoleculeSectionListTemplateModel? = null
    var pageModel: AtomicMoleculeSectionListTemplatePageModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog Theme
        setStyle(STYLE_NORMAL, R.style.ModalDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the host activity's inflater rather than the supplied one; with no activity,
        // rootView is null and the close button stays unwired.
        val rootView = activity?.layoutInflater?.inflate(
            /* resource = */ R.layout.dialog_modal_template,
            /* root = */ container,
            /* attachToRoot = */ false
        )
        initFragment(rootView)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is available by onStart; MATCH_PARENT both ways makes the modal
        // cover the screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations =
            R.style.CustomDialog
    }

    /**
     * Initialize this fragment
     *
     * @param rootView Reference to root view instance for current fragment
     */
    open fun initFragment(rootView: View?) {
        // Both this method and initViews are open; ModalGroupSectionListTemplateDialogFragment
        // overrides only initViews, so this call reaches its version, which adds a group section
        // list child instead.
        initViews(rootView)
    }

    /**
     * Initialize Views for this fragment
     *
     * @param rootView Reference to root view instance for current fragment
     */
    open fun initViews(rootView: View?) {
        btnClose = rootView?.findViewById(R.id.closeBtn)
        btnClose?.setOnClickListener {
            handleCloseButton(activity, templateModel)
        }
        // Only newInstance fills templateModel here, so a dialog built any other way passes null
        // to the child.
        val fragment = AtomicMoleculeModalSectionListFragment.newInstance(templateModel)
        fragment.modalDialogCallback = this
        childFragmentManager.beginTransaction().add(R.id.template, fragment).commit()
    }

    /**
     * Method to dismiss dialog allowing state loss
     */
    override fun dismissDialogAllowStateLoss() {
        // The tab bar refresh is deferred until the lifecycle is at least CREATED and needs an
        // AtomicMainActivity host; the back press below runs immediately.
        lifecycleScope.launchWhenCreated {
            (activity as AtomicMainActivity).updateBottomTabBarVisibilityForVisibleFragment()
        }
        (activity as? AppCompatActivity)?.onBackPressed()
    }

    companion object {
        /**
         * Return the instance of this fragment provided a valid model of page and template object
         *
         * @param model model of the template
         * @return A new instance of ModalSectionListTemplateDialogFragment
         */
        fun newInstance(model: AtomicBaseResponseModel): ModalSectionListTemplateDialogFragment {
            return ModalSectionListTemplateDialogFragment().apply {
                // Any other model type throws ClassCastException; the subclass's newInstance
                // stores a group section list model in this same field, which it can do only
                // because that type is assignable to this field's type.
                this.templateModel = model as AtomicMoleculeSectionListTemplateModel
                this.pageModel =
                    model.pageModel as AtomicMoleculeSectionListTemplatePageModel
            }
        }
    }
}
