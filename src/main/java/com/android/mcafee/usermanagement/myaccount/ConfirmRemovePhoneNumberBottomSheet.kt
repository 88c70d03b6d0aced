/*
 * Shows a bottom sheet that asks the user to confirm removing the phone number held by an
 * activity-scoped RemovePhoneNumberViewModel, and then carries out the removal. onCreate must run
 * before onCreateView, because initViews reads the number from the view model's state manager to
 * display it. Tapping remove first checks connectivity: when offline it routes to the no-internet
 * screen, and when online it swaps the button for a progress bar and observes the removal result.
 * On success it publishes an analytics event and sets a "phone_number_deleted" flag on the
 * previous back stack entry. Any other result restores the button and shows a toast, and every
 * outcome dismisses the sheet.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.PhoneNumberAnalyticsEvents
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.myaccount.viewmodel.RemovePhoneNumberViewModel
import com.android.mcafee.usermanagement.utils.MFEPhoneNumberUtility
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ConfirmRemovePhoneNumberBottomSheet : BaseBottomSheetDialogFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils
    private lateinit var removePhoneNumberViewModel: RemovePhoneNumberViewModel

    companion object {
        val TAG: String = ConfirmRemovePhoneNumberBottomSheet::class.java.toString()
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }

    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.tvRemovePhoneNumberTitle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to the activity rather than to this fragment, so the sheet
        // reads the phone number state held there instead of taking it from navigation arguments.
        removePhoneNumberViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(RemovePhoneNumberViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.confirm_remove_phone_number_bottom_sheet, container, false)
        initViews(rootView)
        return rootView
    }

    override fun onStop() {
        super.onStop()
        // Records a new screen load start time in the shared analytics util each time the sheet
        // stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val analytics = UserManagementScreenAnalytics(
            category = "setting",
            screen = "settings_account_remove_phone_confirm",
            screenStage = "progress"
        )
        analytics.publish()
    }

    private fun initViews(rootView: View) {
        var phoneNumber: TextView
        var cancel: Button
        var removeIt: Button
        rootView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        phoneNumber = rootView.findViewById<TextView>(R.id.tvPhoneNumber)
        // The number is shown in formatted form, and both the cancel and success analytics events
        // later send this formatted text.
        phoneNumber.text = MFEPhoneNumberUtility().formatPhoneNumber(requireContext(), removePhoneNumberViewModel.mStateManager.phoneNumber)
        removeIt = rootView.findViewById<MaterialButton>(R.id.btnRemoveIt)
        cancel = rootView.findViewById<MaterialButton>(R.id.btnCancel)
        removeIt.setOnClickListener { view ->
            if (commonPhoneUtils.isConnectedToInternet(context)) {
                // Progress is shown before the request starts, so the remove button is already
                // unclickable while the request runs.
                showRemoveProgress()
                removePhoneNumber()
            } else {
                val myAccount = getString(R.string.my_account)
                findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(myAccount, "phone_remove_no_internet")))
                dismissAllowingStateLoss()
            }

        }
        // Cancelling only logs an analytics event and closes the sheet; the number is left
        // unchanged.
        cancel.setOnClickListener { view ->
            PhoneNumberAnalyticsEvents(
                hitEventId = "pps_phone_remove_cancel",
                trigger = "settings",
                phoneNumber = phoneNumber.text.toString(),
                screenName = "settings_account_remove_phone_confirm"
            ).publish()
            dismissAllowingStateLoss()
        }
    }

    private fun showRemoveProgress() {
        // Disabling clicks and clearing the text and icon leave only the progress spinner where
        // the label was. resetRemoveButton reverses each of these four steps.
        requireView().findViewById<MaterialButton>(R.id.btnRemoveIt).isClickable = false
        requireView().findViewById<MaterialButton>(R.id.btnRemoveIt).text = ""
        requireView().findViewById<MaterialButton>(R.id.btnRemoveIt).icon = null
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun removePhoneNumber() {
        // The observer is bound to the view lifecycle owner, so it stops receiving results once
        // the sheet's view is destroyed.
        removePhoneNumberViewModel.removePhoneNumberAction(removePhoneNumberViewModel.mStateManager.phoneNumber)
            .observe(viewLifecycleOwner) { bundle ->
                val status = bundle?.getString("status")
                // Only the exact string "SUCCESS" counts as success. A null bundle, a missing
                // status or any other value takes the failure branch.
                when (status) {
                    "SUCCESS" -> {
                        McLog.d(TAG, "removePhoneNumber SUCCESS ")
                        resetRemoveButton()
                        // The number sent to analytics is read back from the displayed, formatted
                        // text, not from the view model.
                        val phoneNumber = requireView().findViewById<TextView>(R.id.tvPhoneNumber)
                            .text.toString()
                        PhoneNumberAnalyticsEvents(
                            hitEventId = "pps_phone_remove_complete",
                            trigger = "settings",
                            phoneNumber = phoneNumber,
                            screenName = "settings_account_remove_phone_confirmation"
                        ).publish()
                        // Lets the previous screen know that the number was removed
                        val navBackStackEntry = findNavController().previousBackStackEntry
                        // If there is no previous back stack entry, the flag is not set, but the
                        // sheet still dismisses.
                        navBackStackEntry?.savedStateHandle?.set("phone_number_deleted", true)
                        dismissAllowingStateLoss()
                    }
                    else -> {
                        McLog.d(TAG, "removePhoneNumber failure ")
                        // The button is restored before the sheet is dismissed, and then a generic
                        // error toast is shown.
                        resetRemoveButton()
                        dismissAllowingStateLoss()
                        Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }

            }
    }

    private fun resetRemoveButton() {
        requireView().findViewById<MaterialButton>(R.id.btnRemoveIt).icon =
            activity?.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.ic_delete_bin_white, context?.theme) }
        requireView().findViewById<MaterialButton>(R.id.btnRemoveIt).isClickable = true
        requireView().findViewById<MaterialButton>(R.id.btnRemoveIt).text = getString(R.string.remove_it)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val rootView = requireView()
        val parentView = rootView.findViewById<LinearLayout>(R.id.rem_pnumber_parent)
        // After the base adjustment, this adds bottom padding to the parent layout, sized from the
        // base class's bottom padding dimension.
        adjustMarginAndPadding(
            parentView, padding = ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)))
                .build()
        )
    }
}
