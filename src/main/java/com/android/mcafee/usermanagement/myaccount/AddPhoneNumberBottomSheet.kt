/*
 * Collects a phone number with a country picker, checks it, and asks the activity-scoped
 * MyAccountViewModel to send a one-time passcode before opening the verify screen. Arguments read
 * in onViewCreated set the trigger, the prefilled number and the screen name that analytics and
 * navigation use, and the EULA LiveData fills licenseUrl for the terms link. Next has three
 * outcomes: reuse a running countdown for the same number, send a new code when online, or open
 * the no-internet screen. A failed send hands an error bundle to the previous back stack entry's
 * saved state handle under "phone_otp_bundle" and closes the sheet.
 */
package com.android.mcafee.usermanagement.myaccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.Trigger
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.MyAccountActionAnalytics
import com.android.mcafee.usermanagement.analytics.PhoneNumberAnalyticsEvents
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog

import dagger.android.support.AndroidSupportInjection


import java.util.Locale

import javax.inject.Inject

class AddPhoneNumberBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fetched from the activity's ViewModelProvider, so the phone number, formatted number,
     * countdown and send counter written here are shared with other fragments of that activity
     * that fetch MyAccountViewModel the same way.
     */
    private lateinit var myAccountViewModel: MyAccountViewModel

    /**
     * Holds the watcher now attached to the phone field, so onCountryChanged can detach it before
     * adding one for the new country; only createPhoneTextWatcher sets it.
     */
    private lateinit var phoneNumberTextWatcher: PhoneNumberFormattingTextWatcher

    /**
     * Stays empty until the EULA LiveData delivers a value, and onTermsClicked treats empty as
     * "ask the view model for the agreement instead".
     */
    private var licenseUrl = ""

    /**
     * Read from the "trigger" argument; it is lowercased for phone analytics and passed unchanged
     * in the verify-screen URI.
     */
    private var trigger = ""
    private var screenName = ""
    /**
     * Prefill from the "phone_number" argument; an empty value leaves the field untouched.
     */
    private var phoneNumber = ""

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    companion object {
        private val className = AddPhoneNumberBottomSheet::class.java.toString()
        val TAG = className
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.ma_add_pnumber_title)
    }

    /**
     * Injection must run before the view model is fetched, because viewModelFactory is a lateinit
     * that only injection sets and reading it earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        myAccountViewModel = ViewModelProvider(requireActivity(),
                viewModelFactory).get(MyAccountViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_phone_number_bottom_sheet, container, false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen analytics is published once trigger is known, and the start event waits until
        // screenName is read. With no arguments every value stays empty and neither event is
        // published.
        arguments?.let {
            trigger = it.get("trigger") as? String ?: ""
            publishScreenAnalytics()
            phoneNumber = it.get("phone_number") as? String ?: ""
            screenName = it.get("screen_name") as? String ?: ""
            publishAddPhoneStartEvent()
        }

        // Observed with viewLifecycleOwner so the observer goes away with the view and a
        // redelivered value only overwrites licenseUrl again.
        myAccountViewModel.eula.observe(
                viewLifecycleOwner,
                { eula -> onEulaReceived(this, eula) })

        requireView().tvAddPhoneNumberDescription.text =
                getSpannedString(getString(R.string.phone_number_description))

        requireView().progressBar.visibility = View.GONE

        requireView().btnNext.setOnClickListener { view ->
            onNextClicked(
                    this,
                    view)
        }

        requireView().btnCancel.setOnClickListener { view ->
            onCancelClicked(
                    this,
                    view)
        }

        // The formatting watcher is attached before the prefilled text is set, so setting it runs
        // afterTextChanged, which enables Next for a non-empty prefill.
        setupCountryPicker()
        if (phoneNumber.isNotEmpty()) {
            requireView().tietPhoneNumber.clearFocus()
            requireView().tietPhoneNumber.setText(phoneNumber)
            requireView().tietPhoneNumber.requestFocus()
        }

        requireView().tvTermsConditions.setOnClickListener { view -> onTermsClicked(this, view) }
    }

    private fun onEulaReceived(sheet: AddPhoneNumberBottomSheet, eula: MyAccountViewModel.Eula?) {
        eula?.let {
            McLog.d(className, "license_Url : ${it.licenseUrl}")
            sheet.licenseUrl = it.licenseUrl
        }
    }

    private fun onNextClicked(sheet: AddPhoneNumberBottomSheet, view: View) {
        // An invalid number only shows the field error; nothing is sent and no state changes.
        if (!sheet.requireView().ccp.isValidFullNumber) {
            sheet.requireView().tilPhoneNumber.error =
                sheet.getString(R.string.phone_number_error_message)
        } else {
            // Inside apply, phoneNumber resolves to the view model's property, which receives the
            // picker's full number before any branch is chosen.
            myAccountViewModel.apply {
                phoneNumber = sheet.requireView().ccp.fullNumber
                setFormattedPhoneNumber(sheet.requireView().ccp.getFormattedFullNumber())
                // The countdown path is taken only when the state manager already holds a number
                // and it equals the picker's number exactly, for example both "15551234567"; any
                // other number needs a fresh send and therefore a connection.
                if (this.mStateManager.phoneNumber.isNotEmpty()
                        && sheet.requireView().ccp.fullNumber
                        == this.mStateManager.phoneNumber) {
                    sheet.continueOrSendOtp()
                } else if (sheet.commonPhoneUtils.isConnectedToInternet(sheet.context)) {
                    sheet.showLoading()
                    sheet.sendOtp()
                } else {
                    val pageName = sheet.getString(R.string.my_account)
                    // The no-internet screen gets the raw field text rather than the picker's full
                    // number.
                    val phoneNumber = sheet.requireView().tietPhoneNumber.text.toString()
                    sheet.findNavController().navigate(
                        NavigationUri.URI_NO_INTERNET.getUri(arrayOf(pageName, phoneNumber))
                    )
                }
            }
        }
    }

    private fun onCancelClicked(sheet: AddPhoneNumberBottomSheet, view: View) {
        // Cancel publishes two events with fixed screen names and then closes the sheet.
        // dismissAllowingStateLoss does not throw if the host's state has already been saved.
        PhoneNumberAnalyticsEvents(
            "pps_phone_addition_cancel",
                trigger = trigger.lowercase(Locale.getDefault()),
                phoneNumber = "",
                screenName = "settings_account_add_phone"
        ).publish()

        MyAccountActionAnalytics("pps_phone_validation_cancel",
                "pps_phone_validation_cancel",
                "settings_account_add_phone",
                "success",
                "",
                "").publish()

        sheet.dismissAllowingStateLoss()
    }

    private fun onTermsClicked(sheet: AddPhoneNumberBottomSheet, view: View) {
        // With no EULA delivered yet, the view model's license agreement is used instead; openUrl
        // ignores a blank result.
        if (sheet.licenseUrl.isEmpty()) {
            myAccountViewModel.apply {
                sheet.openUrl(myAccountViewModel.getLicenseAgreement())
            }
        } else {
            sheet.openUrl(sheet.licenseUrl)
        }
    }

    private fun publishScreenAnalytics() {
        // Only the CARD and SETTINGS triggers publish a screen event, and the card variant adds a
        // subSection. Any other trigger, including an empty one, publishes nothing.
        when {
            trigger == Trigger.CARD.toString() -> UserManagementScreenAnalytics(
                    screen = "settings_account_add_phone",
                    section = "setting",
                    subSection = "dashboard_card",
                    screenType = "form",
                    screenDetails = "add_phone").publish()
            trigger == Trigger.SETTINGS.toString() -> UserManagementScreenAnalytics(
                    screen = "settings_account_add_phone",
                    section = "setting",
                    screenType = "form",
                    screenDetails = "add_phone",
                    ).publish()
        }
    }

    private fun publishAddPhoneStartEvent() {
        PhoneNumberAnalyticsEvents(hitEventId = "pps_phone_addition_start",
                trigger = trigger.lowercase(Locale.getDefault()),
                phoneNumber = "",
                screenName = screenName
        ).publish()
    }

    /**
     * FROM_HTML_MODE_LEGACY lets the description string carry HTML markup such as bold text or
     * line breaks.
     */
    private fun getSpannedString(value: String): Spanned =
            HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)

    private fun openUrl(licenseUrl: String) {
        // A blank URL is ignored. NEW_TASK makes the viewer open as a separate task.
        if (licenseUrl.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(licenseUrl))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    // Same number as before: reuse the running countdown until the resend time has passed
    private fun continueOrSendOtp() {
        // An empty expiry means no countdown was ever recorded, so a code is sent. While the
        // resend time has not passed, the running timer is resumed and the verify screen opens
        // without a new send. Once it has passed, a new code is sent.
        if (myAccountViewModel.getOTPCoolDownExpiryTime().isEmpty()) {
            showLoading()
            sendOtp()
        } else if (!myAccountViewModel.checkIfResendTimeIsPassed(
                        requireView().ccp.fullNumber)) {
            myAccountViewModel.remainingCountDownTime =
                    myAccountViewModel.continueTimer()
            navigateToVerifyPhone()
        } else {
            showLoading()
            sendOtp()
        }
    }

    private fun showLoading() {
        // Clearing the button text leaves room for the progress bar drawn over the button;
        // hideLoading restores both.
        requireView().btnNext.text = ""
        requireView().progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        requireView().btnNext.text = getString(R.string.next)
        requireView().progressBar.visibility = View.GONE
    }

    private fun sendOtp() {
        MyAccountActionAnalytics("pps_phone_validation_start",
                "pps_phone_validation_start",
                "settings_account_add_phone",
                "success",
                requireView().ccp.fullNumber,
                "").publish()

        // The counter goes up before the request, so it counts attempts, whatever their outcome.
        myAccountViewModel.setVerifyOtpSentCounter(myAccountViewModel.getVerifyOtpSentCounter() + 1)
        // Each call observes a new LiveData tied to the view's lifecycle, so each send gets its
        // own result callback.
        myAccountViewModel.sendOtpPhoneNum(requireView().ccp.fullNumber)
                .observe(viewLifecycleOwner,
                        { bundle -> onSendOtpResult(this, bundle) })
    }

    private fun onSendOtpResult(sheet: AddPhoneNumberBottomSheet, bundle: Bundle?) {
        // Only a status of exactly "SUCCESS" counts as success; a null bundle or a missing or
        // different status takes the failure branch.
        when (bundle?.getString("status")) {
            "SUCCESS" -> {
                myAccountViewModel.otpGeneratedEvent(
                    "pps_otp_generated",
                    sheet.requireView().ccp.fullNumber,
                    "",
                    "success",
                    "settings_account_add_phone"
                )
                sheet.requireView().btnNext.isClickable = true
                sheet.hideLoading()
                Toast.makeText(sheet.context, getString(R.string.otp_send_success),
                        Toast.LENGTH_SHORT).show()

                sheet.myAccountViewModel.apply {
                    // A fresh send resets the countdown to 0, while continueOrSendOtp instead
                    // resumes it from continueTimer.
                    remainingCountDownTime = 0L
                    phoneNumber = sheet.requireView().ccp.fullNumber
                    setFormattedPhoneNumber(sheet.requireView().ccp.getFormattedFullNumber())
                }
                sheet.navigateToVerifyPhone()
            }
            else -> {
                sheet.requireView().btnNext.isClickable = true
                sheet.hideLoading()

                // A null bundle or a missing key yields "unknown", so errorMessage and errorCode
                // are never null.
                val errorMessage = if (bundle != null) {
                    bundle.getString("error_msg")
                            ?: "unknown"
                } else {
                    "unknown"
                }

                val errorCode = if (bundle != null) {
                    bundle.getString("error_code")
                            ?: "unknown"
                } else {
                    "unknown"
                }
                McLog.d(className, "SentOtpPhoneNumReceiver FAILURE errorCode: " +
                        errorCode + " message: " + errorMessage)

                myAccountViewModel.otpGeneratedEvent(
                    "pps_otp_generated",
                    sheet.requireView().ccp.fullNumber,
                    errorMessage,
                    "failure",
                    "settings_account_add_phone"
                )

                // errorCode is empty only when the bundle held an empty string. Analytics then
                // reports "1001", while the hand-off bundle keeps the empty code.
                val code = if (TextUtils.isEmpty(errorCode)) {
                    "1001"
                } else {
                    errorCode
                }
                ErrorActionAnalytics(
                    screenName = "settings_account_add_phone",
                    errorCode = code,
                    apiUri = "OTP/v1/SendOtp").publish()


                // The previous screen gets the error details and the raw field text, so it can
                // show the failure and prefill the number.
                val helpToAddPhoneBundle = Bundle().apply {
                    putBoolean("otp_sent_error", true)
                    putString("error_code", errorCode)
                    putString("error_msg", errorMessage)
                    putString("phone_number", sheet.requireView()
                            .tietPhoneNumber.text.toString())
                }

                // With no previous back stack entry nothing is delivered, but the sheet still
                // closes.
                sheet.findNavController().previousBackStackEntry
                        ?.savedStateHandle?.set("phone_otp_bundle",
                                helpToAddPhoneBundle)
                sheet.dismissAllowingStateLoss()
            }
        }
    }

    private fun navigateToVerifyPhone() {
        // The sheet closes before navigating, so the verify screen is not reached while the sheet
        // is still showing.
        dismissAllowingStateLoss()
        findNavController().navigate(
                NavigationUri.URI_VERIFY_PHONE_NUMBER_SCREEN.getUri(trigger))
    }

    /**
     * On ChromeOS the cancel button gets extra bottom padding taken from the handler's BOTTOM
     * padding dimension.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(
            requireView().btnCancel,
            padding = com.android.mcafee.ui.ViewAdjustmentUtils.Padding.Builder()
                .setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build())
    }

    private fun setupCountryPicker() {
        requireView().ccp.registerCarrierNumberEditText(requireView().tietPhoneNumber)
        requireView().ccp.setOnCountryChangeListener {
            onCountryChanged(this)
        }

        requireView().tietPhoneNumber
            .addTextChangedListener(createPhoneTextWatcher())
    }

    private fun onCountryChanged(sheet: AddPhoneNumberBottomSheet) {
        // PhoneNumberFormattingTextWatcher is built for one country code, so the old watcher is
        // removed first; otherwise two watchers would each format the same text for different
        // countries.
        sheet.requireView().tietPhoneNumber
                .removeTextChangedListener(sheet.phoneNumberTextWatcher)
        sheet.requireView().tietPhoneNumber.addTextChangedListener(sheet.createPhoneTextWatcher())
    }

    private fun createPhoneTextWatcher(): TextWatcher {
        // The watcher uses the picker's country at creation time. After each edit it enables Next
        // once the text is non-empty, and clearing the field does not disable it.
        phoneNumberTextWatcher = object : PhoneNumberFormattingTextWatcher(
                this.requireView().ccp.selectedCountryNameCode) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                s?.let {
                    if (s.isNotEmpty()) requireView().btnNext.isEnabled = true
                }
                // Focus is requested on the text input layout after every edit.
                this@AddPhoneNumberBottomSheet.requireView().tilPhoneNumber.focus(true)
            }
        }
        return phoneNumberTextWatcher
    }
}

// Views of add_phone_number_bottom_sheet, looked up on the sheet's root view.
private val View.ccp: com.hbb20.CountryCodePicker
    get() = findViewById(R.id.ccp)
/**
 * Each of these getters runs findViewById on every access and caches nothing, so each
 * requireView().name call searches the view tree again.
 */
private val View.tietPhoneNumber: com.google.android.material.textfield.TextInputEditText
    get() = findViewById(R.id.tietPhoneNumber)
private val View.tilPhoneNumber: com.android.mcafee.widget.TextInputLayout
    get() = findViewById(R.id.tilPhoneNumber)
private val View.btnNext: com.google.android.material.button.MaterialButton
    get() = findViewById(R.id.btnNext)
private val View.btnCancel: com.google.android.material.button.MaterialButton
    get() = findViewById(R.id.btnCancel)
private val View.progressBar: android.widget.ProgressBar
    get() = findViewById(R.id.progressBar)
private val View.tvTermsConditions: android.widget.TextView
    get() = findViewById(R.id.tvTermsConditions)
private val View.tvAddPhoneNumberDescription: android.widget.TextView
    get() = findViewById(R.id.tvAddPhoneNumberDescription)
