/*
 * Provides a base for modal bottom sheets that embed an AtomicMainFragment. onCreateView inflates
 * the sheet layout, finds the holder and the drag handle, hides the handle when not draggable, and
 * commits the subclass's atomicTemplateFragment into the holder if currentTemplateModel is
 * non-null. onCreateDialog opens the sheet expanded with dragging set from isDraggable. onStart
 * dims the background and calls handleResize when a model exists, while onResume dismisses the
 * sheet if there is none. Dismissal goes through dismissDialogAllowStateLoss, which also asks the
 * host AtomicMainActivity to refresh its bottom tab bar.
 */
package com.pelvatix.fintech.atomic.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.mvm.ftatomic.R

/**
 * Extend from this fragment to present a modal bottom sheet dialog that hosts
 * [atomicTemplateFragment] when [currentTemplateModel] is available.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), ModalDialogCallback {

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    var atomicMainFragment: AtomicMainFragment? = null

    /**
     * Read in onCreateDialog and onCreateView, so it must be set before the fragment is shown.
     */
    var isDraggable : Boolean = true

    var dragHandle : FrameLayout? = null

    var root : LinearLayout? = null

    var holder : FragmentContainerView? = null

    /**
     * A null value means no child is added, handleResize is skipped and the sheet dismisses itself
     * on resume.
     */
    abstract val currentTemplateModel : AtomicBaseResponseModel?

    abstract val atomicTemplateFragment : AtomicMainFragment

    /**
     * Called from onStart only when a model exists, after the child fragment has already been
     * committed.
     */
    abstract fun handleResize()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated through the activity's inflater. With no activity, root stays null and no view
        // is returned.
        root = activity?.layoutInflater?.inflate(R.layout.dialog_bottomsheet, container,false) as LinearLayout?
        holder = root?.findViewById(R.id.fragment_holder)
        dragHandle = root?.findViewById(R.id.drag_handle)

        // When dragging is off, the handle is hidden, and so is its tap-to-dismiss.
        if (!isDraggable) {
            dragHandle!!.visibility = View.GONE
        }

        dragHandle?.setOnClickListener {
            dismissDialogAllowStateLoss()
        }

        if(currentTemplateModel != null)
            // Runs synchronously through commitNow, so atomicMainFragment is already set when
            // onStart calls handleResize.
            addAtomicTemplateFragment()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.CustomDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        with(dialog.behavior) {
            // The sheet opens fully expanded, and the behavior's draggable flag copies the
            // fragment's flag once, at creation.
            state = BottomSheetBehavior.STATE_EXPANDED
            this.isDraggable = this@BaseBottomSheetDialogFragment.isDraggable
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Dims the content behind the sheet to 40 percent on every start.
        dialog?.window?.setDimAmount(0.4f)
        if(currentTemplateModel != null) //Needed to configure resize, etc
            handleResize()
    }

    override fun onResume() {
        super.onResume()
        if(currentTemplateModel == null)
            dismissDialogAllowStateLoss()
    }

    private fun addAtomicTemplateFragment() {
        val fragment = atomicTemplateFragment
        // Registered before the commit, so the callback is in place when the child's lifecycle
        // begins.
        fragment.modalDialogCallback = this
        val transaction = childFragmentManager.beginTransaction()
        // commitNow requires the holder view from dialog_bottomsheet, since the child is added
        // into that container's id.
        transaction.add(holder!!.id, fragment).commitNow()
        atomicMainFragment = fragment
    }

    override fun dismissDialogAllowStateLoss() {
        // Defers the tab bar refresh until the lifecycle is at least CREATED. This assumes the
        // host activity is an AtomicMainActivity.
        lifecycleScope.launchWhenCreated {
            (activity as AtomicMainActivity).updateBottomTabBarVisibilityForVisibleFragment()
        }
        // Allowing state loss lets the dismissal go through even after the host's state has been
        // saved.
        super.dismissAllowingStateLoss()
    }
}
