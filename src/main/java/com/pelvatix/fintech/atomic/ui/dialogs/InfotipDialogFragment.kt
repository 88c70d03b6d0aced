/*
 * Shows one atomic model as a modal dialog with a close button. `getDialogView` picks the content
 * view by the model's runtime type. It wraps any other model inside a padded header container.
 * `onCreateView` inflates the shared modal layout, wires the close button and puts that content
 * into its frame. `onResume` then sets the window width. `newInstance` must assign `model` before
 * the view is created, because `getDialogView` reads it.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.pelvatix.fintech.atomic.models.atoms.CVVInfotipAtomModel
import com.pelvatix.fintech.atomic.models.atoms.InfotipAtomModel
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.utils.setAccessibilityRole
import com.pelvatix.fintech.atomic.views.atoms.CVVInfotipAtomView
import com.pelvatix.fintech.atomic.views.atoms.InfotipAtomView
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.base.CommonPropModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderMoleculeContainerView

class InfotipDialogFragment : DialogFragment(), ModalDialogCallback
{
    // `lateinit`, so reading it before `newInstance` or `show` assigns it throws
    // `UninitializedPropertyAccessException`.
    lateinit var model: BaseModel
    var btnClose: LabelAtomView? = null
    var containerF: FrameLayout? = null
    // When false, `onDismiss` skips `super.onDismiss`.
    var isDismissible = true
    // Returns null only in the fallback branch, and only when the fragment has no activity.
    fun getDialogView():View?
    {
        return when(model)
        {
            is InfotipAtomModel ->
            {
                val view = InfotipAtomView(requireContext())
                view.applyStyle(model as InfotipAtomModel)
                view
            }

            is CVVInfotipAtomModel ->
            {
                val view = CVVInfotipAtomView(requireContext())
                view.applyStyle(model as CVVInfotipAtomModel)
                view
            }

            else ->
            {
                // Fetched from `ViewHelper` by the name "header" and cast to
                // `HeaderMoleculeContainerView`. The whole expression is null when `activity` is
                // null.
                val view= activity?.let {
                    ViewHelper.getView("header",
                        it
                    ) as HeaderMoleculeContainerView
                }

                // Wrapper model that carries the original model as its molecule. It uses margins
                // on both axes, 16 padding on top, left and right, and no bottom padding.
                val headerMoleculeContainerModel = HeaderMoleculeContainerModel()
                headerMoleculeContainerModel.moleculeName = "header"
                val commonPropModel = CommonPropModel()
                commonPropModel.useVerticalMargins = true
                commonPropModel.useHorizontalMargins = true
                commonPropModel.bottomPadding = 0f
                commonPropModel.topPadding = 16f
                commonPropModel.leftPadding = 16f
                commonPropModel.rightPadding = 16f
                headerMoleculeContainerModel.commonPropModel = commonPropModel
                headerMoleculeContainerModel.molecule = model

                view?.applyStyle(headerMoleculeContainerModel)

                view
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` has to run before the dialog is built, which is why it sits in `onCreate`.
        setStyle(DialogFragment.STYLE_NO_TITLE,
            R.style.AlertDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated against `container` with `attachToRoot` false, so the fragment manager attaches
        // the returned root itself.
        val rootView: View? = activity?.layoutInflater?.inflate(
            R.layout.complex_dialog_modal_layout, container, false
        )
        btnClose = rootView?.findViewById(R.id.closeButton)
        containerF = rootView?.findViewById(R.id.container)
        btnClose?.setAccessibilityRole("button")
        // The close button always dismisses directly and does not go through `handleCloseButton`
        // and the page's close action.
        btnClose?.setOnClickListener { dismissDialogAllowStateLoss() }
        val dialogView = getDialogView()
        // If either the content view or the frame is null, nothing is added and the dialog shows
        // only its frame and close button.
        dialogView?.let { view ->
            containerF?.let { frameLayout ->
                frameLayout.addView(view)
            }
        }
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        if(isDismissible)
            super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Leaves 16dp free at each side. For example, on a 1080px-wide screen at density 3, 32dp
        // is 96px, so the width is 984px. The height wraps the content.
        val width = resources.displayMetrics.widthPixels - Utils.convertDIPToPixels(context, 32f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    companion object {

        /**
         * Builds the fragment through `newInstance` and shows it under `tag`.
         */
        fun show(model : BaseModel, tag:String,
                 fragmentManager: FragmentManager, isDismissible: Boolean = true){
            newInstance(model, isDismissible).show(fragmentManager, tag)
        }
        fun newInstance(model: BaseModel, isDismissible: Boolean = true): InfotipDialogFragment {
            val fragment = InfotipDialogFragment()
            fragment.model = model
            fragment.isDismissible = isDismissible
            return fragment
        }
    }

    // These three overrides forward to the default bodies in `ModalDialogCallback`.
    override fun onBackPressed() {
        super<ModalDialogCallback>.onBackPressed()
    }

    override fun handleCloseButton(activity: FragmentActivity?, model: AtomicBaseResponseModel?) {
        super<ModalDialogCallback>.handleCloseButton(activity, model)
    }

    override fun handledDialogAction(model: ActionModel?): Boolean {
       return super<ModalDialogCallback>.handledDialogAction(model)
    }

    // After dismissing, a coroutine runs once the lifecycle is at least CREATED. It asks the host,
    // cast to `AtomicMainActivity`, to refresh the bottom tab bar.
    override fun dismissDialogAllowStateLoss() {
        super.dismissAllowingStateLoss()
        lifecycleScope.launchWhenCreated {
            (activity as AtomicMainActivity).updateBottomTabBarVisibilityForVisibleFragment()
        }
        super.dismissAllowingStateLoss()
    }


}
