/*
 * Provides a base bottom sheet for adding or editing one profile field, which subclasses fill in
 * with a layout, a title, a profile type and the actual submit logic. It shares the
 * activity-scoped PDCMonitorFieldListViewModel, so an operation started before the sheet is
 * recreated is picked up again. The index argument decides between add and edit mode. Submitting
 * shows a progress state and calls updateOrAddItem, and subclasses report back through onSuccess
 * or onFailure. onCreate must run before onCreateView, which binds the views that onViewCreated
 * and the later methods use.
 */
package com.zenrivio.pdc.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.viewmodel.PDCMonitorFieldListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class BaseAddOrEditItemBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Set to -1 (INVALID_INDEX) when adding and to the list position when editing; it is written
     * to the saved state so the mode survives recreation.
     */
    protected var mEditableIndex = INVALID_INDEX
    private lateinit var titleView: TextView
    private lateinit var nextButton: MaterialButton
    private lateinit var cancelButton: MaterialButton
    private lateinit var progressBar: ProgressBar
    private lateinit var errorView: TextView
    private lateinit var addItemParentView: View
    private lateinit var horizontalView: View
    private lateinit var addItemDescView: View
    private lateinit var addItemButtonParentView: View

    /**
     * Not saved in the instance state, so a recreated sheet starts counting failures from zero
     * again.
     */
    private var retryCount = 0

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    protected lateinit var mViewModel: PDCMonitorFieldListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Uses the activity as the scope so the view model, and its operationState, outlive this
        // sheet being recreated.
        mViewModel = ViewModelProvider(requireActivity(), mViewModelFactory).get(
            PDCMonitorFieldListViewModel::class.java
        )
        McLog.d(logTag, "OnCreteCalled bundle:$savedInstanceState")
        // The editable index is kept in savedInstanceState, which follows the bottom sheet life cycle,
        // so the value persists across re-creation of the bottom sheet.
        if (savedInstanceState != null) {
            // On restore the saved index wins; the argument, then -1, are used only if the key is
            // absent.
            mEditableIndex = savedInstanceState.getInt(
                "index", arguments?.get("index") as? Int ?: -1
            )
        } else {
            // reset is called only on a fresh creation, never on restore, so restored view model
            // state is still there for onViewCreated to read.
            mViewModel.reset()
            arguments?.let {
                // A missing or non-Int argument leaves the sheet in add mode (-1).
                mEditableIndex = (it.get("index") as? Int) ?: -1
            }
        }
        // Called on every creation, including restores, with the subclass's profile type.
        mViewModel.initialize(profileType)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // All lateinit view fields are assigned here, so any method touching them must run after
        // onCreateView.
        val view = inflater.inflate(viewLayoutId, container, false)

        titleView = view.findViewById<TextView>(R.id.pdc_addField_title)
        nextButton = view.findViewById<MaterialButton>(R.id.btnNext)
        cancelButton = view.findViewById<MaterialButton>(R.id.btnCancel)
        progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        errorView = view.findViewById<TextView>(R.id.pdcItemError)
        horizontalView = view.findViewById<ImageView>(R.id.pdc_horizontal_view)
        addItemParentView = view.findViewById<LinearLayout>(R.id.add_item_parent)
        addItemDescView = view.findViewById<TextView>(R.id.add_item_desc)
        addItemButtonParentView = view.findViewById<RelativeLayout>(R.id.add_item_btn_parent)
        return view
    }

    protected abstract val logTag: String

    /**
     * Title string resource of this bottom sheet.
     */
    @get:StringRes
    protected abstract val titleResId: Int

    protected abstract val profileType: ProfileFieldType

    @get:LayoutRes
    protected abstract val viewLayoutId: Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleResId = titleResId
        titleView.setText(titleResId)
        nextButton.text = actionButtonText
        McLog.d(logTag, "OperationState:" + mViewModel.operationState)
        // A non-NONE state, for example after a rotation mid-request, re-enters startSubmit, which
        // calls updateOrAddItem again.
        if (mViewModel.operationState != PDCMonitorFieldListViewModel.OPERATION.NONE) {
            McLog.d(logTag, "Operation in progress so just listening for livedata")
            startSubmit()
        }
        nextButton.setOnClickListener { view: View? ->
            if (mCommonPhoneUtils.isConnectedToInternet(context)) {
                startSubmit()
            } else {
                val title = requireActivity().resources.getString(titleResId)
                dismissAllowingStateLoss()
                val uri = NavigationUri.URI_NO_INTERNET.getUri(arrayOf(title, ProfileFieldType.NAMES.name))
                findNavController().navigate(uri)
            }
        }
        cancelButton.setOnClickListener { view: View? -> dismissAllowingStateLoss() }
    }

    /**
     * Clears any earlier inline error before showing progress and delegating to the subclass.
     */
    private fun startSubmit() {
        errorView.visibility = View.GONE
        showProgress()
        updateOrAddItem()
    }

    /**
     * Shows the save label in edit mode and the add label otherwise; resetButtonState reuses it to
     * restore the button text.
     */
    private val actionButtonText: String
        get() = getString(if (isEditField) R.string.pdc_settings_save else R.string.pdc_setting_add_edit_buton_text)

    /**
     * Reports the result in two ways, through the details screen's saved state handle and through
     * a broadcast, each carrying RETRY=true and a status of "updated" or "added".
     */
    protected fun onSuccess() {
        McLog.d(logTag, "onSuccess")
        resetButtonState()
        val bundle = Bundle()
        bundle.putBoolean("RETRY", true)
        bundle.putString(
            "status", if (isEditField) "updated"
            else "added"
        )
        // getBackStackEntry throws if pdcSettingDetailsFragment is not on the back stack.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.pdcSettingDetailsFragment)
        navBackStackEntry.savedStateHandle["RETRY_BUNDLE"] = bundle
        val intent = Intent("com.zenrivio.pdc.action.result")
        intent.putExtras(bundle)
        requireActivity().sendBroadcast(intent)
        dismissAllowingStateLoss()
    }

    /**
     * With RETRY_COUNT 3, the first three failures show the inline error as retryCount goes from 0
     * to 3. The fourth failure fails the check 3 < 3 and opens the error support screen.
     */
    protected fun onFailure(errorCode: String) {
        McLog.d(logTag, "onFailure: code:$errorCode. RetryCount:$retryCount")
        resetButtonState()
        if (retryCount < RETRY_COUNT) {
            errorView.text =
                requireActivity().resources.getString(R.string.pdc_update_profile_api_error)
            errorView.visibility = View.VISIBLE
            retryCount++
        } else {
            navigateToErrorSupport(errorCode)
        }
    }

    private fun resetButtonState() {
        nextButton.text = actionButtonText
        progressBar.visibility = View.GONE
    }

    /**
     * Blanks the button label while the progress bar is visible; resetButtonState undoes both
     * changes.
     */
    private fun showProgress() {
        nextButton.text = ""
        progressBar.visibility = View.VISIBLE
    }

    protected abstract fun updateOrAddItem()

    /**
     * Only the title view is offered to the base class for text size adjustment.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> =
        listOf(R.id.pdc_addField_title)

    /**
     * The cancel button also receives the bottom padding that the base class computes.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(horizontalView, R.dimen.dimen_10dp)
        adjustMarginAndPadding(addItemParentView, R.dimen.dimen_10dp)
        adjustMarginAndPadding(addItemDescView, R.dimen.dimen_0dp)
        adjustMarginAndPadding(errorView, R.dimen.dimen_10dp)
        adjustMarginAndPadding(addItemButtonParentView, R.dimen.dimen_10dp)
        adjustMarginAndPadding(
            cancelButton,
            R.dimen.dimen_10dp,
            getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
        )
    }

    /**
     * Uses the same "index" key that onCreate reads back on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        McLog.d(logTag, "onSaveInstanceState called:$mEditableIndex")
        outState.putInt("index", mEditableIndex)
    }

    /**
     * For example, index 0 means edit mode and -1 means add mode.
     */
    protected val isEditField: Boolean
        get() = mEditableIndex >= 0

    companion object {
        private const val RETRY_COUNT = 3
        private const val INVALID_INDEX = -1
    }

    /**
     * Lets subclasses block submission, such as while their input is incomplete.
     */
    protected fun enableNextButton(enabled : Boolean) {
        nextButton.isEnabled = enabled
    }

    /**
     * Pops the stack back to pdcSettingDetailsFragment, keeping that screen, then opens error
     * support with JSON data pointing to the dashboard.
     */
    private fun navigateToErrorSupport(errorCode: String) {
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.pdcSettingDetailsFragment, false).build()

        val supportData = ErrorSupportData(
            errorCode,
            getString(R.string.pdc_dashboard_list_toolbar_title),
            getString(R.string.go_to_dashboard),
            ErrorAnalyticsSupportData("", "", ""),
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
            NavOptions.Builder().setPopUpTo(R.id.pdcSettingDetailsFragment, false).build()
        ).toJson()

        // Navigate
        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(supportData), navOptions)
    }
}
