/*
 * Shows a bottom sheet where the user enters a five-digit passcode and either verifies it or asks
 * for a new one. It then moves through the credit monitoring navigation graph based on the result.
 * onViewCreated binds the views, reads the stored verify response and phone number from the
 * arguments, and wires the pin listener and both buttons. Each button calls resendOrVerifyOtp,
 * which checks the network, shows progress, observes the view model result and then navigates or
 * shows remaining attempts. The failedAttempts counter is shared across callbacks and reset on
 * success or after the third ordinary failure.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.PinView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringOTPActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPRequest
import com.zenrivio.creditmonitoring.data.CreditVerifyOTPResponse
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.OneTimePasscodeBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Bottom sheet view for entering one time passcode.
 */
class OneTimePasscodeBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Shown in place of the tapped button's text while a request is pending; the verify and resend
     * actions each have their own bar.
     */
    private lateinit var progressViewVerify : ProgressBar
    private lateinit var progressViewResend: ProgressBar
    private lateinit var pvPhoneNumberOtp : PinView
    private lateinit var btnOtpVerify : MaterialButton
    private lateinit var btnOtpResend: MaterialButton
    private lateinit var pinErrorView : TextView
    private lateinit var viewModel: OneTimePasscodeBottomSheetViewModel
    /**
     * Supplies the question id and answer choice id sent with every request; if the argument is
     * absent it stays null and both ids are sent as null.
     */
    private var verifyOtpResponse: CreditVerifyOTPResponse? = null
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Counts consecutive failures other than 403; reset to 0 on success and when the error support
     * screen is opened.
     */
    private var failedAttempts = 0
    /**
     * Used only to compute the remaining-attempts message; the cutoff for opening error support is
     * the check failedAttempts > 2 in resendOrVerifyOtp.
     */
    private var maxAttempts = 3
    private var phoneNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next line reads viewModelFactory, which is lateinit and
        // would throw if unset.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(OneTimePasscodeBottomSheetViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.one_time_passcode_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pvPhoneNumberOtp = view.findViewById(R.id.pvPhoneNumberOtp)
        progressViewVerify = view.findViewById(R.id.progressBarVerify)
        progressViewResend = view.findViewById(R.id.progressBarResend)
        btnOtpVerify = view.findViewById(R.id.btnOtpVerify)
        btnOtpResend = view.findViewById(R.id.btnResendOTP)
        pinErrorView = view.findViewById(R.id.pinErrorView)

        // Each argument is read only when its key exists, otherwise verifyOtpResponse stays null
        // and phoneNumber stays empty.
        if (arguments?.containsKey("cm_verify_otp_response") == true) {
            verifyOtpResponse = arguments?.getParcelable<CreditVerifyOTPResponse>("cm_verify_otp_response") as CreditVerifyOTPResponse
        }
        if (arguments?.containsKey("phone") == true) {
            phoneNumber = arguments?.getString("phone").orEmpty()
        }

        pvPhoneNumberOtp.pinViewEnabled(true);
        pvPhoneNumberOtp.setCursorIndex(0);
        // On every entry the attempt error is hidden; at exactly five digits verify is enabled and
        // the valid background applied, while other lengths only restore the normal background.
        pvPhoneNumberOtp.setPinViewEventListener(
        object : PinView.PinViewEventListener{
            override fun onDataEntered(pinview: PinView?, fromUser: Boolean) {
                pinErrorView.visibility = View.GONE
                if ( pinview?.value?.length == 5) {
                    btnOtpVerify.setEnabled(true)
                    pvPhoneNumberOtp.setPinBackgroundRes(com.android.mcafee.framework.R.drawable.pin_valid_bg)
                } else {
                    pvPhoneNumberOtp.setPinBackgroundRes(com.android.mcafee.framework.R.drawable.pin_bg)
                }
            }
        })

        btnOtpVerify.setOnClickListener {
            resendOrVerifyOtp(true)
        }

        btnOtpResend.setOnClickListener {
            resendOrVerifyOtp(false)
        }
        // Published once each time the sheet's view is created.
        ScreenAnalytics(
            null, null, null, 0, "credit_monitoring_verify_phone_number_otp", null,
            "details", "verify_phone_number_otp_credit_enrollment", "credit_enrollment"
        ).publish()
    }

    override fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return when (fragmentFeature) {
            // Only the secure window flag is forced on here; every other feature is decided by the
            // base class.
            FragmentFeature.WINDOW_FLAG_SECURE -> true
            else -> super.isFeatureEnabled(fragmentFeature)
        }
    }

    private fun createVerifyRequest(isVerify: Boolean): CreditVerifyOTPRequest {
        // Resend and verify share one request type; the third field carries the entered pin for
        // verify (empty string if the value is null) and null for resend.
        return CreditVerifyOTPRequest(verifyOtpResponse?.questionId, verifyOtpResponse?.answerChoiceId, if(isVerify) pvPhoneNumberOtp.value ?: "" else null)
    }

    private fun resendOrVerifyOtp(isVerify: Boolean) {
        // When offline, no progress is shown and the view model is not called; the user goes
        // straight to the no-internet screen.
        if(!viewModel.isNetworkConnected()) {
            navigateToNoInternet()
        } else {
            showProgress(isVerify)
            // The observer is tied to viewLifecycleOwner so it stops with the sheet's view;
            // progress is hidden first for every result.
            viewModel.resendOrVerifyOTP(createVerifyRequest(isVerify)).observe(viewLifecycleOwner, { response ->
                hideProgress(isVerify)
                // Only the exact status SUCCESS counts; any other value, including a missing one,
                // takes the failure branch.
                if (response.getString("status") == "SUCCESS") {
                    viewModel.setEnrollmentCompletionMethod("otp")
                    CreditMonitoringOTPActionAnalytics(
                        "pps_otp_validated", phoneNumber, "", "success", "success", "null", ""
                    ).publish()
                    failedAttempts = 0
                    // Popping the whole credit monitoring graph inclusively keeps back navigation
                    // from the success screen from returning to this sheet.
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
                    findNavController().navigate(NavigationUri.CREDIT_MONITORING_VERIFICATION_SUCCESS.uri, navOptions)
                } else {
                    viewModel.setEnrollmentCompletionMethod("otp")
                    // A missing error_code is treated as 1001.
                    val errorCode = response.getInt("error_code", 1001)
                    val errorMsg = response.getString("error_msg", "") ?: ""
                    CreditMonitoringOTPActionAnalytics(
                        "pps_otp_validated", phoneNumber, "", errorMsg, "failure", "null", ""
                    ).publish()
                    // A 403 ends the flow at once on the verification failure screen, whatever the
                    // attempt count.
                    if (errorCode == 403) {
                        CreditMonitoringActionAnalytics(
                            "pps_credit_enrollment_complete",buttonType = "credit_score",
                            enrollmentStatus = "failure", errorMsg = "$errorCode : $errorMsg", verificationMethod = "otp"
                        ).publish()
                        navigateToVerificationFailure()
                    } else {
                        failedAttempts += 1
                        // Example: the first failure makes failedAttempts 1 and the second makes
                        // it 2, both showing the message; the third makes it 3, which is over 2,
                        // so it resets to 0 and opens error support.
                        if (failedAttempts > 2) {
                            CreditMonitoringActionAnalytics(
                                "pps_credit_enrollment_complete",buttonType = "credit_score",
                                enrollmentStatus = "failure", errorMsg = "$errorCode : $errorMsg", verificationMethod = "otp"
                            ).publish()
                            failedAttempts = 0
                            // The code is passed as text, so a 500 becomes "500".
                            navigateToErrorSupport(if (!TextUtils.isEmpty(errorCode.toString())) errorCode.toString() else "1001")
                        } else {
                            // With maxAttempts 3 and failedAttempts 1 the string gets 2 and 3 as
                            // its arguments.
                            pinErrorView.text = getString(R.string.otp_error_remaining_times,
                                maxAttempts - failedAttempts, maxAttempts)
                            pinErrorView.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    private fun navigateToNoInternet() {
        val title = getString(R.string.credit_monitoring_title)
        // Destination id handed to the no-internet route along with the title.
        val centerCurrentDestId = "kba_verification_fragment"
        findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(title, centerCurrentDestId))
    }

    private fun navigateToErrorSupport(errorCode: String) {
        // Pops back to the graph root but keeps it, unlike the success and failure routes. The
        // error screen's own back option pops the graph inclusively, and its primary button leads
        // to the dashboard with the DEFAULT argument.
        val navOption = NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, false).build()
        val analytics =
            ErrorAnalyticsSupportData("", "", "")
        val uri = NavigationUri.ERROR_SUPPORT.getUri(
            ErrorSupportData(
                errorCode = errorCode, screenTitle = getString(R.string.credit_monitoring_title),
                primaryActionBtnText = getString(R.string.go_to_dashboard_btn), analyticsSupportData = analytics,
                nextScreenOfErrorScreen = NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
                backBtnOfErrorScreenNext = NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
            ).toJson()
        )
        findNavController().navigate(uri, navOption)
    }

    private fun navigateToVerificationFailure() {
        // Inclusive pop removes this sheet and the rest of the graph, so back cannot return to
        // passcode entry.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
        findNavController().navigate(NavigationUri.CREDIT_MONITORING_VERIFICATION_FAILURE.uri, navOptions)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Uses view!!, so this must only run while the fragment's view exists.
        adjustMarginAndPadding(view!!.findViewById<TextView>(R.id.cb_onetime_passcode_title),
            ViewAdjustmentUtils.Margin.Builder().
                    setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build())

        adjustMarginAndPadding(view!!.findViewById<RelativeLayout>(R.id.resend_btn_panel),
            ViewAdjustmentUtils.Margin.Builder().
                    setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build())
    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Gives the base class the title view whose text size it may adjust.
        return listOf(R.id.cb_onetime_passcode_title)
    }

    /**
     * Recursively sets the enabled state on the view and every descendant, so the pin view and
     * both buttons ignore input while a request runs.
     */
    private fun setViewTreeEnabled(v: View, enabled: Boolean) {
        v.isEnabled = enabled
        if (v is ViewGroup) {

            for (i in 0 until v.childCount) {
                setViewTreeEnabled(v.getChildAt(i), enabled)
            }
        }
    }

    /**
     * Clears the tapped button's label and shows its bar, then disables the whole view tree;
     * hideProgress must be called with the same flag to undo it.
     */
    fun showProgress(isVerify: Boolean) {
        if(isVerify) {
            progressViewVerify.visibility = View.VISIBLE
            btnOtpVerify.text = ""
        } else {
            progressViewResend.visibility = View.VISIBLE
            btnOtpResend.text = ""
        }
        view?.let { setViewTreeEnabled(it, false) }
    }

    fun hideProgress(isVerify: Boolean) {
        if(isVerify) {
            progressViewVerify.visibility = View.GONE
            // Restores fixed string resources rather than any earlier text, then re-enables every
            // view in the tree.
            btnOtpVerify.text = getString(R.string.otp_bottom_sheet_confirm_button)
        } else {
            progressViewResend.visibility = View.GONE
            btnOtpResend.text = getString(R.string.otp_resend_code)
        }
        view?.let { setViewTreeEnabled(it, true) }
    }

}
