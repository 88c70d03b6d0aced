/*
 * Shows a primer screen before account creation and sends its one button to one of two
 * create-account screens. The view model is taken from the activity's scope, so other screens in
 * the same activity share its state. A branding flag from that view model can swap the logo.
 * Whether the app is in the phone-number verification flow decides the description text, an
 * analytics event and the navigation target.
 */
package com.android.mcafee.activation.onboarding.b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.activation.R
import com.android.mcafee.activation.phonenumberverification.PhoneNumberVerificationViewModel
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class CreateAccountPrimer : BaseFragment() {

    @Inject
    lateinit var appStateManager: AppStateManager

    private lateinit var phoneNumberVerificationViewModel: PhoneNumberVerificationViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        private const val TAG = "CreateAccountPrimer"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next statement, because viewModelFactory is a lateinit
        // set by it and reading it earlier throws.
        AndroidSupportInjection.inject(this)
        // Scoping to requireActivity() returns the same view model instance that other fragments
        // of this activity get.
        phoneNumberVerificationViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(PhoneNumberVerificationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootLayout = inflater.inflate(R.layout.fragment_create_account_primer, container, false)

        // Bound to viewLifecycleOwner, so updates arrive only while the view exists. That keeps
        // requireView() inside updateBrandLogo from being reached after the view is destroyed.
        phoneNumberVerificationViewModel.getDynamicBrandingLiveData().observe(viewLifecycleOwner) {
            updateBrandLogo(it)
        }

        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check only changes the text and sends analytics; the click handler reads the flow
        // flag again at click time.
        if (appStateManager.isPhoneNumberVerificationFlow()) {
            PhoneNumberScreenAnalytics(
                screenName = "phone_number_verified_landing",
                screenDetails = "mdn_verification_complete"
            ).publish()
            requireView().findViewById<TextView>(R.id.desc).text = getString(R.string.phone_number_create_account_primer_desc)
        }

        view.findViewById<MaterialButton>(R.id.btnCreateAccount).setOnClickListener {
            if (appStateManager.isPhoneNumberVerificationFlow()) {
                // The flag is stored before navigating, so it is already set when the destination
                // screen opens.
                appStateManager.setAuthenticationThroughAuth0(true)
                val bundle = Bundle()
                // The destination receives the argument "type" with the value "login".
                bundle.putString("type", "login")
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_createAccountPrimer_to_onBoardingCreateAccountAuth0,
                    R.id.onBoardingCreateAccountAuth0,
                    bundle)
            } else {
                // Outside the verification flow no flag is set and no arguments are passed.
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_createAccountPrimer_to_onBoardingCreateAccount,
                    R.id.onBoardingCreateAccount)
            }
        }
    }

    private fun updateBrandLogo(isBrandingDownloaded: Boolean) {
        McLog.d(TAG, "Dynamic Branding download done? $isBrandingDownloaded")
        // Only true swaps the logo; false keeps whatever image the layout already shows and does
        // not reset it.
        if (isBrandingDownloaded) {
            requireView().findViewById<ImageView>(R.id.imgMcafeeBrand)
                .setImageResource(R.drawable.ic_mcafee_brand_white_img)
        }
    }

    /**
     * Only the title view is offered for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.lets_get_started_icon))
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.imgMcafeeBrand), R.dimen.dimen_10dp)
        // Bottom padding comes from getPadding(BOTTOM), and all other padding sides keep their
        // builder defaults.
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.bottomBtnPanel), padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(
            ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }
}
