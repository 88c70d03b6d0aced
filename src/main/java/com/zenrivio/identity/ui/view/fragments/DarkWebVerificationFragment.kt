/*
 * Drives the screen where a user types a six-digit one-time code sent to an email address, either
 * for the PII flow (detected from the host activity's intent) or for the email monitoring and
 * onboarding flows. onViewCreated reads the email and flow arguments, builds the view models,
 * wires the buttons and LiveData observers, then calls loadEmail. The request and resend observers
 * report each outcome through verifyOtp and start a 30-second resend countdown. A submitted code
 * goes to requestOtp, and VerifyOtpObserver either finishes the PII flow or passes the returned
 * access token to updateAsset, whose success may chain into changePrimaryEmail. Outside the PII
 * flow, whether the email equals the stored primary email picks the "id_onboarding" or
 * "monitor_new_email" tag for status reports.
 */
package com.zenrivio.identity.ui.view.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenrivio.android.logging.Logger
import com.ixsarix.network.NetworkUtils as CommandServiceHelper
import com.zenrivio.dialog.ConfirmationCallback
import com.zenrivio.dialog.ConfirmationDialogData
import com.zenrivio.dialog.PrimaryAlertDialog
import com.zenrivio.dialog.PrimaryDialogItem
import com.zenrivio.identity.R
import com.zenrivio.identity.storage.preferences.IdentityPreferences
import com.zenrivio.identity.data.remote.model.EnrollmentData
import com.zenrivio.identity.ui.data.NetworkResponse
import com.zenrivio.identity.ui.view.IdentityViewUtils
import com.zenrivio.identity.ui.view.dialogs.SetupProgressDialog as IdentityEnrollProgressDialog
import com.zenrivio.identity.ui.view.dialogs.IdentityTwoCTADialog
import com.zenrivio.identity.ui.viewmodel.BreachViewModel
import com.zenrivio.identity.ui.viewmodel.DarkWebViewModel
import com.zenrivio.identity.ui.viewmodel.DarkWebViewModelFactory
import com.zenrivio.identity.ui.viewmodel.IdentityViewModel
import com.zenrivio.identity.ui.viewmodel.VaultViewModel
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.verizon.view.VZWTextView
import com.ixsarix.utils.QuaveVexIntents
import java.util.Date

/**
 * Dark web monitoring flow requires user to confirm new email addresses using an OTP verification.
 */
class DarkWebVerificationFragment : BaseIdentityFragment() {

    /**
     * Created in onViewCreated with a factory that receives the application and the email
     * argument. Later uses assume onViewCreated ran inside an activity with an application;
     * otherwise reading this lateinit throws.
     */
    private lateinit var viewModel: DarkWebViewModel
    private lateinit var vaultViewModel: VaultViewModel
    private lateinit var breachViewModel: BreachViewModel
    private lateinit var identityViewModel: IdentityViewModel
    private lateinit var loadingDialog: IdentityEnrollProgressDialog

    /**
     * Set only in onAttach, and only when the host context implements Callbacks. While it is null,
     * every listener call in this class is skipped.
     */
    private var listener: Callbacks? = null
    /**
     * Fully qualified class name, used both as the log tag and as the fragment-manager tag for the
     * enroll dialog.
     */
    val logTag: String = DarkWebVerificationFragment::class.java.name


    /**
     * Set to true on each countdown tick and back to false on finish. startResendCountdown and
     * onDestroy cancel the timer only while this is true.
     */
    private var timerRunning: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Resend cooldown of 30000 ms, ticked every 1000 ms, so the label counts down in one-second
     * steps before onFinish re-enables resend.
     */
    private val timeoutMillis: Long = 30000
    private val tickMillis: Long = 1000
    /**
     * Exact length the typed code must have. The watcher enables Verify, and submitOtpCode sends
     * the code, only at 6 characters.
     */
    private val otpLength: Int = 6

    /**
     * Copy of the key_email argument. The observers read it when reporting results, because they
     * run after onViewCreated has returned.
     */
    private var email = ""
    /**
     * Last code that passed the length check in submitOtpCode. VerifyOtpObserver reports it with
     * both success and failure statuses.
     */
    private var otpCode = ""

    /**
     * Callback used by [DarkWebVerificationFragment] to communicate information about user input.
     */
    interface Callbacks {

        /**
         * Close the highest-level parent without action.
         */
        fun onDone()

        /**
         * Show a page for user to enter a new email address.
         */
        fun onEmailChangeRequested(coming_from_Settings: Boolean)

        /**
         * Called when the user accepts the enroll dialog.
         */
        fun onEnrollAccepted()
    }

    /**
     * Only the host context is checked for Callbacks. When it does not implement the interface,
     * listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = context as? Callbacks
        if (parentFragment != null) {
            listener = parentFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dark_web_verification, container, false)
    }

    /**
     * Setup runs only when an application is reachable through the activity; without one nothing
     * is wired and the view stays inert. The observers are bound to viewLifecycleOwner, so they
     * stop with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // only proceed when attached to an activity with an application
        activity?.application?.let { application ->
            val emailAddress = arguments?.getString("key_email") ?: ""
            // Flow label passed unchanged to loadEmail, resendOtp and requestOtp. A missing
            // key_flow becomes an empty string.
            val flow = arguments?.getString("key_flow") ?: ""

            // create view model for dark web
            viewModel = ViewModelProvider(this, DarkWebViewModelFactory(application, emailAddress))
                    .get(DarkWebViewModel::class.java)

            // create view model for vault
            vaultViewModel = ViewModelProvider(this).get(VaultViewModel::class.java)

            // create view model for breach
            breachViewModel = ViewModelProvider(this).get(BreachViewModel::class.java)

            // create view model for identity management
            identityViewModel = ViewModelProvider(this).get(IdentityViewModel::class.java)

            loadingDialog = IdentityEnrollProgressDialog(context)

            // remember the email being verified
            email = emailAddress

            // Assigned exactly once in either branch. It holds the HTML description with the email
            // substituted into the chosen string resource.
            val strLoginHint1 : String
            // show the email to user with a confirmation prompt
            if (isPiiFlow()) {
                // PII flow: the change-email row and desc1 are hidden, and Cancel simply finishes
                // the activity.
                requireView().findViewById<RelativeLayout>(R.id.change_email_container).visibility = View.GONE
                requireView().findViewById<VZWTextView>(R.id.desc1).visibility = View.GONE
                requireView().findViewById<VZWTextView>(R.id.cancel).setOnClickListener {
                    activity?.finish()
                }
                strLoginHint1 = getString(R.string.dw_pii_verification_desc, emailAddress).format()
            } else {
                // Monitoring and onboarding flow: the change-email row is shown, and Cancel opens
                // the enroll dialog instead of leaving.
                requireView().findViewById<RelativeLayout>(R.id.change_email_container).visibility = View.VISIBLE
                requireView().findViewById<VZWTextView>(R.id.cancel).setOnClickListener {
                    showEnrollDialog()
                }
                strLoginHint1 = getString(R.string.dw_email_verification_desc, emailAddress).format()
            }

            // The description resource may carry markup, so it is parsed into a Spanned before
            // being set on desc.
            val html : Spanned = Html.fromHtml(strLoginHint1)
            requireView().findViewById<VZWTextView>(R.id.desc).text = html


            // Tells the listener whether the address being verified is the stored primary email:
            // true for the primary email, false for any other address.
            if (emailAddress == IdentityPreferences.getInstance(requireContext()).primaryEmail) {
                requireView().findViewById<VZWTextView>(R.id.change_email).setOnClickListener {
                    listener?.onEmailChangeRequested(true)
                }
            } else {
                requireView().findViewById<VZWTextView>(R.id.change_email).setOnClickListener {
                    listener?.onEmailChangeRequested(false)
                }
            }


            // setup observer for results
            viewModel.requestOtpResult().observe(viewLifecycleOwner, RequestOtpObserver())
            viewModel.verifyOtpResult().observe(viewLifecycleOwner, VerifyOtpObserver())
            viewModel.resendOtpResult().observe(viewLifecycleOwner, ResendOtpObserver())

            // enable the verify button only when a complete code is entered
            watchOtpInput()

            // resend code when requested
            requireView().findViewById<VZWTextView>(R.id.resendOtp).setOnClickListener {
                // Resend is attempted only with a network. Otherwise the no-internet dialog
                // appears, and no request or countdown starts.
                if (CommandServiceHelper.isNetworkAvailable(context)) {
                    viewModel.resendOtp(flow)
                } else {
                    // Show the No Internet Dialog
                    showNoInternetDialog()
                }
            }

            // send otp verification request when button is tapped
            requireView().findViewById<VZWTextView>(R.id.otpVerify)
                    .setOnClickListener {
                        // submitOtpCode reads the input when Verify is tapped, so the code sent is
                        // whatever the field holds at that moment.
                        submitOtpCode(flow, emailAddress)
                    }
            // Request progress and resend progress drive the same progress dialog with the same
            // message, so a resend looks identical to the first request.
            viewModel.requestOtpInProgress().observe(viewLifecycleOwner, Observer {
                onRequestOtpProgress(it)
            })
            viewModel.resendOtpInProgress().observe(viewLifecycleOwner, Observer {
                onResendOtpProgress(it)
            })

            // request an OTP for the email we're working with
            viewModel.loadEmail(flow)
        }
    }

    /**
     * Shows the progress dialog while the flag is true and dismisses it when the flag turns false.
     */
    private fun onRequestOtpProgress(inprogress: Boolean) {
        if (inprogress) {
            showProgressDialog(getString(R.string.dw_request_otp))
        } else {
            dismissProgressDialog()
        }
    }

    private fun onResendOtpProgress(inprogress: Boolean) {
        if (inprogress) {
            showProgressDialog(getString(R.string.dw_request_otp))
        } else {
            dismissProgressDialog()
        }
    }


    /**
     * Handles the request result. Success reports the event through verifyOtp and starts the
     * resend cooldown. An error reports the message, then locks the input if the message contains
     * OTP_RESEND_OVERUSE, or otherwise opens the OTP error activity. In-progress only logs, and a
     * null emission is ignored.
     */
    private inner class RequestOtpObserver : Observer<NetworkResponse<OTPService.RequestOTPResponse>?> {
        override fun onChanged(value: NetworkResponse<OTPService.RequestOTPResponse>?) {
            handleRequestOtpResult(value)
        }

        fun handleRequestOtpResult(value: NetworkResponse<OTPService.RequestOTPResponse>?) {
            when (value?.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    dismissProgressDialog();
                    // Passes "success" as both status and code. In the error branch the code is
                    // the message text, which becomes "null" when the message is null.
                    submitPrimaryOtpRequest(email, "success", "success")
                    startResendCountdown()
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "request otp successful")
                    }
                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    dismissProgressDialog()
                    submitPrimaryOtpRequest(email, "failure", value.message.toString())
                    // Comparing with == true makes a null message fall through to the generic
                    // error screen instead of the lockout.
                    if (value.message?.contains("OTP_RESEND_OVERUSE") == true) {
                        showResendLimitError()
                    } else {
                        showOtpErrorScreen(value.message.toString())
                    }
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "request otp failed " + value.message)
                    }

                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "request otp in progress")
                    }
                }
                null -> {}
            }
        }
    }

    /**
     * Same handling as RequestOtpObserver, applied to the resend result. A successful resend
     * restarts the 30-second countdown, and a refusal with OTP_RESEND_OVERUSE locks the input.
     */
    private inner class ResendOtpObserver : Observer<NetworkResponse<OTPService.RequestOTPResponse>?> {
        override fun onChanged(value: NetworkResponse<OTPService.RequestOTPResponse>?) {
            handleResendOtpResult(value)
        }

        fun handleResendOtpResult(value: NetworkResponse<OTPService.RequestOTPResponse>?) {
            when (value?.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    dismissProgressDialog();
                    submitPrimaryOtpRequest(email, "success", "success")
                    startResendCountdown()
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "resend otp success")
                    }
                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    dismissProgressDialog()
                    submitPrimaryOtpRequest(email, "failure", value.message.toString())
                    if (value.message?.contains("OTP_RESEND_OVERUSE") == true) {
                        showResendLimitError()
                    } else {
                        showOtpErrorScreen(value.message.toString())
                    }
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "resend otp failed " + value.message)
                    }

                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "resend otp in progress")
                    }
                }
                null -> {}
            }
        }
    }

    /**
     * Checks the typed code and hands it to requestOtp; nothing is sent without a network. For
     * example, "12345" shows the enter-code error, while "123456" is stored in otpCode and sent.
     * The registration progress text is used only when a non-PII flow is verifying the primary
     * email.
     */
    private fun submitOtpCode(otpFlow: String, emailAddress: String) {
        if (CommandServiceHelper.isNetworkAvailable(context)) {
            // Form Validation
            val otpCodeNumbers = requireView().findViewById<EditText>(R.id.number_et).text.toString()
            if (otpCodeNumbers.isEmpty() || requireView().findViewById<EditText>(R.id.number_et).text.length != otpLength) {
                // show "Please enter code" error
                showEnterCodeError()
            } else {
                // Stored so that VerifyOtpObserver can report the code that was submitted.
                otpCode = requireView().findViewById<EditText>(R.id.number_et).text.toString()

                if (isPiiFlow()) {
                    showProgressDialog(getString(R.string.dw_request_otp))
                    viewModel.requestOtp(otpCodeNumbers, otpFlow)
                } else {

                    if (emailAddress == IdentityPreferences.getInstance(requireContext()).primaryEmail) {
                        showProgressDialog(getString(R.string.ws_activation_prog_registration_body))
                    } else {
                        showProgressDialog(getString(R.string.dw_request_otp))
                    }
                    viewModel.requestOtp(requireView().findViewById<EditText>(R.id.number_et).text.toString(), otpFlow)
                }
            }

        } else {
            // Show the no internet dialog
            showNoInternetDialog()
        }
    }

    /**
     * Picks the flow tag for verifyOtp: "plain password" in the PII flow, "id_onboarding" when the
     * address is the stored primary email, and "monitor_new_email" otherwise. The PII check wins
     * even when the address is the primary email.
     */
    private fun submitPrimaryOtpRequest(emailAddress: String, status: String, code: String) {
        if (isPiiFlow()) {
            viewModel.verifyOtp(emailAddress, "plain password", status, code)
        } else {
            if (IdentityPreferences.getInstance(requireContext()).primaryEmail == emailAddress) {
                viewModel.verifyOtp(emailAddress, "id_onboarding", status, code)
            } else {
                viewModel.verifyOtp(emailAddress, "monitor_new_email", status, code)
            }
        }
    }

    /**
     * Uses the same tag selection as submitPrimaryOtpRequest, adds a description, and sends the
     * result to updateVerifyOtpStatus.
     */
    private fun submitVerifyOtpStatus(emailAddress: String, status: String, code: String, description: String) {
        if (isPiiFlow()) {
            viewModel.updateVerifyOtpStatus(emailAddress, "plain password", status, code, description)
        } else {
            if (IdentityPreferences.getInstance(requireContext()).primaryEmail == emailAddress) {
                viewModel.updateVerifyOtpStatus(emailAddress, "id_onboarding", status, code, description)
            } else {
                viewModel.updateVerifyOtpStatus(emailAddress, "monitor_new_email", status, code, description)
            }
        }
    }

    /**
     * Toggles otpVerify after every edit. Typing the sixth digit of 123456 enables it, and
     * deleting one digit disables it again. An edit that brings the field back to six characters
     * also re-enables the button after showInvalidCodeError disabled it.
     */
    private fun watchOtpInput() {
        requireView().findViewById<EditText>(R.id.number_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // toggle the state of the button based on data input
                val otpCode = requireView().findViewById<EditText>(R.id.number_et).text.toString()
                requireView().findViewById<VZWTextView>(R.id.otpVerify)
                        .isEnabled = otpCode.isNotEmpty() && requireView().findViewById<EditText>(R.id.number_et).text.length == otpLength
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no-op
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no-op
            }
        })
    }

    //Show the error when user entrers invalid OTP
    private fun showInvalidCodeError() {
        // Closes the progress dialog left open by submitOtpCode, turns the input red and shows the
        // invalid-code message. Verify stays disabled until the watcher sees a new six-character
        // edit.
        dismissProgressDialog()
        requireView().findViewById<EditText>(R.id.number_et).background = resources.getDrawable(R.drawable.search_box_red_background)
        requireView().findViewById<VZWTextView>(R.id.number_error_msg).text = getString(R.string.dw_email_verification_invalid_code)
        requireView().findViewById<VZWTextView>(R.id.otpVerify)
                .isEnabled = false
        IdentityViewUtils.setVisibility(true, requireView().findViewById(R.id.number_error_msg))
    }

    //Show "Please enter code" error when user didn't enter a complete OTP
    private fun showEnterCodeError() {
        // Leaves Verify and the progress dialog alone, because this runs before any request is
        // sent.
        requireView().findViewById<EditText>(R.id.number_et).background = resources.getDrawable(R.drawable.search_box_red_background)
        requireView().findViewById<VZWTextView>(R.id.number_error_msg).text = getString(R.string.otp_please_enter_code)
        IdentityViewUtils.setVisibility(true, requireView().findViewById(R.id.number_error_msg))
    }

    /**
     * Resend overuse delegates to the retry lockout, which hides the resend controls for this
     * screen.
     */
    private fun showResendLimitError() {

        showOtpRetryError()


    }

    /**
     * Starts or restarts the resend cooldown. It shows codeWaitTime and first cancels a running
     * timer, so a restart does not leave an earlier timer writing the same label.
     */
    private fun startResendCountdown() {

        val calendar = Date()
        calendar.time = timeoutMillis
        IdentityViewUtils.setVisibility(true,
                requireView().findViewById(R.id.codeWaitTime))
        if (timerRunning) {
            countDownTimer?.cancel()
        }

        countDownTimer = object : CountDownTimer(timeoutMillis, tickMillis) {
            override fun onTick(millisUntilFinished: Long) {
                timerRunning = true
                // Each tick keeps resend disabled and greyed, so a tap cannot request another code
                // during the cooldown.
                requireView().findViewById<VZWTextView>(R.id.resendOtp).setEnabled(false)
                context?.let {
                    requireView().findViewById<VZWTextView>(R.id.resendOtp).setTextColor(it.resources.getColor(R.color.text_disable_color));
                }

                calendar.time = millisUntilFinished

                // For example, millisUntilFinished 29500 gives 29500/1000 = 29 seconds, so minutes
                // 29/60 = 0 and seconds 29%60 = 29, formatted as "00:29". Integer division drops
                // the partial second.
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                val formattedTime = String.format("%02d:%02d", minutes, seconds)

                val time1 = SpannableStringBuilder()
                time1.append(getString(R.string.dw_email_verification_time))

                // bold countdown value
                val timeStart = time1.length
                // The span covers only the digits just appended, from timeStart to the current
                // end. SPAN_INCLUSIVE_EXCLUSIVE keeps text appended later, such as the suffix,
                // outside this span.
                time1.append(formattedTime)
                time1.setSpan(
                        StyleSpan(Typeface.BOLD),
                        timeStart, time1.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // bold counter suffix
                val counterStart = time1.length
                // The suffix gets its own bold span, starting where the time ended. The result
                // reads label text, bold time, bold suffix.
                time1.append(getString(R.string.dw_email_verification_time_counter))
                time1.setSpan(
                        StyleSpan(Typeface.BOLD),
                        counterStart, time1.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                requireView().findViewById<VZWTextView>(R.id.codeWaitTime).text = time1
            }

            // On finish, resend is re-enabled with black text (Color.BLACK when the context is
            // gone), and the label switches to the retry message.
            override fun onFinish() {
                timerRunning = false
                requireView().findViewById<VZWTextView>(R.id.resendOtp).setEnabled(true)
                requireView().findViewById<VZWTextView>(R.id.resendOtp).setTextColor(context?.resources?.getColor(R.color.black) ?: Color.BLACK);
                requireView().findViewById<VZWTextView>(R.id.codeWaitTime).text = getString(R.string.dw_email_verification_time_retry)
            }
        }.start()
    }


    /**
     * Handles the verify result. Success reports the status with the stored otpCode. The PII flow
     * then marks itself completed in preferences and finishes the activity, while other flows
     * forward the response data to onVerifyOtpResponse. Errors close the dialog and report the
     * failure. Only the message "40074" shows the inline invalid-code error; any other message
     * opens the OTP error activity.
     */
    private inner class VerifyOtpObserver : Observer<NetworkResponse<OTPService.VerifyOTPResponse>?> {
        override fun onChanged(value: NetworkResponse<OTPService.VerifyOTPResponse>?) {
            handleVerifyOtpResult(value)
        }

        fun handleVerifyOtpResult(value: NetworkResponse<OTPService.VerifyOTPResponse>?) {
            when (value?.status) {
                NetworkResponse.NetworkStatus.SUCCESS -> {
                    // report the verification result
                    submitVerifyOtpStatus(email, "success", otpCode, "success")
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "verify otp successful")
                    }
                    if (!isPiiFlow()) {
                        // the "value" for this response contains the ctoken
                        onVerifyOtpResponse(value.data)
                    } else {
                        if (Logger.isLoggable(logTag, 3)) {
                            Logger.debug(logTag, "pii opt flow success call sensitive breach details")
                        }
                        val oobFlowContext: Context? = activity?.applicationContext

                        // The application context is force-unwrapped, so this branch needs the
                        // fragment to still be attached to an activity.
                        val prefs = IdentityPreferences.getInstance(oobFlowContext!!)

                        prefs.setPiiFlowCompleted(true)
                        activity?.finish()
                    }

                }
                NetworkResponse.NetworkStatus.ERROR -> {
                    dismissProgressDialog()
                    // report the verification result
                    submitVerifyOtpStatus(email, "failure", otpCode, value.message.toString())
                    if (value.message == "40074") {
                        showInvalidCodeError()
                    } else {
                        showOtpErrorScreen(value.message.toString())
                    }
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "verify otp failed " + value.message)
                    }

                }
                NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                    if (Logger.isLoggable(logTag, 3)) {
                        Logger.debug(logTag, "verify otp inprogress")
                    }
                }
                null -> {}
            }
        }
    }

    /**
     * Uses the response's access token to update the monitored asset. When the activity intent
     * carries both the asset id and email extras, those are used with "monitor_new_email". If
     * either is missing, it falls back to the asset id and mail address stored in preferences,
     * with "id_onboarding". A null response does nothing.
     */
    private fun onVerifyOtpResponse(data: OTPService.VerifyOTPResponse?) {
        data?.let { result ->
            if (Logger.isLoggable(logTag, 3)) {
                Logger.debug(logTag, "otp validation successful");
            }

            val ctoken = result.accessToken


            // get asset Id and email
            val oobFlowIntent = activity?.intent
            val assetId: String? = oobFlowIntent?.getStringExtra(getString(R.string.user_asset_id))
            val userEmail: String? = oobFlowIntent?.getStringExtra(getString(R.string.user_email))

            if (Logger.isLoggable(logTag, 3)) {
                Logger.debug(logTag, "updating asset for $userEmail and $assetId");
            }


            if (assetId != null && userEmail != null) {
                vaultViewModel.markEmailFlow(userEmail, "monitor_new_email")
                updateAsset(assetId, userEmail, ctoken)
            } else {
                val assetIdFromIdentityPreferencesInOnboarding = IdentityPreferences.getInstance(requireContext()).getCurrentAssetId()
                vaultViewModel.markEmailFlow(assetIdFromIdentityPreferencesInOnboarding, "id_onboarding")
                updateAsset(IdentityPreferences.getInstance(requireContext()).getCurrentAssetId(), IdentityPreferences.getInstance(requireContext()).currentMailAddress, ctoken)
            }


        }
    }

    /**
     * Observes the LiveData returned by updateAsset for the view's lifecycle. The email is passed
     * along so the result handler can tell the primary address from other addresses.
     */
    private fun updateAsset(assetId: String, userEmail: String, ctoken: String?) {
        // request to update the asset and start flow
        vaultViewModel.updateAsset(assetId, userEmail, ctoken).observe(viewLifecycleOwner, Observer {
            onUpdateAssetResult(userEmail, it)
        })
    }

    /**
     * For the primary email, success chains into changePrimaryEmail and marks the email enabled
     * but unverified in preferences. For other addresses it flags a pending asset update, blocks
     * the calling thread for 3000 ms, closes the dialog and calls onDone. Errors report failure
     * with "email_validation_failed_screen" and open the add-email error activity.
     */
    private fun onUpdateAssetResult(userEmail: String, result: NetworkResponse<Any?>) {
        when (result.status) {
            NetworkResponse.NetworkStatus.SUCCESS -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.debug(logTag, "update asset successful response is " + result.data);
                }
                if (IdentityPreferences.getInstance(requireContext()).primaryEmail == userEmail) {
                    changePrimaryEmail(userEmail)
                    IdentityPreferences.getInstance(requireContext()).setPrimaryEmailStatus("Enabled")
                    IdentityPreferences.getInstance(requireContext()).setPrimaryEmailVerified(false)
                    Logger.debug(logTag, "primary email confirmed update partner backend")
                } else {
                    IdentityPreferences.getInstance(requireContext()).setAssetUpdatePending(true)
                    Thread.sleep(3000)
                    dismissProgressDialog();
                    listener?.onDone()
                }

                // Runs after either branch, so the vault gets a success report even while the
                // primary path still waits on changePrimaryEmail.
                updateVaultStatus(userEmail, "success", "success", "success")
            }
            NetworkResponse.NetworkStatus.ERROR -> {
                if (Logger.isLoggable(logTag, 3)) {
                    Logger.debug(logTag, "update asset failed " + result.message);
                }
                dismissProgressDialog();
                updateVaultStatus(userEmail, "failure", result.message.toString(), "email_validation_failed_screen")
                showAddEmailError(result.message.toString())
            }
            NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                // ignore for now
            }
        }
    }

    /**
     * Both branches pass the stored currentMailAddress to startFlow. Only the tag differs, chosen
     * by comparing userEmail with the primary email.
     */
    private fun registerMailFlow(userEmail: String?) {
        if (IdentityPreferences.getInstance(requireContext()).primaryEmail == userEmail) {
            val currentAssetId = IdentityPreferences.getInstance(requireContext()).currentMailAddress
            vaultViewModel.startFlow(currentAssetId, "id_onboarding")
        } else {
            val currentAssetId = IdentityPreferences.getInstance(requireContext()).currentMailAddress
            vaultViewModel.startFlow(currentAssetId, "monitor_new_email")
        }
    }

    /**
     * Observed with the fragment itself as lifecycle owner rather than the view's, so the result
     * arrives as long as the fragment is alive.
     */
    private fun changePrimaryEmail(emailAddress: String) {
        identityViewModel.changePrimaryEmail(emailAddress, "Enabled").observe(this, Observer {
            onChangePrimaryResult(it)
        })
    }

    /**
     * Every finished outcome calls onDone and closes the dialog; a code of 1000 only adds a log
     * line. For example, "1000" logs, while "1001" or a null code does not. The result is
     * force-unwrapped and the code is parsed with toInt, so a null emission or a non-numeric code
     * throws.
     */
    private fun onChangePrimaryResult(result: NetworkResponse<Any?>?) {
        when (result!!.status) {
            NetworkResponse.NetworkStatus.SUCCESS -> {
                val enrollData = result.data as EnrollmentData?
                val responseString = enrollData?.getCode()
                if ((responseString != null) && (responseString.toInt() == 1000)) {
                    listener?.onDone()
                    dismissProgressDialog()
                    Logger.debug(logTag, "change primary successful, call enroll to update");
                } else {
                    listener?.onDone()
                    dismissProgressDialog()
                }
            }
            NetworkResponse.NetworkStatus.ERROR -> {
                listener?.onDone()
                dismissProgressDialog()
                Logger.debug(logTag, "change primary failed, retry someplace else");
            }
            NetworkResponse.NetworkStatus.IN_PROGRESS -> {
                // ignore for now
            }
        }
    }

    // Show the try again error and lock the code input
    private fun showOtpRetryError() {
        // Shows the try-again text and divider, hides the whole resend container, and disables
        // both the input and Verify. This leaves no visible way to resend or submit, and the wait
        // label is replaced with the error text.
        requireView().findViewById<VZWTextView>(R.id.otpErrorTryAgain).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.errorDivider).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.resendOtp_container).visibility = View.GONE
        requireView().findViewById<VZWTextView>(R.id.codeWaitTime).text = getString(R.string.dw_email_verification_error_text)
        requireView().findViewById<EditText>(R.id.number_et).isEnabled = false
        requireView().findViewById<VZWTextView>(R.id.otpVerify).isEnabled = false
    }

    /**
     * Shown from Cancel outside the PII flow. Accepting starts the vault flow for the current mail
     * address and notifies the listener. Declining only closes the dialog and keeps the user on
     * this screen.
     */
    private fun showEnrollDialog() {
        val dialogData = ConfirmationDialogData(
                getString(R.string.enroll_dialog_title),
                getString(R.string.enroll_dialog_content),
                getString(R.string.ok_lets_do_it),
                getString(R.string.no_will_do_later))
        IdentityTwoCTADialog.Factory.newInstance(dialogData, object : ConfirmationCallback {
            override fun onPrimaryClicked() {
                // register the current email and notify the listener
                val currentAssetId = IdentityPreferences.getInstance(requireContext()).currentMailAddress
                registerMailFlow(currentAssetId)
                listener?.onEnrollAccepted()

            }

            override fun onSecondaryClicked() {
                // nothing to do
            }
        }).show(childFragmentManager, logTag)
    }

    /**
     * Stops the countdown when the fragment is destroyed, so no further ticks try to update its
     * view. This is skipped when no timer exists or it has already finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            if (timerRunning) {
                countDownTimer?.cancel()
            }
        }
    }

    companion object {

        /**
         * Stores the email and flow under the keys that onViewCreated reads. Creating the fragment
         * any other way leaves both as empty strings.
         */
        fun newInstance(email: String, flow: String): DarkWebVerificationFragment {
            val fragment = DarkWebVerificationFragment()
            val arguments = Bundle()
            arguments.putString("key_email", email)
            arguments.putString("key_flow", flow)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * True only when the host activity's intent carries the pii_otp_trigger_action extra with a
     * value equal to the pii_trigger string. A missing intent, a missing extra or any other value
     * means the monitoring or onboarding flow. The check is made fresh on every call.
     */
    private fun isPiiFlow(): Boolean {
        if (activity?.intent != null) {
            if (requireActivity().intent.hasExtra(getString(R.string.pii_otp_trigger_action)) &&
                    activity?.intent!!.getStringExtra(getString(R.string.pii_otp_trigger_action)) == getString(
                            R.string.pii_trigger)) {
                return true

            }
        }
        return false
    }

    /**
     * Opens the OTP error activity with the code under "otp_error_code", reusing a top instance
     * and skipping the animation. For "40073" the host activity is finished first, and the error
     * activity is still started afterwards.
     */
    private fun showOtpErrorScreen(errorCode: String) {
        dismissProgressDialog()
        val intent = QuaveVexIntents.IDENTITY_OTP_ERROR_ACTIVITY.getIntentObj(activity as Context?)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("otp_error_code", errorCode)

        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(logTag, "Failure in otp validation, show error screen");
        }
        if (errorCode == "40073") {
            requireActivity().finish()
        }

        startActivity(intent)
    }

    /**
     * The caller has already closed the progress dialog. This adds the update-email extra,
     * launches the add-email error activity, then always finishes the host.
     */
    private fun showAddEmailError(errorCode: String) {
        val intent = QuaveVexIntents.IDENTITY_ADD_EMAIL_ERROR_ACTIVITY.getIntentObj(activity as Context?)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        intent.putExtra("add_email_error_code", errorCode)
        intent.putExtra(getString(R.string.update_email_trigger_action), getString(R.string.update_email_flow))
        if (Logger.isLoggable(logTag, 3)) {
            Logger.debug(logTag, "Error in enroll or breach count api, show error screen");
        }
        startActivity(intent)
        activity?.finish()
    }

    /**
     * Vault counterpart of submitVerifyOtpStatus, without the PII case. The tag depends only on
     * whether key is the primary email.
     */
    private fun updateVaultStatus(key: String, status: String, code: String, description: String) {
        if (IdentityPreferences.getInstance(requireContext()).primaryEmail == key) {
            vaultViewModel.updateStatus(key, "id_onboarding", status, code, description)
        } else {
            vaultViewModel.updateStatus(key, "monitor_new_email", status, code, description)
        }
    }

    /**
     * Informational alert whose button only logs. The action that needed the network is not
     * retried.
     */
    private fun showNoInternetDialog() {

        // Show the No Internet Dialog
        val primaryDialogItem =  PrimaryDialogItem(getString(com.zenrivio.verizon.vpn.R.string.no_internet_connection), getString(R.string.ok_string), R.drawable.ic_alert, requireActivity().resources.getColor(R.color.text_emphatic_on_dark));
        PrimaryAlertDialog.newInstance(primaryDialogItem, {
            if (Logger.isLoggable(logTag, 3)) {
                Logger.debug(logTag, "No internet connection");
            }

        }).show(
                childFragmentManager,
                "Show no internet dialog")
    }

}
