/*
 * Shows a stack template as a full-screen dialog. newInstance casts the response into
 * templateModel and pageModel, onCreate applies the modal style, and onCreateView inflates the
 * dialog layout and embeds an AtomicMoleculeModalStackFragment built from templateModel into the
 * template container. The child fragment gets this dialog as its ModalDialogCallback, so it can
 * reach dismissDialogAllowStateLoss. onStart then stretches the window to fill the screen, and
 * onViewCreated sets the window animation.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackPageModel
import com.pelvatix.fintech.atomic.models.templates.AtomicMoleculeStackTemplateModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMoleculeModalStackFragment
import com.pelvatix.mvm.ftatomic.R

/**
 * Full-screen dialog that hosts a modal stack template.
 */
open class ModalStackTemplateDialogFragment : DialogFragment(), ModalDialogCallback {
    /**
     * Set only by newInstance. initViews passes it to the close handler and to the child stack
     * fragment, so it must be set before the view is created.
     */
    var templateModel: AtomicMoleculeStackTemplateModel? = null
    var pageModel: AtomicMoleculeStackPageModel? = null

    var btnClose: ImageView? = null

    private fun initViews(rootView: View?) {
        btnClose = rootView?.findViewById(R.id.closeBtn)
        btnClose?.setOnClickListener { handleCloseButton(activity, templateModel) }
        val fragment = AtomicMoleculeModalStackFragment.newInstance(templateModel)
        fragment.modalDialogCallback = this
        // The child goes into childFragmentManager under R.id.template, so that container must
        // exist in the inflated layout.
        childFragmentManager.beginTransaction().add(R.id.template, fragment).commit()
    }

    override fun dismissDialogAllowStateLoss() {
        // The tab-bar refresh is deferred until the lifecycle is at least CREATED. The close
        // itself goes through the activity's back handling rather than a direct dismiss.
        lifecycleScope.launchWhenCreated{
            (activity as AtomicMainActivity).updateBottomTabBarVisibilityForVisibleFragment()
        }
        (activity as? AppCompatActivity)?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the host activity's inflater, so rootView is null when no activity is attached;
        // initViews then finds no close button.
        val rootView = activity?.layoutInflater?.inflate(R.layout.dialog_modal_template, container, false)
        initFragment(rootView)
        return rootView
    }

    fun initFragment(rootView: View?) {
        initViews(rootView)
    }

    companion object {
        fun newInstance(model: AtomicBaseResponseModel): ModalStackTemplateDialogFragment {
            val fragment = ModalStackTemplateDialogFragment()
            // The model must be an AtomicMoleculeStackTemplateModel with a non-null
            // AtomicMoleculeStackPageModel; otherwise either cast throws.
            fragment.templateModel = model as AtomicMoleculeStackTemplateModel
            fragment.pageModel = model.pageModel as AtomicMoleculeStackPageModel
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.apply {
            windowAnimations = R.style.CustomDialog
        }
    }
}
