/*
 * Shows a confirmation sheet after a phone number has been added, then closes itself. onCreate
 * injects the factory and gets MyAccountViewModel scoped to the activity, so the sheet reads the
 * same state manager as other fragments of that activity. onViewCreated fills the description with
 * the formatted number, publishes a screen event, sets a flag on the previous back-stack entry and
 * schedules the dismissal. Five seconds later the companion helpers move onto the activity's UI
 * thread and close the sheet.
 */
package com.android.mcafee.usermanagement.myaccount

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel
import com.android.mcafee.usermanagement.utils.MFEPhoneNumberUtility
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Bottomsheet dialogue fragment for phone number added success.
 */
class PhoneNumberAddedSuccessBottomSheet : BaseBottomSheetDialogFragment(){

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var myAccountViewModel: MyAccountViewModel

    companion object{
        val TAG = PhoneNumberAddedSuccessBottomSheet::class.java.toString()

        /**
         * Runs on the UI thread after the delay to dismiss the bottomsheet fragment
         */
        private fun dismissOnUiThread(phoneNumberAddedSuccessBottomSheet:
                                      PhoneNumberAddedSuccessBottomSheet){
            // If the fragment is no longer attached when the delay ends, activity is null and the
            // sheet is not dismissed.
            phoneNumberAddedSuccessBottomSheet.activity?.runOnUiThread {
                dismissSheet(phoneNumberAddedSuccessBottomSheet)
            }
        }

        private fun dismissSheet(phoneNumberAddedSuccessBottomSheet:
                                 PhoneNumberAddedSuccessBottomSheet){
            // Allowing state loss lets the dismissal go ahead even if the host has already saved
            // its state by the time the timer fires.
            phoneNumberAddedSuccessBottomSheet.dismissAllowingStateLoss()
        }
    }

    /**
     * Override method to adjust the view dimensions according to ChromeOs devices
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        (requireView().findViewById(R.id.ivSmsSuccess) as ImageView).also {
            adjustLayoutParam(it)
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvSmsTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Using requireActivity() as the owner shares one instance with other fragments in the
        // same activity, instead of creating one for this sheet alone.
        myAccountViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(MyAccountViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.phone_number_added_success_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById(R.id.tvSmsDescription)as TextView).run {
            // The localized template receives the formatted number through String.format. The
            // result is then parsed as HTML in legacy mode, so markup in the string resource
            // appears as styled text.
            text = getSpannedString(String.format(getString(R.string.phone_number_added_success_description),
                MFEPhoneNumberUtility()
                    .formatPhoneNumber(requireContext(),
                        myAccountViewModel.mStateManager.phoneNumber)))
        }

        UserManagementScreenAnalytics(
            category = "setting",
            screenName = "settings_account_add_phone_confirmation",
            eventType = "progress").publish()

        // Writes true under "phone_number_added" into the saved state of the screen below this
        // sheet, where that screen can observe it. If there is no previous entry, nothing is
        // written.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "phone_number_added", true)
        // The 5000 ms delay runs on the shared handler. The posted lambda keeps a reference to
        // this fragment until it runs.
        UIThreadHandler.postDelayed({ dismissOnUiThread(this) },
            5000L)
    }

    private fun getSpannedString(value: String): Spanned {
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
