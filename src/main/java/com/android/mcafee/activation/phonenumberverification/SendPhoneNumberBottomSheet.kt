/*
 * Shows a bottom sheet that asks for the user's phone number, fills it in when the view model can
 * fetch the device number, and requests a one-time code for it. onCreate injects dependencies and
 * gets a view model scoped to the activity. onViewCreated wires the number input, then observes
 * fetchMDN to pick a confirm or manual-entry layout, and hooks Next to publish analytics and call
 * submitPhoneNumber. That method validates the number, checks connectivity and calls sendOtp.
 * handleOtpResponse then either moves to the verification sheet or passes an error bundle back to
 * the previous screen and dismisses. The fetch observer sets screenName and autoFetchResult, and
 * later analytics events read them.
 */
package com.android.mcafee.activation.phonenumberverification

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.activation.R
import com.android.mcafee.activation.phonenumberverification.analytics.OTPActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.hbb20.CountryCodePicker
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SendPhoneNumberBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so this instance outlives the sheet and supplies the
     * mPhoneNumberWithCode and transactionId read in handleOtpResponse.
     */
    private lateinit var phoneNumberVerificationViewModel: PhoneNumberVerificationViewModel
    /**
     * Holds the most recently created formatting watcher, so the country-change listener can
     * remove exactly that one before adding a watcher for the new country.
     */
    private lateinit var textWatcher: PhoneNumberFormattingTextWatcher
    /**
     * Set to "success" or "manual" by the fetch observer and sent with the Next-click analytics
     * event.
     */
    private lateinit var autoFetchResult: String
    /**
     * Set by the fetch observer and reused as the screen name in the Next-click and OTP analytics
     * events.
     */
    lateinit var screenName: String

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line, because viewModelFactory is an injected
        // lateinit field.
        AndroidSupportInjection.inject(this)
        phoneNumberVerificationViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            PhoneNumberVerificationViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_send_phone_number_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPhoneNumberInput()
        // Falls back to an empty string when the argument is missing or is not a String.
        val data = (arguments?.get("data") as? String).orEmpty()
        phoneNumberVerificationViewModel.fetchMDN(data)
            .observe(viewLifecycleOwner) {
                // A non-empty second element is the fetched number and selects the confirm layout;
                // an empty one selects manual entry. Both layouts format the third element into
                // their text.
                if (it.second.isNotEmpty()) {
                    autoFetchResult = "success"
                    screenName = "confirm_phone_number_default"
                    PhoneNumberScreenAnalytics(
                        screenName = "confirm_phone_number_default",
                        action = "bottom_sheet_confirm_mdn"
                    ).publish()
                    requireView().findViewById<ImageView>(R.id.imageView4).setImageResource(R.drawable.illo0027)
                    requireView().findViewById<TextView>(R.id.title).text =
                        getString(R.string.confirm_your_number, it.third)
                    requireView().findViewById<TextView>(R.id.desc).text =
                        getString(R.string.check_isp_number, it.third)
                    // Setting the text fires the active watcher, which formats the number and
                    // enables Next.
                    requireView().findViewById<EditText>(R.id.tietPhoneNumber).setText(it.second)
                } else {
                    autoFetchResult = "manual"
                    screenName = "phone_number_unrecognized"
                    PhoneNumberScreenAnalytics(
                        screenName = "phone_number_unrecognized",
                        action = "bottom_sheet_unrecognized_mdn"
                    ).publish()
                    requireView().findViewById<ImageView>(R.id.imageView4).setImageResource(R.drawable.illo0046)
                    requireView().findViewById<TextView>(R.id.title).text =
                        getString(R.string.sorry_recognise_text)
                    requireView().findViewById<TextView>(R.id.desc).text =
                        getString(R.string.enter_10_digit_phone_number, it.third)
                }
            }
        // For analytics, the view model's stored number wins, and the picker's fullNumber is used
        // only when that string is empty.
        requireView().findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
            val phoneNumber = phoneNumberVerificationViewModel.mPhoneNumberWithCode
                .ifEmpty { requireView().findViewById<CountryCodePicker>(R.id.ccp).fullNumber }
            PhoneNumberActionAnalytics(
                moduleName = "pps_phone_verification_start",
                actionName = "next_button_click",
                sectionName = "quick_tour",
                screenName = screenName,
                reason = "",
                status = "",
                autoFetchResult = autoFetchResult,
                pageId = "verify_phone_number_intro",
                phoneNumber = phoneNumber
            ).publish()
            submitPhoneNumber()
        }
    }


    /**
     * Registering the field lets the picker combine the typed digits with the chosen country code
     * for fullNumber and isValidFullNumber.
     */
    private fun bindPhoneNumberInput() {
        requireView().findViewById<CountryCodePicker>(R.id.ccp).registerCarrierNumberEditText(
            requireView().findViewById<EditText>(
                R.id.tietPhoneNumber
            )
        )
        // A PhoneNumberFormattingTextWatcher formats for the country it was built with. On a
        // country change, the old watcher is swapped for a new one so formatting follows the new
        // selection.
        requireView().findViewById<CountryCodePicker>(R.id.ccp).setOnCountryChangeListener {
            requireView().findViewById<EditText>(R.id.tietPhoneNumber)
                .removeTextChangedListener(textWatcher)
            requireView().findViewById<EditText>(R.id.tietPhoneNumber)
                .addTextChangedListener(createPhoneNumberTextWatcher())
        }
        // Creates the first watcher, which also sets the textWatcher field that the country
        // listener later removes.
        requireView().findViewById<EditText>(R.id.tietPhoneNumber)
            .addTextChangedListener(createPhoneNumberTextWatcher())
    }

    /**
     * Builds a formatting watcher for the currently selected country and stores it in textWatcher
     * before returning it.
     */
    private fun createPhoneNumberTextWatcher(): TextWatcher {
        textWatcher = object : PhoneNumberFormattingTextWatcher(
            requireView().findViewById<CountryCodePicker>(R.id.ccp).selectedCountryNameCode
        ) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Next is enabled only while the field has text; a null Editable counts as empty.
                requireView().findViewById<MaterialButton>(R.id.btnNext).isEnabled =
                    s?.isNotEmpty() ?: false
                requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).focus(true)

            }
        }
        return textWatcher
    }

    private fun submitPhoneNumber() {
        // If the picker rejects the full number, an error is shown on the input layout and no
        // request is sent.
        if (!requireView().findViewById<CountryCodePicker>(R.id.ccp).isValidFullNumber) {
            requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).error =
                getString(R.string.phone_number_error_message)
            return
        }
        // When offline, sendOtp is skipped and the no-internet screen opens with a label and the
        // full number.
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            // Replaces the button label with a spinner. Only the error path restores it, because
            // the success path navigates away.
            showLoading()
            phoneNumberVerificationViewModel
                .sendOtp(requireView().findViewById<CountryCodePicker>(R.id.ccp).fullNumber)
                .observe(viewLifecycleOwner) { handleOtpResponse(it) }
        } else {
            findNavController().navigate(
                NavigationUri.URI_NO_INTERNET.getUri("Send Otp Code", requireView().findViewById<CountryCodePicker>(R.id.ccp).fullNumber)
            )
        }
    }

    /**
     * The first element is a status code and the second is a message; only 200 counts as success.
     */
    private fun handleOtpResponse(it: Pair<Int, String>) {
        val phoneNumber = phoneNumberVerificationViewModel.mPhoneNumberWithCode
        val transactionId = phoneNumberVerificationViewModel.transactionId
        val region = userInfoProvider.getCulture()
        if (it.first == 200) {
            OTPActionAnalytics(
                actionName = "pps_otp_generated",
                phoneNumber = phoneNumber,
                "",
                reason = "",
                screenName = screenName,
                section = "phone_validation",
                transactionId = transactionId,
                region = region
            ).publish()
            // Moves on to the verification sheet, which can read the shared activity-scoped view
            // model.
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_sendPhoneNumberBottomSheet_to_verifyPhoneNumberBottomSheet4,
                R.id.verifyPhoneNumberBottomSheet4
            )
        } else {
            // Restores the Next label and hides the spinner before reporting the failure.
            hideLoading()
            McLog.d(
                "SendPhoneNumber",
                "errorCode : ${it.first}, errorMessage : ${it.second}"
            )
            OTPActionAnalytics(
                actionName = "pps_otp_generated",
                phoneNumber = phoneNumber,
                "",
                screenName = screenName,
                status = "failure",
                reason = it.second,
                section = "phone_validation",
                transactionId = transactionId,
                region = region,
            ).publish()
            // The error goes back as a Bundle. For example, a code of 404 is stored as the string
            // "404" next to the message and the number.
            val navigate = Bundle()
            navigate.putBoolean("otp_sent_error", true)
            navigate.putString("error_code", it.first.toString())
            navigate.putString("error_msg", it.second)
            navigate.putString("phone_number", phoneNumberVerificationViewModel.mPhoneNumberWithCode)
            // The bundle is written to the previous back-stack entry's savedStateHandle under
            // "phone_otp_bundle", so the screen below can read it after this sheet closes. If
            // there is no previous entry, nothing is stored.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("phone_otp_bundle", navigate)
            // Allowing state loss lets the sheet close even after the fragment's state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    private fun showLoading() {
        requireView().findViewById<MaterialButton>(R.id.btnNext).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun hideLoading() {
        requireView().findViewById<MaterialButton>(R.id.btnNext).text = getString(R.string.next)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * On ChromeOS, the illustration is fixed to 200dp square, the parent gets bottom padding from
     * the base class, and three blocks get a 20dp margin.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val size = resources.getDimension(R.dimen.dimen_200dp).toInt()
        ViewAdjustmentUtils.setLayoutParam(
            requireView().findViewById<ImageView>(R.id.imageView4), size, size
        )
        adjustMarginAndPadding(
            requireView().findViewById<LinearLayout>(R.id.send_pnumber_bt_parent),
            padding = getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)
        )
        val defaultMargin = R.dimen.dimen_20dp
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.imageView4), defaultMargin)
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.llNumberPicker), defaultMargin)
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.send_pnumber_cta_parent), defaultMargin)
    }

    /**
     * Only the title view is returned for the base class to resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    companion object {}
}
