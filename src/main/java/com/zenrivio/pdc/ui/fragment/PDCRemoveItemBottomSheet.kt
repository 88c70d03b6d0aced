/*
 * Shows a bottom-sheet confirmation for deleting one entry of a profile field, or all profile
 * info, and runs the removal through a view model shared with the hosting activity. onCreate gets
 * the activity-scoped view model and resets it only on a fresh start. onViewCreated then restores
 * the field type and index from saved state or arguments, fills the texts and wires both buttons.
 * Pressing remove swaps the button for a progress bar, checks connectivity and observes the
 * LiveData returned by the view model; success is written to a back-stack entry and broadcast
 * before closing, and failure shows an error line. If a removal was already running when the view
 * was rebuilt, the sheet returns straight to the busy state and listens again.
 */
package com.zenrivio.pdc.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.R
import com.zenrivio.pdc.ui.analytics.PersonalDataCleanupActionAnalytics
import com.zenrivio.pdc.ui.model.ProfileFieldType
import com.zenrivio.pdc.ui.viewmodel.PDCRemoveFieldListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PDCRemoveItemBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Delete icon cached after its first lookup, so restoreRemoveButton loads the drawable at most
     * once per fragment instance.
     */
    private var icon: Drawable? = null

    /**
     * Text of the entry being removed, shown in tvRemoveItem and kept across recreation under
     * "display_content".
     */
    private lateinit var detailToDisplay: String
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity rather than this fragment, so a removal in progress outlives a
     * recreated sheet and its LiveData can be observed again.
     */
    private lateinit var viewModel: PDCRemoveFieldListViewModel
    private lateinit var fieldType: ProfileFieldType
    /**
     * Position of the entry within the field's list; -1 means none was given, which onViewCreated
     * accepts only for ALL_INFO.
     */
    private var index = -1
    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    /**
     * Parses the description strings as legacy-mode HTML, so markup in the resources renders as
     * styled text.
     */
    private fun getSpannedString(value: String): Spanned {
        return HtmlCompat.fromHtml(
            value,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Pair of string resource ids: the heading and the body text of the sheet.
     */
    data class DisplayModel(val titleResId: Int, val desResId: Int)
    /**
     * Chooses heading and description per field type; the when is an expression without else, so
     * every ProfileFieldType value needs a branch here.
     */
    private fun getDisplayModel(): DisplayModel {
        return when (fieldType) {
            ProfileFieldType.NAMES -> DisplayModel(
                R.string.pdc_remove_name_title,
                R.string.pdc_remove_name_desc
            )
            ProfileFieldType.DOB -> DisplayModel(
                R.string.pdc_remove_name_title,
                R.string.pdc_remove_name_title
            )
            ProfileFieldType.LOCATIONS -> DisplayModel(
                R.string.pdc_remove_location_title,
                R.string.pdc_remove_location_desc
            )
            ProfileFieldType.EMAIL_ADDRESSES -> DisplayModel(
                R.string.pdc_remove_email_title,
                R.string.pdc_remove_email_desc
            )
            ProfileFieldType.PHONE_NUMBERS -> DisplayModel(
                R.string.pdc_remove_pnumber_title,
                R.string.pdc_remove_pnumber_desc
            )
            ProfileFieldType.ALL_INFO -> DisplayModel(
                R.string.pdc_remove_info_title,
                R.string.pdc_remove_info_desc
            )
        }
    }
    /**
     * Returns the remove button to its idle look by restoring the label and icon and hiding the
     * progress bar, undoing showRemovingState.
     */
    private fun restoreRemoveButton() {

        btnRemoveInfo.text = getString(R.string.pdc_remove_text)
        if (icon == null) {
            icon = ResourcesCompat.getDrawable(
                requireActivity().resources,
                R.drawable.ic_pdc_delete_forever,
                context?.theme
            )
        }

        btnRemoveInfo.icon = icon
        pdcRemoveProgressBar.visibility = View.GONE
    }

    /**
     * Subscribes to a removal result bundle, bound to viewLifecycleOwner so the observer goes away
     * with the view; a missing "is_success" key counts as failure.
     */
    private fun observeRemoveResult(data: MutableLiveData<Bundle>) {
        data.observe(viewLifecycleOwner, Observer {
            val status = it.getBoolean("is_success", false)
            McLog.d(
                TAG,
                "Status received: $it, fieldType:$fieldType"
            )
            // Runs before the branch so the button is idle in both outcomes, letting the user
            // retry after an error.
            restoreRemoveButton()
            if (status) {
                val bundle = Bundle()
                bundle.putBoolean("RETRY", true)
                bundle.putString("fieldType", fieldType.name)
                bundle.putString("status", "removed")
                // For ALL_INFO the view model's cached details are cleared and the result goes to
                // the settings screen entry; for a single field it goes to the details screen
                // entry. getBackStackEntry throws if that destination is not on the back stack.
                val stateKey = if (ProfileFieldType.ALL_INFO == fieldType) {
                    viewModel.clearPDCDetails()
                    R.id.pdcSettingsFragment
                } else {
                    R.id.pdcSettingDetailsFragment
                }

                // Stored under "RETRY_BUNDLE" in the target entry's SavedStateHandle, e.g. for
                // EMAIL_ADDRESSES the bundle holds RETRY=true, fieldType="EMAIL_ADDRESSES",
                // status="removed".
                findNavController().getBackStackEntry(stateKey).savedStateHandle.set("RETRY_BUNDLE", bundle)
                // The same extras also go out as a broadcast.
                requireActivity().sendBroadcast(
                    Intent("com.zenrivio.pdc.action.result").apply {
                        putExtras(bundle)
                    }
                )
                // Dismiss that tolerates state loss, since the LiveData result may arrive after
                // onSaveInstanceState.
                dismissAllowingStateLoss()

            } else {
                pdcRemoveItemError.text = requireActivity().resources.getString(R.string.pdc_update_profile_api_error)
                pdcRemoveItemError.visibility = View.VISIBLE
            }
        })
    }
    /**
     * Publishes the deletion analytics event, labelled auto or manual by whether remediation is
     * on, then asks the view model to remove the entry at index and observes the LiveData it
     * returns.
     */
    private fun startRemoval() {

        PersonalDataCleanupActionAnalytics(
            hitEventId = "pps_pdc_profile_deleted",
            hitAction = "pps_pdc_profile_deleted",
            hitScreenName = "bottom_sheet",
            hitLabel3 = if (viewModel.pdcRemediationOn())
                "auto"
            else
                "manual"
        ).publish()

        McLog.d(TAG, "removeItem: $index")
        observeRemoveResult(viewModel.removeItem(index))
    }

    /**
     * Busy look: the button's text and icon are cleared and the progress bar is shown until
     * restoreRemoveButton runs.
     */
    private fun showRemovingState()
    {
        btnRemoveInfo.text = ""
        btnRemoveInfo.icon = null

        pdcRemoveProgressBar.visibility = View.VISIBLE
    }

    /**
     * ChromeOS layout: removes the root's top padding, adds bottom padding to the confirmation
     * layout and sets small top margins on the divider, texts, error line and buttons.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            parentView,
            padding = ViewAdjustmentUtils.Padding.Builder().setTop(getDimension(R.dimen.dimen_0dp))
                .build()
        )
        adjustMarginAndPadding(vpn_horizontal_view, marginTopDimen = R.dimen.dimen_10dp)

        adjustMarginAndPadding(
            removeItemConfirmationLayout,
            padding = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM),
        )
        adjustMarginAndPadding(
            tvRemoveItemTitle,
            marginTopDimen = R.dimen.dimen_5dp
        )
        adjustMarginAndPadding(
            tvRemoveItem,
            marginTopDimen = R.dimen.dimen_5dp
        )
        adjustMarginAndPadding(
            tvRemoveItemTitleDesc,
            marginTopDimen = R.dimen.dimen_5dp
        )
        adjustMarginAndPadding(
            pdcRemoveItemError,
            marginTopDimen = R.dimen.dimen_5dp
        )
        adjustMarginAndPadding(
            pdc_remove_item_parent,
            marginTopDimen = R.dimen.dimen_5dp
        )
        adjustMarginAndPadding(
            btnKeepInfo,
            marginTopDimen = R.dimen.dimen_5dp
        )
    }

    /**
     * Only the title is handed to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvRemoveItemTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), mViewModelFactory).get(
            PDCRemoveFieldListViewModel::class.java
        )
        // Resets only on a fresh start; on recreation the shared view model may still hold a
        // running removal that onViewCreated resumes.
        if (savedInstanceState == null) {
            McLog.d(TAG, "Resetting view model")
            viewModel.reset()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pdc_remove_item_bottom_sheet, container, false)
    }

    /**
     * Keeps the display text, the field type name and the index so onViewCreated can rebuild
     * without the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("display_content", detailToDisplay)
        outState.putString("field_type", fieldType.name)
        outState.putInt("index", index)
    }

    override fun onStop() {
        super.onStop()
        // Marks a new screen-load start time whenever the sheet stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved state takes precedence over arguments; a missing "field_type" passes "" to
        // getFeatureType and a missing "index" gives -1.
        if (savedInstanceState != null) {
            val ft = savedInstanceState.getString("field_type", "")
            fieldType = ProfileFieldType.getFeatureType(ft)
            index = savedInstanceState.getInt("index", -1)
        } else {
            arguments?.let {
                fieldType =
                    ProfileFieldType.getFeatureType((it.get("fieldType") as? String) ?: "")
                // Arguments are read untyped with safe casts, so a value of the wrong type becomes
                // -1 instead of throwing.
                index = it.get("index") as? Int ?: -1
            }
        }

        // A single-field removal needs a non-negative index, while ALL_INFO accepts -1 because it
        // removes everything.
        if (ProfileFieldType.ALL_INFO != fieldType && index < 0) {
            McLog.w(TAG, "Wrong index:$index")
            dismissAllowingStateLoss()
            return
        }

        // Initialises the view model for fieldType before the index-based lookup below.
        viewModel.initialize(fieldType)

        // After recreation the saved text is used; the view model's value is only the default for
        // a missing key, though it is still computed as the argument.
        detailToDisplay = savedInstanceState?.let {
            it.getString("display_content", viewModel.getFieldToDisplay(index))
        } ?: kotlin.run {
            viewModel.getFieldToDisplay(index)
        }
        // ALL_INFO has no single entry to show, so the entry line is hidden.
        if (ProfileFieldType.ALL_INFO == fieldType) {
            tvRemoveItem.visibility = View.GONE
        } else {
            tvRemoveItem.text = detailToDisplay
        }
        val displayModel = getDisplayModel()
        tvRemoveItemTitle.setText(displayModel.titleResId)
        tvRemoveItemTitleDesc.text = getSpannedString(getString(displayModel.desResId))
        // Any state other than NONE means a removal began before recreation, so the busy look is
        // restored and updateFieldLiveData is observed again instead of starting a second removal.
        if (viewModel.operationState != PDCRemoveFieldListViewModel.OPERATION.NONE) {
            McLog.d(TAG, "Operation already started so started only listening to livedata")
            showRemovingState()
            observeRemoveResult(viewModel.updateFieldLiveData)
        }
        btnRemoveInfo.setOnClickListener {
            showRemovingState()
            // Hides an error from an earlier attempt before retrying.
            pdcRemoveItemError.visibility = View.GONE
            if (mCommonPhoneUtils.isConnectedToInternet(context)) {
                startRemoval()
            } else {
                // Offline: no removal is requested; the sheet closes and navigates to the
                // no-internet screen, passing the feature title and the field type name.
                restoreRemoveButton()

                val featureName = requireActivity().resources.getString(displayModel.titleResId)
                dismissAllowingStateLoss()
                findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(featureName, fieldType.name))
            }

        }
        // Keep closes the sheet without touching the view model.
        btnKeepInfo.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    companion object {
        /**
         * Log tag for every McLog call in this class.
         */
        const val TAG = "pdcui.Remove"
    }
}

// The views of pdc_remove_item_bottom_sheet, looked up by id.
private val PDCRemoveItemBottomSheet.btnRemoveInfo: MaterialButton get() = requireView().findViewById(R.id.btnRemoveInfo)
/**
 * Each access runs a fresh findViewById on requireView(), so these properties work only while the
 * fragment's view exists and throw otherwise.
 */
private val PDCRemoveItemBottomSheet.btnKeepInfo: MaterialButton get() = requireView().findViewById(R.id.btnKeepInfo)
private val PDCRemoveItemBottomSheet.pdcRemoveProgressBar: View get() = requireView().findViewById(R.id.pdcRemoveProgressBar)
private val PDCRemoveItemBottomSheet.pdcRemoveItemError: TextView get() = requireView().findViewById(R.id.pdcRemoveItemError)
private val PDCRemoveItemBottomSheet.parentView: View get() = requireView().findViewById(R.id.parentView)
private val PDCRemoveItemBottomSheet.vpn_horizontal_view: View get() = requireView().findViewById(R.id.vpn_horizontal_view)
private val PDCRemoveItemBottomSheet.removeItemConfirmationLayout: View get() = requireView().findViewById(R.id.removeItemConfirmationLayout)
private val PDCRemoveItemBottomSheet.tvRemoveItemTitle: TextView get() = requireView().findViewById(R.id.tvRemoveItemTitle)
private val PDCRemoveItemBottomSheet.tvRemoveItem: TextView get() = requireView().findViewById(R.id.tvRemoveItem)
private val PDCRemoveItemBottomSheet.tvRemoveItemTitleDesc: TextView get() = requireView().findViewById(R.id.tvRemoveItemTitleDesc)
private val PDCRemoveItemBottomSheet.pdc_remove_item_parent: View get() = requireView().findViewById(R.id.pdc_remove_item_parent)
