/*
 * Runs a bottom sheet where the user enters a six-digit code sent to their phone, asks for a new
 * code or a resend, and moves on to the subscription check once the code is accepted. Each action
 * checks connectivity, calls the activity-scoped view model and observes the result it returns.
 * The handlers read that Pair's first value: 200 counts as success, and any other value goes
 * through handleVerifyError. The screen's state is held in the views themselves: the pin field,
 * the alternating new-code and resend links, the status line and the inline error line, which
 * small helpers show and hide.
 */
package com.android.mcafee.activation.phonenumberverification

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.activation.R
import com.android.mcafee.activation.phonenumberverification.analytics.OTPActionAnalytics
import com.android.mcafee.activation.phonenumberverification.analytics.PhoneNumberScreenAnalytics
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.PinView
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VerifyPhoneNumberBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the phone number, network provider and transaction id read here
     * come from the same instance that other owners in that activity get from this factory.
     */
    private lateinit var phoneNumberVerificationViewModel: PhoneNumberVerificationViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, because viewModelFactory is a lateinit field
        // that only injection fills. Reading it earlier throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        phoneNumberVerificationViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[PhoneNumberVerificationViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_verify_phone_number_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Published on every view creation, so a re-created view reports the screen again.
        PhoneNumberScreenAnalytics(
            trigger = "verify_phone_number_otp",
            screenName = "bottom_sheet_otp_validation"
        ).publish()
        // Texts and the pin listener are set before the click listeners, so the verify button's
        // enabled state is already tied to pin length when taps arrive.
        setupScreenTexts()
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).setOnClickListener {
            verifyOtp()
        }
        requireView().findViewById<TextView>(R.id.tvGetNewCode).setOnClickListener {
            requestOtp()
        }
        requireView().findViewById<TextView>(R.id.tvResendCode).setOnClickListener {
            resendOtp()
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Adds a zero bottom padding on the root layout to the base class's own adjustment.
        adjustMarginAndPadding(
            aView = requireView().findViewById<LinearLayout>(R.id.llRootView),
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(R.dimen.dimen_0dp))
                    .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvTitle)
    }

    private fun verifyOtp() {
        // When offline no request is sent: the pin is cleared and the inline no-internet message
        // is shown instead.
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            showVerifyProgress()
            phoneNumberVerificationViewModel.verifyOtp(
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).value.toString()
            ).observe(viewLifecycleOwner) { handleVerifyResult(it) }
        } else {
            showNoInternetError()
        }
    }

    private fun requestOtp() {
        // Stops repeat taps while the request is in flight. handleRequestOtpResult makes the link
        // clickable again.
        requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = false
        resetPinView()
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            showVerifyProgress()
            // Sends the code to the full number stored in the view model. The same value also
            // fills the description text.
            phoneNumberVerificationViewModel.sendOtp(phoneNumberVerificationViewModel.mPhoneNumberWithCode)
                .observe(viewLifecycleOwner) { handleRequestOtpResult(it) }
        } else {
            showNoInternetError()
        }
    }

    private fun resendOtp() {
        resetPinView()
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            // The result's second value carries the cooldown in seconds as text, which
            // handleResendOtpResult parses.
            phoneNumberVerificationViewModel.reSendOtp()
                .observe(viewLifecycleOwner) { handleResendOtpResult(it) }
        } else {
            showNoInternetError()
        }
    }

    private fun startCoolDownTimer(cooldownPeriod: Long) {
        McLog.d("VerifyPhoneNumberBottom", "CoolDownPeriod :- $cooldownPeriod")
        // Each emission is a Pair whose Boolean picks whether the resend control is enabled. See
        // handleCoolDownState.
        phoneNumberVerificationViewModel.triggerCoolDownTimer(cooldownPeriod).observe(
            viewLifecycleOwner,
            ::handleCoolDownState
        )
    }

    private fun setupScreenTexts() {
        requireView().findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.confirm_your_number, phoneNumberVerificationViewModel.networkProvider)
        // The number is formatted into the string, and the result is parsed as HTML below so that
        // any markup in the resource shows as styling.
        val desText = getString(
            R.string.enter_verification_code, phoneNumberVerificationViewModel.mPhoneNumberWithCode
        )
        requireView().findViewById<TextView>(R.id.tvDesc).text = getSpannedString(desText)

        // The pin starts enabled with the cursor on the first cell, ready for input when the sheet
        // opens.
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).pinViewEnabled(true)
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).cursorIndex = 0
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
            .setPinViewEventListener(object : PinView.PinViewEventListener {
                // Runs on every entry. It clears error styling and the inline error, then enables
                // verify only at exactly six characters: five digits leave it disabled, and a null
                // value compares unequal to 6, so it is disabled too.
                override fun onDataEntered(pinView: PinView?, fromUser: Boolean) {
                    requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
                        .setPinBackgroundRes(com.android.mcafee.framework.R.drawable.pin_bg)
                    requireView().findViewById<TextView>(R.id.errorPinview).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).isEnabled =
                        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)?.value?.length == 6
                }
            })
    }

    private fun getSpannedString(desText: String): Spanned {
        // Legacy mode turns tags in the formatted string into spans rather than showing them as
        // literal text.
        return HtmlCompat.fromHtml(desText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Only the flag is used; the Long in the pair is ignored. Work is posted to the UI thread
     * before the view is touched.
     */
    private fun handleCoolDownState(pair: Pair<Boolean, Long>) {
        when (pair.first) {
            true -> {
                UIThreadHandler.runOnUIThread {
                    enableResendButton()
                }
            }

            false -> {
                UIThreadHandler.runOnUIThread {
                    disableResendButton()
                }
            }
        }
    }

    private fun enableResendButton() {
    }

    private fun disableResendButton() {
    }

    /**
     * Restores the button text and hides the spinner that showVerifyProgress set, whatever the
     * outcome.
     */
    private fun handleRequestOtpResult(result: Pair<Int, String>) {
        resetVerifyButton()
        requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = true
        // On success the pin is re-enabled and cleared, the new-code link is swapped for the
        // resend link, and a green message is shown that hides itself after three seconds.
        if (result.first == 200) {
            requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = true
            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).pinViewEnabled(true)
            showResendLink()
            requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
            showStatusMessage(true, getString(R.string.otp_resent_code))
        } else {
            requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = true
            // A failed request uses the same error mapping as a failed verification.
            handleVerifyError(result)
        }
    }

    private fun showResendLink() {
        requireView().findViewById<TextView>(R.id.tvGetNewCode)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvResendCode)?.visibility = View.VISIBLE
    }

    /**
     * A null result counts as failure, but it only makes the resend link clickable again and shows
     * no message.
     */
    private fun handleResendOtpResult(result: Pair<Int, String>?) {
        resetVerifyButton()
        if (result?.first == 200) {
            showStatusMessage(
                true, getString(R.string.verify_email_otp_security_code_resent)
            )
            // The second value must be a decimal integer string: for example "30" becomes 30,
            // which starts a 30000 ms timer. Text that isn't a number makes toInt throw
            // NumberFormatException.
            val coolDownTime = result.second.toInt()
            // A zero cooldown skips the timer. Instead the pin is re-enabled and the new-code link
            // is hidden.
            if (coolDownTime != 0)
                startCoolDownTimer(coolDownTime * 1000L)
            else {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).pinViewEnabled(true)
                requireView().findViewById<TextView>(R.id.tvGetNewCode).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvResendCode).isClickable = true
            if (result != null) {
                handleVerifyError(result)
            }
        }
    }

    private fun handleVerifyResult(result: Pair<Int, String>) {
        // Captured before any error handler clears the pin, so both analytics events carry the
        // code the user actually typed.
        val enterOtpValue =  requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).value
        val transactionId = phoneNumberVerificationViewModel.transactionId
        val phoneNumberWithCode = phoneNumberVerificationViewModel.mPhoneNumberWithCode
        if (result.first == 200) {
            OTPActionAnalytics(
                action = "pps_otp_validated",
                serverResponse = "",
                inputOtp = enterOtpValue.orEmpty(),
                phoneNumber = phoneNumberWithCode,
                screenName = "verify_phone_number_otp",
                flowName = "phone_validation",
                transactionId = transactionId,
                culture = userInfoProvider.getCulture()
            ).publish()
            // Only success navigates. The spinner isn't reset here because the sheet is being
            // left.
            NavigationHelper.navigate(
                navController = findNavController(),
                actionId = R.id.action_verifyPhoneNumberBottomSheet4_to_verifyIspSubscriptionFragment,
                destinationId = R.id.verifyIspSubscriptionFragment,
            )
        } else {
            // Error UI is applied before the failure event is published. The event's data was read
            // earlier, so clearing the pin does not affect it.
            resetVerifyButton()
            handleVerifyError(result)
            OTPActionAnalytics(
                action = "pps_otp_validated",
                inputOtp = enterOtpValue.orEmpty(),
                phoneNumber = phoneNumberWithCode,
                screenName = "verify_phone_number_otp",
                flowName = "phone_validation",
                serverResponse = result.second,
                status = "failure",
                transactionId = transactionId,
                culture = userInfoProvider.getCulture()
            ).publish()
        }
    }

    /**
     * The verify button is disabled for every error code. It comes back only when the pin listener
     * sees six characters again. The cases differ in whether the pin is cleared, which line shows
     * the message, and whether the new-code link is shown.
     */
    private fun handleVerifyError(result: Pair<Int, String>) {
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).isEnabled = false
        when (result.first) {
            // Clears the pin and shows a red status message, which stays until another helper
            // hides it.
            40069 -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
                showStatusMessage(
                    false,
                    getString(R.string.otp_invalid_request_error)
                )
            }

            40070 -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
                showStatusMessage(
                    false,
                    getString(R.string.otp_cool_down_period_error)
                )
            }

            // Also switches to the new-code link. showStatusMessage then makes the resend link
            // visible again, so both links end up showing.
            40071 -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
                showGetNewCodeButton()
                showStatusMessage(
                    false,
                    getString(R.string.otp_transaction_key_error)
                )
            }

            // The inline error comes from showPinError, which clears the pin itself, but only when
            // the pin holds something.
            40072 -> {
                showPinError(
                    getString(R.string.otp_already_used_error)
                )
            }

            // The pin is disabled first, so the user has to request a new code through the link
            // shown next.
            40073 -> {
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).pinViewEnabled(
                    false
                )
                showGetNewCodeButton()
                showPinError(getString(R.string.phone_number_otp_error_get_new_code))
            }

            // Hides the new-code link and leaves the pin enabled, so the user retries with the
            // same transaction.
            40074 -> {
                requireView().findViewById<TextView>(R.id.tvGetNewCode).visibility = View.GONE
                showPinError(
                    getString(R.string.phone_number_otp_error_try_again)
                )
            }

            else -> {
                // Any unmatched code gets the same message as 40071 but keeps the current links.
                requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
                showStatusMessage(
                    false,
                    getString(R.string.otp_transaction_key_error)
                )
            }
        }
    }

    /**
     * Every call reveals the resend link and replaces the inline error with the status line. Only
     * a true status auto-hides it.
     */
    private fun showStatusMessage(status: Boolean, message: String) {
        requireView().findViewById<TextView>(R.id.tvResendCode).isEnabled = true
        requireView().findViewById<TextView>(R.id.tvResendCode).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.errorPinview).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).text = message
        if (status) {
            requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.green_valid,
                    context?.theme
                )
            )
            // Hides the message after 3000 ms. postHideSecurityCode moves back to the UI thread
            // through the activity.
            UIThreadHandler.postDelayed(::postHideSecurityCode, 3000)
        } else {
            requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.red_error,
                    context?.theme
                )
            )
        }
    }

    /**
     * Sets text and colour on each call, so the link's look doesn't depend on what the layout
     * started with.
     */
    private fun showGetNewCodeButton() {
        requireView().findViewById<TextView>(R.id.tvGetNewCode).isClickable = true
        requireView().findViewById<TextView>(R.id.tvGetNewCode)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvResendCode)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvGetNewCode).text =
            getString(R.string.otp_verified_faild_action_text)
        requireView().findViewById<TextView>(R.id.tvGetNewCode).setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.primaryColor,
                context?.theme
            )
        )
    }

    /**
     * Does nothing when the fragment has no activity, so the message is then left visible.
     */
    private fun postHideSecurityCode() {
        activity?.runOnUiThread(::hideSecurityCodeText)
    }

    private fun hideSecurityCodeText() {
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.GONE
    }

    private fun showVerifyProgress() {
        // The label is cleared so the progress bar shows in its place. resetVerifyButton puts back
        // the confirm text.
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).text = ""
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).isEnabled = true
    }

    private fun resetVerifyButton() {
        requireView().findViewById<MaterialButton>(R.id.btnVerifyOtp).text =
            getString(R.string.confirm)
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Uses the same error styling as showPinError, but it always runs, even when the pin was
     * already empty.
     */
    private fun showNoInternetError() {
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
            .setPinBackgroundRes(R.drawable.pin_error_bg)
        requireView().findViewById<TextView>(R.id.errorPinview).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.errorPinview).text =
            getString(R.string.verify_phone_number_otp_no_internet_msg)
    }

    private fun showPinError(error: String) {
        // Returns without showing anything when the pin is already empty. For example, after
        // resetPinView cleared the pin before a resend, a 40072 to 40074 reply shows no inline
        // error.
        if (requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).value.isNullOrEmpty())
            return
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
            .setPinBackgroundRes(com.android.mcafee.framework.R.drawable.pin_error_bg)
        requireView().findViewById<TextView>(R.id.errorPinview).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSecurityCodeSent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.errorPinview).text =
            error
    }

    /**
     * Called before each new or resent code request, so stale digits and error styling don't carry
     * over. The cursor is moved back to the first cell.
     */
    private fun resetPinView() {
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).clearValue()
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp)
            .setPinBackgroundRes(com.android.mcafee.framework.R.drawable.pin_bg)
        requireView().findViewById<TextView>(R.id.errorPinview).visibility = View.GONE
        requireView().findViewById<PinView>(R.id.pvPhoneNumberOtp).cursorIndex = 0
    }

    companion object {}
}
