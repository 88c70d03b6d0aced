/*
 * Shows a list template as a full-screen modal dialog. newInstance stores the template and page
 * models, and onCreateView inflates the shared modal layout and hands off to initViews. initViews
 * wires the close button and adds an AtomicMoleculeModalListFragment into the template container.
 * That child gets this dialog as its modalDialogCallback, so it can later call
 * dismissDialogAllowStateLoss, which refreshes the main activity's bottom tab bar and runs the
 * activity's back handling.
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
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplateModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeListTemplatePageModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalListFragment
import com.pelvatix.mvm.ftatomic.R

open class ModalListTemplateDialogFragment : DialogFragment(), ModalDialogCallback {

    var btnClose: ImageView? = null
    var templateModel: AtomicMoleculeListTemplateModel? = null
    var pageModel: AtomicMoleculeListTemplatePageModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog Theme
        setStyle(STYLE_NORMAL, R.style.ModalDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates through the host activity's inflater, not the one passed in; with no activity,
        // rootView is null and initViews skips the close button wiring.
        val rootView = activity?.layoutInflater?.inflate(
            R.layout.dialog_modal_template, container, false
        )
        initFragment(rootView)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; MATCH_PARENT both ways makes
        // the modal fill the screen rather than wrap its content.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.CustomDialog
    }

    /**
     * Initialize this fragment
     *
     * @param rootView Reference to root view instance for current fragment
     */
    fun initFragment(rootView: View?) {
        initViews(rootView)
    }

    /**
     * Initialize Views for this fragment
     *
     * @param rootView Reference to root view instance for current fragment
     */
    private fun initViews(rootView: View?) {
        btnClose = rootView?.findViewById(R.id.closeBtn)
        btnClose?.setOnClickListener {
            handleCloseButton(activity, templateModel)
        }
        // Only newInstance fills templateModel here, so a dialog built any other way hands null to
        // the child.
        val fragment = AtomicMoleculeModalListFragment.newInstance(templateModel)
        fragment.modalDialogCallback = this
        childFragmentManager.beginTransaction().add(R.id.template, fragment).commit()
    }

    /**
     * Method to dismiss dialog allowing state loss
     */
    override fun dismissDialogAllowStateLoss() {
        // The tab bar refresh waits until the lifecycle is at least CREATED and needs an
        // AtomicMainActivity host; the back press below runs at once, outside that block.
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
         * @return A new instance of ModalListTemplateDialogFragment
         */
        fun newInstance(model: AtomicBaseResponseModel): ModalListTemplateDialogFragment {
            return ModalListTemplateDialogFragment().apply {
                // A model of any other type throws ClassCastException; after this cast, model is
                // smart-cast, so pageModel is read from the list template type and must be an
                // AtomicMoleculeListTemplatePageModel.
                this.templateModel = model as AtomicMoleculeListTemplateModel
                this.pageModel = model.pageModel as AtomicMoleculeListTemplatePageModel
            }
        }
    }
}
