/*
 * Builds a file-import form row: a browse button, a file-name field with a close icon, a file
 * dropdown and a password field. The layout is inflated by every constructor. `applyStyle` styles
 * each child only when its sub-model is present, and gives all the form children the validator of
 * the current fragment. Tapping the close icon clears the import data in the activity-scoped view
 * model and reloads the page. The context must be a `ViewModelStoreOwner`, and a
 * `NeonMainActivity` for the close action.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.views.atoms.FTEditTextAtomView
import com.pelvatix.neon.databinding.BrowseFileSelectViewBinding
import com.pelvatix.neon.models.molecules.BrowseFileSelectViewMoleculeModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.viewmodels.BatchImportExportViewModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class BrowseFileSelectMoleculeView : ConstraintLayout, StyleApplier<BrowseFileSelectViewMoleculeModel>, FormView {

    /**
     * This comes from `FormView`. `applyStyle` gives the validator to the child views and leaves
     * this field unset.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    /**
     * `initView` sets this in each constructor, so it is ready before `applyStyle` runs.
     */
    private lateinit var binding: BrowseFileSelectViewBinding

    //  These constructors define how the view will be used in XML
    constructor(context: Context) : super(context){
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs){
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr){
        initView(context)
    }

    override fun applyStyle(model: BrowseFileSelectViewMoleculeModel) {
        // The cast throws if the context is not a `ViewModelStoreOwner`. The provider returns the
        // instance scoped to that owner, so the close icon clears the data the rest of the screen
        // shares.
        val viewModel = ViewModelProvider(context as ViewModelStoreOwner)[BatchImportExportViewModel::class.java]
        applyCommonStyles(model)
        model?.browseButton?.let {
            binding.browseBtn.applyStyle(it)
        }

        // The safe casts give null when the context is not `NeonMainActivity` or the fragment is
        // not `AtomicMainFragment`. The children then get a null validator.
        val currentFragment = (context as? NeonMainActivity)?.currentFragment as? AtomicMainFragment
        val formValidatorDelegate =  currentFragment?.templateDelegate?.formValidator

        // Apply editText to cross image view
        model?.fileNameSetter?.let {
            // Inside `with`, `this` is the edit-text view and `it` is still the file-name model.
            // Inside the click listener, `it` is the tapped view.
            with(binding.fileNameSetter) {
                atomicFormValidator = formValidatorDelegate
                // The trailing icon is always replaced with the fixed close image, whatever the
                // model says.
                trailingIcon?.applyStyle(ImageAtomModel().apply {
                    moleculeName = "image"
                    image = "ic_close"
                })
                trailingIcon?.visibility = View.VISIBLE
                trailingIcon?.setOnClickListener { clearImportAndRefresh(viewModel, this, it) }
                applyStyle(it)
            }
        }
        
        model?.fileDropDown?.let {
            with(binding.fileSpinner) {
                atomicFormValidator = formValidatorDelegate
                applyStyle(it)
            }
        }
        model?.passwordButton?.let {
            with(binding.password) {
                atomicFormValidator = formValidatorDelegate
                applyStyle(it)
            }
        }
    }

    private fun initView(context: Context){
        // With `attachToParent` set to true, the inflated layout becomes this view's children.
        binding = BrowseFileSelectViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object {
        /**
         * The import data is cleared before the page reloads, so the reloaded page no longer shows
         * it. The unchecked cast throws when the view's context is not `NeonMainActivity`.
         */
        fun clearImportAndRefresh(model: BatchImportExportViewModel, view: FTEditTextAtomView,
                                  @Suppress("UNUSED_PARAMETER") clickedView: View) {
            model.clearImportData()
            (view.context as NeonMainActivity).refreshCurrentPage()
        }
    }
}
