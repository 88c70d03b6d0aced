/*
 * Runs a bottom sheet that checks a phone number with a one-time code and, once the code is
 * accepted, adds that number to the account. Taps on verify, resend and get-new-code first check
 * connectivity, then call the shared MyAccountViewModel, whose LiveData results are bundles with a
 * "status" string plus optional "error_code", "error_msg" and "resend_after_seconds". Observers
 * turn each result into view changes and analytics events, and a verify success chains straight
 * into addPhoneNumber, which closes the sheet. A resend can start a CountDownTimer that locks the
 * pin input, and the remaining time kept in the activity-scoped view model lets a recreated sheet
 * resume that lock in onViewCreated. Every helper reaches views through requireView(), so they may
 * run only while the fragment's view exists.
 */
package com.android.mcafee.usermanagement.myaccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.MyAccountActionAnalytics
import com.android.mcafee.usermanagement.analytics.PhoneNumberAnalyticsEvents
import com.android.mcafee.usermanagement.analytics.UserManagementScreenAnalytics
import com.android.mcafee.usermanagement.myaccount.events.OnPhoneNumberAddedEvent
import com.android.mcafee.usermanagement.myaccount.viewmodel.MyAccountViewModel
import com.android.mcafee.usermanagement.utils.MFEPhoneNumberUtility
import com.android.mcafee.usermanagement.utils.PhoneNumberOTPErrorCodes
import com.android.mcafee.usermanagement.utils.UserMgtUtility
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.PinView
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

class VerifyPhoneNumberOtpBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Captured from the pin view when verify starts, so the observer reports the same code in the
     * validated event even if the pin view changes before the result arrives.
     */
    private var enteredOtp: String = ""
    /**
     * Filled from the "trigger" argument in onViewCreated and left empty when that argument is
     * missing or not a String; it is lowercased only when the phone-addition event is sent.
     */
    private var triggerSource: String = ""

    /**
     * Injected in onCreate before it is used to build the view model there.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and keeps the phone number and cool-down state across sheet instances.
     */
    lateinit var myAccountViewModel: MyAccountViewModel

    /**
     * Answers the connectivity check made before every verify, resend and new-code request.
     */
    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * A blank URL is ignored; any other URL is handed to an ACTION_VIEW intent started in a new
     * task.
     */
    private fun openUrl(url: String) {
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Common offline path for all three request buttons: it restores the verify button, swaps in
     * the resend row and passes the message to showOtpInputError, which only shows it while the
     * pin view holds a value.
     */
    private fun showNoInternetError() {
        hideVerifyLoading()
        showResendLayout()
        val errorMsg = getString(R.string.verify_phone_number_otp_no_internet_msg)
        showOtpInputError(errorMsg)
    }

    /**
     * With no connection, no request is made and the offline error is shown instead.
     */
    private fun onVerifyClicked(it: View?) {
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            verifyOtp()
        } else {
            showNoInternetError()
        }
    }

    /**
     * Resend clears the input and asks the view model for a fresh code that may carry a cool-down.
     */
    private fun onResendClicked(it: View?) {
        retryOtpFlow()
    }

    private fun onContactSupportClicked(it: View?) {
        openSupportPage()
    }

    /**
     * Requests a new code for the view model's phone number; on success the server's
     * resend_after_seconds decides whether a cool-down lock starts, and on failure the error code
     * is routed to showOtpError.
     */
    private fun resendOtp() {
        val sheet = this

        myAccountViewModel.resendOtpPhoneNum(myAccountViewModel.getPhoneNumber()).observe(viewLifecycleOwner,
        { it ->
            if (it?.getString("status") == "SUCCESS") {
                sheet.hideVerifyLoading()
                val message = getString(R.string.verify_email_otp_security_code_resent)
                showStatus(true, message)
                myAccountViewModel.otpGeneratedEvent(
                    "pps_otp_generated",
                    myAccountViewModel.getPhoneNumber(),
                    "",
                    "success",
                    "settings_account_otp"
                )
                // Bundle.getInt gives 0 when the key is absent; a value of 30 becomes 30000 ms of
                // cool-down, while 0 means no wait, so the pin is unlocked and the new-code link
                // hidden right away.
                val timeInSeconds = it.getInt("resend_after_seconds")
                if (timeInSeconds != 0) {
                    startCoolDownPeriod(timeInSeconds * 1000L)
                } else {
                    requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).pinViewEnabled(true)
                    requireView().findViewById<TextView>(R.id.tvGetNewCode).visibility = View.GONE
                }
            } else {
                sheet.hideVerifyLoading()
                // These fallbacks keep the analytics call and showOtpError from getting null;
                // "unknown code" matches no case in showOtpError, so only a log line follows.
                val errorCode = it?.getString("error_code") ?: "unknown code"
                val displayMessage = it?.getString("error_msg") ?: "unknown"
                myAccountViewModel.otpGeneratedEvent(
                    "pps_otp_generated",
                    myAccountViewModel.getPhoneNumber(),
                    displayMessage,
                    "failure",
                    "settings_account_otp"
                )
                sheet.showOtpError(errorCode, displayMessage)
            }
        })
    }

    /**
     * Turns tvGetNewCode into an active, primary-coloured link and hides the resend row, since the
     * two are shown as alternatives; used when a code expired, was over-used, or a cool-down
     * ended.
     */
    internal fun showResendButton() {
        requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = true
        requireView().findViewById<TextView>(R.id.tvGetNewCode)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llResendCode)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvGetNewCode).text =
            resources.getString(R.string.otp_verified_faild_action_text)
        requireView().findViewById<TextView>(R.id.tvGetNewCode).setTextColor(
            resources.getColor(
                R.color.primaryColor,
                requireContext().theme
            )
        )
    }

    /**
     * Maps a server error code to a view change; codes matching none of the cases, including the
     * "unknown code" fallback, are only logged.
     */
    private fun showOtpError(
        errorCode: String,
        message: String
    ) {
        McLog.d(
            VerifyPhoneNumberOtpBottomSheet::class.java.toString(),
            "showOtpErrorMessage errorCode: $errorCode   message: $message"
        )

        when (errorCode) {
            // Invalid request and cool-down errors empty the pin and put the message on
            // tilPhoneNumber through showStatus(false, ...), which also reveals the resend row.
            PhoneNumberOTPErrorCodes.OTP_INVALID_REQUEST_CODE.errorCode -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
                showStatus(false, getString(R.string.otp_invalid_request_error))
            }

            PhoneNumberOTPErrorCodes.OTP_COOL_DOWN_PERIOD_CODE.errorCode -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
                showStatus(false, getString(R.string.otp_cool_down_period_error))
            }

            // An expired transaction also replaces the resend row with the get-new-code link so
            // the user can request a fresh code.
            PhoneNumberOTPErrorCodes.OTP_TRANSACTION_KEY_CODE.errorCode -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
                showStatus(false, getString(R.string.phone_number_otp_expired))
                showResendButton()
            }

            // An already used code keeps the rest of the layout as is and only marks the pin input
            // as wrong.
            PhoneNumberOTPErrorCodes.OTP_ALREADY_USED_CODE.errorCode -> {
                showOtpInputError(getString(R.string.otp_already_used_error))
            }

            // Too many attempts locks the pin input; only a new code from the link unlocks it
            // again, through sendOtp.
            PhoneNumberOTPErrorCodes.OTP_OVER_USER_CODE.errorCode -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
                    .pinViewEnabled(false) //disable pinview
                showOtpInputError(getString(R.string.phone_number_otp_error_get_new_code))
                showResendButton()
            }

            // A wrong code hides the new-code link so the user simply retypes.
            PhoneNumberOTPErrorCodes.OTP_INVALID_CODE.errorCode -> {
                requireView().findViewById<TextView>(R.id.tvGetNewCode).visibility = View.GONE
                showOtpInputError(getString(R.string.phone_number_otp_error_try_again))
            }
        }
    }

    /**
     * Clears the button label and shows the progress bar in its place while a request runs;
     * hideVerifyLoading restores the label.
     */
    private fun showVerifyLoading() {
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).isEnabled = true
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    /**
     * tvGetNewCode and llResendCode are shown as alternatives: this hides the link and shows the
     * resend/support row.
     */
    private fun showResendLayout() {
        requireView().findViewById<TextView>(R.id.tvGetNewCode)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llResendCode)?.visibility = View.VISIBLE
    }

    /**
     * Always reveals the resend row; true shows the message as a transient sent-status line, false
     * sets it as the error of tilPhoneNumber.
     */
    private fun showStatus(
        isOtpSent: Boolean,
        message: String
    ) {
        requireView().findViewById<LinearLayout>(R.id.llResendCode).visibility = View.VISIBLE

        if (isOtpSent) {
            requireView().findViewById<TextView>(R.id.tvOtpSentStatus).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvOtpSentStatus).text = message
            val sheet = this
            // The status line is hidden 3000 ms later; going through activity?.runOnUiThread means
            // nothing runs if the fragment has lost its activity by then.
            UIThreadHandler.postDelayed({
                sheet.activity?.runOnUiThread { sheet.hideSentStatus() }
            }, 3000)
        } else {
            requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).error = message
        }
    }

    private fun hideSentStatus() {
        requireView().findViewById<TextView>(R.id.tvOtpSentStatus).visibility = View.GONE
    }

    /**
     * Locks the pin input and turns the new-code link into a grey, non-clickable countdown label
     * until the timer finishes.
     */
    private fun startCoolDownPeriod(timeInMilliSeconds: Long) {
        McLog.d(
            VerifyPhoneNumberOtpBottomSheet::class.java.toString(),
            "CoolDownPeriod :- $timeInMilliSeconds"
        )
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)?.pinViewEnabled(false)
        hideResendLayout()
        requireView().findViewById<TextView>(R.id.tvGetNewCode).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = false
        requireView().findViewById<TextView>(R.id.tvGetNewCode)
            .setTextColor(resources.getColor(R.color.primaryTextColorLight, this.context?.theme))
        val sheet = this
        // Ticks every 1000 ms, so 30000 ms gives about thirty label updates; each tick passes
        // millisUntilFinished to UserMgtUtility.getMintsSecondsTime to fill the format string.
        object : CountDownTimer(timeInMilliSeconds, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The timer is not cancelled with the view, so each callback first checks that the
                // fragment still has an activity before touching views.
                if (sheet.activity == null) {
                    return
                }
                UIThreadHandler.runOnUIThread {
                    val tvGetNewCode =
                        sheet.requireView().findViewById<TextView>(R.id.tvGetNewCode)
                    if (tvGetNewCode != null) {
                        tvGetNewCode.text = String.format(
                            sheet.getString(R.string.otp_verified_faild_cool_period_text),
                            UserMgtUtility.getMintsSecondsTime(millisUntilFinished)
                        )
                    }
                }
            }

            /**
             * At the end the pin is unlocked and the link made active again through
             * showResendButton.
             */
            override fun onFinish() {
                if (sheet.activity == null) {
                    return
                }
                UIThreadHandler.runOnUIThread {
                    sheet.requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)?.pinViewEnabled(true)
                    // Resetting the shared cool-down state to zero stops onViewCreated from
                    // restarting the lock when the sheet is opened again.
                    sheet.myAccountViewModel.remainingCountDownTime = 0
                    sheet.myAccountViewModel.clearOTPCoolDownExpiryTime("")
                    val tvGetNewCode = sheet.requireView().findViewById<TextView>(R.id.tvGetNewCode)
                    if (tvGetNewCode != null) {
                        // The label is set to a fixed zero time before showResendButton replaces
                        // its text.
                        tvGetNewCode.text = String.format(
                            sheet.getString(R.string.otp_verified_faild_cool_period_text),
                            "00.00"
                        )
                    }
                    sheet.requireView().findViewById<TextView>(R.id.tvOtpSentStatus).visibility =
                        View.GONE
                    sheet.showResendButton()
                }
            }
        }.start()
    }

    /**
     * The loading state is shown before reading the pin, and the request uses the view model's
     * stored phone number rather than anything typed here.
     */
    private fun verifyOtp() {
        showVerifyLoading()
        enteredOtp = requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).value.toString()

        val sheet = this
        myAccountViewModel.verifyOtpPhoneNumber(myAccountViewModel.getPhoneNumber(), enteredOtp)
            .observe(viewLifecycleOwner) {
                // On success the loading state is left showing, because addPhoneNumber hides it
                // once the number has been added.
                if (it?.getString("status") == "SUCCESS") {
                    Toast.makeText(
                        sheet.context,
                        sheet.getString(R.string.otp_verify_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    MyAccountActionAnalytics(
                        event_id = "pps_phone_validation_complete",
                        action = "pps_phone_validation_complete",
                        screenName = "settings_account_add_phone_confirmation",
                        result = "success",
                        phoneNumber = sheet.myAccountViewModel.getPhoneNumber(),
                        resultDetails = "null"
                    )
                        .publish()
                    // Verification alone does not save the number; this second request adds it and
                    // decides where the sheet goes next.
                    sheet.addPhoneNumber()
                    sheet.myAccountViewModel.otpValidatedEvent(
                        "pps_otp_validated",
                        sheet.myAccountViewModel.getPhoneNumber(),
                        enteredOtp,
                        "",
                        "success"
                    )
                    // Clears any stored cool-down expiry so a later visit does not inherit the
                    // lock.
                    sheet.myAccountViewModel.clearOTPCoolDownExpiryTime("")
                } else {
                    McLog.d(
                        VerifyPhoneNumberOtpBottomSheet::class.java.toString(),
                        "verifyOtpPhoneNumber failed"
                    )
                    // The button is restored before the error is shown so the user can try again.
                    sheet.hideVerifyLoading()
                    val errorCode = it?.getString("error_code") ?: "unknown code"
                    val displayMessage = it?.getString("error_msg") ?: "unknown"
                    // The failure event carries the server's message, or "unknown" when the bundle
                    // has none.
                    MyAccountActionAnalytics(
                        event_id = "pps_phone_validation_complete",
                        action = "pps_phone_validation_complete",
                        screenName = "settings_account_add_phone_confirmation",
                        result = "failure",
                        phoneNumber = sheet.myAccountViewModel.getPhoneNumber(),
                        resultDetails = displayMessage
                    )
                        .publish()
                    sheet.myAccountViewModel.otpValidatedEvent(
                        "pps_otp_validated",
                        sheet.myAccountViewModel.getPhoneNumber(),
                        enteredOtp,
                        displayMessage,
                        "failure"
                    )
                    sheet.showOtpError(errorCode, displayMessage)
                }
            }
    }

    /**
     * Adds the verified number to the account; either result dismisses the sheet, success
     * additionally navigating to the success sheet and publishing OnPhoneNumberAddedEvent.
     */
    private fun addPhoneNumber() {
        val sheet = this
        myAccountViewModel.addPhoneNumberAction(myAccountViewModel.getPhoneNumber()).observe(
            viewLifecycleOwner
        ) {
            if (it?.getString("status") == "SUCCESS") {
                McLog.d(
                    VerifyPhoneNumberOtpBottomSheet::class.java.toString(),
                    "addPhoneNumber SUCCESS"
                )

                // The trigger is lowercased with Locale.ROOT, so "Settings" is sent as "settings"
                // whatever the device locale.
                PhoneNumberAnalyticsEvents(
                    hitEventId = "pps_phone_addition_complete",
                    trigger = sheet.triggerSource.lowercase(Locale.ROOT),
                    phoneNumber = sheet.myAccountViewModel.getPhoneNumber(),
                    screenName = "settings_account_add_phone_confirmation"
                ).publish()
                sheet.hideVerifyLoading()
                // dismissAllowingStateLoss lets the sheet close even if the host has already saved
                // its state when the result arrives.
                sheet.dismissAllowingStateLoss()
                NavigationHelper.navigate(
                    findNavController(),
                    R.id.phoneNumberAddedSuccessBottomSheet,
                    R.id.phoneNumberAddedSuccessBottomSheet
                )
                // Published after navigation is requested.
                OnPhoneNumberAddedEvent().publish()
            } else {
                // On failure the user only sees a generic toast and the sheet closes, so the whole
                // flow must be started again.
                McLog.d(VerifyPhoneNumberOtpBottomSheet::class.java.toString(), "addPhoneNumber failed")
                sheet.hideVerifyLoading()
                Toast.makeText(
                    sheet.context,
                    sheet.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
                sheet.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Resets the pin to empty with the normal background and the cursor on the first box, and
     * turns off the error on tilPhoneNumber.
     */
    private fun clearOtpInput() {
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
            .setPinBackgroundRes(com.android.mcafee.framework.R.drawable.pin_bg)
        requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).isErrorEnabled = false
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).setCursorIndex(0)
    }

    /**
     * Acts only when the pin view holds a value: it clears the pin, switches to the error
     * background and shows the message; with an empty pin nothing changes.
     */
    private fun showOtpInputError(errorMsg: String) {
        if (!requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
                .value.isNullOrEmpty()
        ) {
            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
                .setPinBackgroundRes(com.android.mcafee.framework.R.drawable.pin_error_bg)
            requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).error = errorMsg
            requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).isErrorEnabled = true
        }
    }

    /**
     * Legacy mode converts the HTML in the contact-support string into styled text.
     */
    private fun toSpanned(html: String): Spanned {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Backs the get-new-code link; unlike resendOtp it starts no cool-down and sends no
     * otp-generated event, it just unlocks and clears the pin on success.
     */
    private fun sendOtp() {
        val sheet = this
        myAccountViewModel.sendOtpPhoneNum(myAccountViewModel.getPhoneNumber()).observe(
            viewLifecycleOwner, {
                // The link was made non-clickable in onResendCodeClicked, so both branches make it
                // clickable again.
                if (it?.getString("status") == "SUCCESS") {
                    sheet.hideVerifyLoading()
                    sheet.requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = true
                    sheet.requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).pinViewEnabled(true)
                    sheet.showResendLayout()
                    sheet.requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()

                    sheet.showOtpInputError("")
                    val message = getString(R.string.phone_number_otp_sent_msg)
                    sheet.showStatus(true, message)

                } else {
                    sheet.hideVerifyLoading()
                    sheet.requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = true
                    val errorCode = it?.getString("error_code") ?: "unknown code"
                    val displayMessage = it?.getString("error_msg") ?: "unknown"
                    sheet.showOtpError(errorCode, displayMessage)
                }
            })
    }

    /**
     * Input and resend row are cleared before the connectivity check, so stale errors and status
     * go away even when offline.
     */
    private fun retryOtpFlow() {
        clearOtpInput()
        hideResendLayout()
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            showVerifyLoading()
            resendOtp()
        } else {
            showNoInternetError()
        }
    }

    /**
     * Opens the support URL supplied by the view model.
     */
    private fun openSupportPage() {
        openUrl(myAccountViewModel.getMcafeeSupportURL())
    }

    /**
     * Restores the button label and hides the progress bar; the button is disabled until the pin
     * listener sees six digits again.
     */
    private fun hideVerifyLoading() {
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).text =
            getString(R.string.its_mine)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).isEnabled = false
    }

    /**
     * Hides the resend row and the sent-status line together.
     */
    private fun hideResendLayout() {
        requireView().findViewById<LinearLayout>(R.id.llResendCode).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvOtpSentStatus).visibility = View.GONE
    }

    /**
     * Resets the screen-load start time each time the sheet stops.
     */
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }
    /**
     * Injection must run before the ViewModelProvider call, since the factory is an injected
     * field; the provider is scoped to the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        myAccountViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(MyAccountViewModel::class.java)
    }

    /**
     * attachToRoot is false because the dialog fragment adds the view to its container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.verify_phone_number_otp_bottom_sheet,
            container,
            false
        )
    }

    /**
     * setupViews runs before the click listeners, and the cool-down resume comes last so it
     * overrides the pin state set up in setupViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Analytics
        val mUserManagementAnalytics = UserManagementScreenAnalytics(
            screenName = "authentication",
            screenCategory = "manual",
            pageCategory = "settings_account_otp",
            component = "form",
            authMode = "otp_default"
        )
        mUserManagementAnalytics.publish()

        setupViews()

        arguments?.let {
            // The "trigger" argument is read untyped; any non-String value yields an empty
            // trigger.
            triggerSource = it["trigger"] as? String ?: ""
        }

        val sheet = this
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).setOnClickListener {
            sheet.onVerifyClicked(it)
        }

        requireView().findViewById<TextView>(R.id.tvResendCode).apply {
            text = resources.getString(R.string.otp_resend_code_text)
            setOnClickListener {
                sheet.onResendClicked(it)
            }
        }
        requireView().findViewById<TextView>(R.id.tvContactSupport).apply {
            text = toSpanned(getString(R.string.otp_verify_contact_support_text))
            setOnClickListener {
                sheet.onContactSupportClicked(it)
            }
        }
        // A positive remaining time, kept in milliseconds by the shared view model, resumes the
        // lock left by an earlier instance of the sheet.
        if (myAccountViewModel.remainingCountDownTime > 0) {
            startCoolDownPeriod(myAccountViewModel.remainingCountDownTime)
        }
    }

    /**
     * Fills the description with the formatted phone number from the view model's state manager
     * and wires the pin listener and the new-code link.
     */
    private fun setupViews() {
        requireView().findViewById<com.android.mcafee.widget.TextView>(R.id.verifyNumberOtpSheetDesc)
            .text = String.format(
            getString(R.string.verify_phone_number_otp_description),
            MFEPhoneNumberUtility().formatPhoneNumber(requireContext(), myAccountViewModel.mStateManager.phoneNumber)
        )
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).let {
            it.pinViewEnabled(true)
            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).setCursorIndex(0)
            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).setPinViewEventListener(
                object :
                    PinView.PinViewEventListener {
                    // Every change clears the field error; exactly six characters enable verify
                    // and show the valid background, any other length shows the normal background.
                    override fun onDataEntered(pinview: PinView?, fromUser: Boolean) {
                        requireView().findViewById<TextInputLayout>(R.id.tilPhoneNumber).isErrorEnabled = false
                        if (requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)?.value?.length == 6) {
                            requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).isEnabled =
                                true
                            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
                                .setPinBackgroundRes(R.drawable.pin_valid_bg)
                        } else {
                            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
                                .setPinBackgroundRes(R.drawable.pin_bg)
                        }
                    }
                })
        }

        val sheet = this
        // The new-code link requests a code through sendOtp rather than resendOtp.
        requireView().findViewById<TextView>(R.id.tvGetNewCode).setOnClickListener {
            sheet.onResendCodeClicked(
                it
            )
        }
    }

    /**
     * The link is made non-clickable before the request to block repeat taps, and sendOtp's
     * observer makes it clickable again.
     */
    private fun onResendCodeClicked(it: View?) {
        clearOtpInput()
        hideResendLayout()
        requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = false
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            showVerifyLoading()
            sendOtp()
        } else {
            showNoInternetError()
        }
    }

    /**
     * Adjusts the bottom padding of the root view for Chrome OS.
     */
    override fun adjustViewForChromeOS() {
        // The base adjustment runs first, then the root layout gets bottom padding resolved from
        // the bottom padding resource.
        super.adjustViewForChromeOS()
        val llRootView = requireView().findViewById<LinearLayout>(R.id.llRootView)
        adjustMarginAndPadding(
            llRootView,
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(
                getDimension(
                    getPadding(
                        ViewAdjustmentHandler.PaddingFor.BOTTOM
                    )
                )
            ).build()
        )
    }

    /**
     * Only the title view is listed for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvVerifyOtpTitle)
    }

    companion object {
        /**
         * Holds the same class-name string the McLog calls in this class build inline.
         */
        val TAG: String = VerifyPhoneNumberOtpBottomSheet::class.java.toString()
    }
}
