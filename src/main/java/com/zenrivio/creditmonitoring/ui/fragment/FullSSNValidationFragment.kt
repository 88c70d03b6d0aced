/*
 * Collects a US Social Security number twice, formats each entry with dashes as it is typed, and
 * enables Continue only when both fields hold the same 11-character value. The onboarding request
 * arrives in the fragment arguments; on submit the dash-free SSN is written into it and sent
 * through the view model, whose returned LiveData drives the outcome. Call order matters: onCreate
 * injects and builds the view model, onCreateView binds the views and reads the request, and
 * onViewCreated wires listeners, links and analytics. A result status of SUCCESS leads to OTP or
 * KBA verification, MAX_ATTEMPTS_EXCEEDED to a failure screen, and any other status to a retry
 * popup until errorAttemptCount passes three, when error support opens instead.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.EditText
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextInputLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.android.mcafee.widget.indicator.MFETextWatcher
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.CMOnBoardingRequest
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Credit monitoring SSN verification page for enrollment.
 */
class FullSSNValidationFragment : BaseFragment() {
    private lateinit var ssnEditText: EditText
    private lateinit var confirmSsnEditText: EditText
    private lateinit var ssnEditTextLayout: TextInputLayout
    private lateinit var confirmSsnEditTextLayout: TextInputLayout
    private lateinit var continueButton: MaterialButton
    private lateinit var cancelButton: MaterialButton
    private lateinit var loadingAnimationView: LottieAnimationView
    private lateinit var loadingBackground: LinearLayout
    /**
     * Filled from the "on-boarding-request" argument; stays null when that argument is missing,
     * and startOnBoarding then sends nothing.
     */
    private var onBoardingRequest: CMOnBoardingRequest? = null
    /**
     * Counts failed submissions whose status is neither SUCCESS nor MAX_ATTEMPTS_EXCEEDED; it
     * survives retries within this fragment instance and returns to 0 once error support is
     * opened.
     */
    private var errorAttemptCount = 0

    /**
     * Set by AndroidSupportInjection.inject in onCreate; reading it before that call throws
     * because it is lateinit.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: CreditMonitoringSetUpViewModel

    /**
     * Opens the privacy policy in the browser; the link is drawn without underline.
     */
    private val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val phoneUtils = CommonPhoneUtils()
            phoneUtils.openBrowser(requireContext(), viewModel.privacyURL)
        }

        // The superclass applies the usual link colour and underline first, so clearing the
        // underline afterwards keeps the colour but drops the line.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Only the ssn_title view is listed here.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.ssn_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ViewModelProvider call below, since that call reads the injected
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[CreditMonitoringSetUpViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned view itself.
        val contentView = inflater.inflate(R.layout.full_ssn_validation_fragment, container, false)

        contentView.findViewById<Toolbar>(R.id.toolbar).apply {
            contentView.findViewById<TextView>(R.id.toolbarTitle).text =
                getString(R.string.credit_monitoring_title)
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            // The toolbar back arrow and the Cancel button share navigateBack, so both behave the
            // same when there is no previous screen.
            setNavigationOnClickListener { navigateBack() }
        }
        onBoardingRequest =
            arguments?.getParcelable<CMOnBoardingRequest>("on-boarding-request")

        ssnEditText = contentView.findViewById(R.id.et_ssn)
        confirmSsnEditText = contentView.findViewById(R.id.et_confirm_ssn)
        ssnEditTextLayout = contentView.findViewById(R.id.et_ssnTIL)
        confirmSsnEditTextLayout = contentView.findViewById(R.id.et_confirm_ssnTIL)
        continueButton = contentView.findViewById(R.id.continue_btn)
        cancelButton = contentView.findViewById(R.id.cancel_button)

        loadingAnimationView = contentView.findViewById(R.id.imgLoadPage)
        loadingBackground = contentView.findViewById(R.id.loadingBg)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows an error on the first field when it loses focus without exactly 11 characters, or
        // whenever the confirm field is non-empty and differs. Example: leaving the field with
        // "123-45" sets the error; leaving it with "123-45-6789" while confirm is empty does not.
        ssnEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!((hasFocus || (ssnEditText.text.toString().length == 11)) && (
                            confirmSsnEditText.text.toString()
                                .isEmpty() || (ssnEditText.text.toString() == confirmSsnEditText.text.toString())
                            ))
                ) {
                    ssnEditTextLayout.error = getString(R.string.error_invalid_ssn)
                }
                // A focused or non-empty field shows the floating label on the layout; an empty
                // unfocused field shows the placeholder inside the field instead, so the two never
                // appear together.
                if (hasFocus || ssnEditText.text.toString().isNotEmpty()) {
                    ssnEditTextLayout.hint = getString(R.string.full_ssn_text)
                    ssnEditText.hint = ""
                } else {
                    ssnEditTextLayout.hint = ""
                    ssnEditText.hint = getString(R.string.ssn_hint_xxxxx)
                }
            }

        // Mirrors the first field's check with the roles swapped: the error shows when this field
        // loses focus at a length other than 11, or when the first field is non-empty and the two
        // differ.
        confirmSsnEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!((hasFocus || (confirmSsnEditText.text.toString().length == 11)) && (
                            ssnEditText.text.toString().isEmpty() || (ssnEditText.text.toString() == confirmSsnEditText.text.toString())
                            ))
                ) {
                    confirmSsnEditTextLayout.error = getString(R.string.error_invalid_ssn)
                }
                if (hasFocus || confirmSsnEditText.text.toString().isNotEmpty()) {
                    confirmSsnEditTextLayout.hint = getString(R.string.full_ssn_text)
                    confirmSsnEditText.hint = ""
                } else {
                    confirmSsnEditTextLayout.hint = ""
                    confirmSsnEditText.hint = getString(R.string.ssn_hint_xxxxx)
                }
            }

        ssnEditText.addTextChangedListener(
            MFETextWatcher(
                ssnEditText,
                object : MFETextWatcher.IMFETextWatcher {
                    override fun afterTextChanged(view: View?, s: Editable?) {
                        // Any edit clears an earlier error, so an error only comes back through
                        // the focus listener.
                        ssnEditTextLayout.error = null
                        ssnEditTextLayout.isErrorEnabled = false
                        // Inserts dashes as digits are typed: "123" becomes "123-" and "123-45"
                        // becomes "123-45-". setText fires this watcher again, but the new length
                        // is 4 or 7, so no second dash is added.
                        when (s.toString().length) {
                            3, 6 -> {
                                ssnEditText.setText(s?.append("-"))
                            }
                        }
                        // setText puts the cursor back at the start, so it is moved to the end to
                        // keep typing in order.
                        ssnEditText.setSelection(ssnEditText.length())
                        // Re-checked on every edit of either field, so Continue follows both
                        // values as they change.
                        updateContinueButtonState()
                        ssnEditTextLayout.focus(true)
                    }
                }
            )
        )

        confirmSsnEditText.addTextChangedListener(
            MFETextWatcher(
                confirmSsnEditText,
                object : MFETextWatcher.IMFETextWatcher {
                    override fun afterTextChanged(view: View?, s: Editable?) {
                        confirmSsnEditTextLayout.error = null
                        confirmSsnEditTextLayout.isErrorEnabled = false
                        // Same dash insertion as the first field: at 3 and 6 characters a dash is
                        // appended, and the re-fired watcher sees length 4 or 7 and leaves the
                        // text alone.
                        when (s.toString().length) {
                            3, 6 -> {
                                confirmSsnEditText.setText(s?.append("-"))
                            }
                        }
                        confirmSsnEditText.setSelection(confirmSsnEditText.length())
                        updateContinueButtonState()
                        confirmSsnEditTextLayout.focus(true)
                    }
                }
            )
        )

        cancelButton.setOnClickListener {
            navigateBack()
        }

        // Continue is enabled only by updateContinueButtonState, so this click always starts with
        // two matching 11-character values.
        continueButton.setOnClickListener {
            startOnBoarding()
        }
        setupLinkTexts()

        // Published from onViewCreated, so the event is sent each time the view is created,
        // including on return from the back stack.
        ScreenAnalytics(
            screenContext = "credit_monitoring_ssn_verification",
            screenType = "form",
            screenName = "ssn_verification_empty_credit_enrollment"
        ).publish()
    }

    companion object {
    }

    /**
     * setup the link text view.
     */
    private fun setupLinkTexts() {
        // Both colours are read from the current theme; the non-null assertions below throw if the
        // fragment has no context, which holds when this runs from onViewCreated.
        val lightModeTextColor =
            context?.resources?.getColor(R.color.pscore_gray_500, context?.theme)
        val darkModeTextColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)

        // The view model builds the styled text and attaches privacyClickableSpan, so tapping that
        // text opens viewModel.privacyURL.
        val privacyPolicyStringBuilder = viewModel.learnHowMcAfeeProtectText(
            context, lightModeTextColor!!, darkModeTextColor!!, privacyClickableSpan
        )

        requireView().findViewById<TextView>(R.id.secure_message).text =
            privacyPolicyStringBuilder
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // privacy link would do nothing.
        requireView().findViewById<TextView>(R.id.secure_message).movementMethod =
            LinkMovementMethod.getInstance()
        // The string resource holds HTML markup, which fromHtml turns into styled text; flag 0 is
        // legacy mode.
        requireView().findViewById<TextView>(R.id.why_we_need_info).text =
            HtmlCompat.fromHtml(getString(R.string.why_mcafee_need_your_info), 0)
    }

    private fun updateContinueButtonState() {
        // 11 characters is nine digits plus the two auto-inserted dashes, e.g. "123-45-6789";
        // matching but shorter values keep the button disabled.
        val isSsnMatchingDone =
            (ssnEditText.text.toString() == confirmSsnEditText.text.toString()) && (ssnEditText.text.toString().length == 11)
        continueButton.isEnabled = isSsnMatchingDone
    }

    /**
     * Enable or disable the views and its children inside the view.
     */
    private fun setViewTreeEnabled(view: View, enabled: Boolean) {
        // Recurses depth first: for a layout holding a row of two buttons, the layout, the row and
        // both buttons are each set to the same state.
        view.isEnabled = enabled
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                setViewTreeEnabled(view.getChildAt(i), enabled)
            }
        }
    }

    /**
     * hide progress uiView.
     */
    private fun hideProgress() {
        loadingAnimationView.visibility = View.GONE
        // Resets the overlay to a transparent colour; skipped when detached because the colour
        // lookup needs a context.
        context?.let { loadingBackground.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent_color)) }
        PPSAnimationUtil.stopAnimation(loadingAnimationView)

        // Re-enables every view that showProgress disabled, including the Continue button, even if
        // the fields no longer match.
        view?.let { setViewTreeEnabled(it, true) }
    }

    /**
     * navigate back, or to the dashboard when there is no previous screen.
     */
    private fun navigateBack() {
        // findNavController needs an attached fragment, so nothing happens once the activity is
        // gone.
        activity ?: return

        val options: NavOptions
        // With a previous entry the stack is simply popped; otherwise the dashboard is opened and
        // the whole credit monitoring graph is popped inclusively, so back cannot return to this
        // screen.
        if (null != findNavController().previousBackStackEntry) {
            findNavController().popBackStack()
        } else {
            options =
                NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                options
            )
        }
    }

    /**
     * navigate to error support with the error code provided.
     *
     * @param errorCode as [String]
     */
    private fun navigateToErrorSupport(errorCode: String) {
        // Pops to the credit monitoring graph without removing the graph itself, so the error
        // screen sits on top of the graph's start destination.
        val pageNavOptions =
            NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, false).build()
        val analyticsData = ErrorAnalyticsSupportData(
            analyticsScreenName = "",
            analyticsScreenDetails = "",
            analyticsScreenFlow = ""
        )
        val primaryActionText = getString(R.string.credit_monitoring_title)
        val secondaryActionText = getString(R.string.go_to_dashboard_btn)
        val secondaryButtonClickURL = NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString()
        val secondaryButtonClickURLOptions =
            NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
        // The error screen's button is labelled with the go-to-dashboard text and leads to the
        // dashboard URI, using options that clear the credit monitoring graph.
        val errorSupportRequest = ErrorSupportData(
            errorCode = errorCode,
            screenTitle = primaryActionText,
            primaryActionBtnText = secondaryActionText,
            nextScreenOfErrorScreen = secondaryButtonClickURL,
            analyticsSupportData = analyticsData,
            backBtnOfErrorScreenNext = secondaryButtonClickURLOptions
        )
        // The request is serialised to JSON and carried inside the navigation URI rather than in a
        // Bundle.
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorSupportRequest.toJson()),
            pageNavOptions
        )
    }

    private fun showErrorPopup() {
        PopupUtility.showPopup(
            requireContext(),
            getString(R.string.popup_api_error_title),
            getString(R.string.identity_error_support_title_first_attempt),
            getString(R.string.errorLayoutPrimaryBtnText),
            getString(R.string.errorLayoutSecondaryBtnText),
            object : PopupUtility.OnClickListener {
                // The popup's callback re-runs startOnBoarding, which re-reads the current SSN
                // field and shows progress again.
                override fun onClick() {
                    startOnBoarding()
                }
            }
        )
    }

    /**
     * show progress view.
     */
    private fun showProgress() {
        loadingAnimationView.visibility = View.VISIBLE
        context?.let { loadingBackground.setBackgroundColor(ContextCompat.getColor(it, R.color.progress_loading_bg)) }
        // Plays the progress_ring_loader Lottie resource, repeating with LottieDrawable.INFINITE
        // until hideProgress stops it.
        PPSAnimationUtil.startAnimation(
            loadingAnimationView,
            R.raw.progress_ring_loader,
            LottieDrawable.INFINITE,
            1f
        )

        // Disables the whole view tree so the fields and buttons cannot be used while the request
        // is in flight.
        view?.let { setViewTreeEnabled(it, false) }
    }

    /**
     * start on-boarding service for enrollment.
     */
    private fun startOnBoarding() {
        showProgress()
        onBoardingRequest?.apply {
            // Strips parentheses, hyphens and whitespace before sending: "123-45-6789" becomes
            // "123456789".
            this.ssn = ssnEditText.text.toString().replace(Regex("[()\\-\\s]"), "")
        }
        // Each call registers a new observer tied to viewLifecycleOwner, so the observer is
        // removed when the view is destroyed.
        onBoardingRequest?.let { onBoardingRequest ->
            viewModel.initiateOnBoarding(onBoardingRequest).observe(
                viewLifecycleOwner, {
                    // Progress is hidden before the status is checked, so every outcome below
                    // starts with the screen enabled again.
                    hideProgress()
                    val onBoardingResponse: Bundle = it
                    val onBoardingResponseStatus =
                        onBoardingResponse.getString("status", "")
                    if (onBoardingResponseStatus == "SUCCESS") {
                        val responseDataString =
                            onBoardingResponse.getString("response", "")
                        McLog.d("FullSSNValidationFragme", responseDataString)
                        val onBoardingResponseData = viewModel.getCreditSetUpOnBoardingData(responseDataString)
                        // A SUCCESS whose parsed data is null, or whose authenticationFlow is
                        // neither "OTP" nor "KBA", is treated like a failure and shows the retry
                        // popup.
                        if (null != onBoardingResponseData && onBoardingResponseData.authenticationFlow in listOf(
                                "OTP", "KBA"
                            )
                        ) {
                            // Both verification screens get the question list under the same
                            // "multiple-choice-questions" key.
                            val finalResponseData = Bundle()
                            finalResponseData.putParcelableArrayList(
                                "multiple-choice-questions",
                                onBoardingResponseData.multiChoiceQuestion
                            )
                            when (onBoardingResponseData.authenticationFlow) {
                                "OTP" -> {
                                    findNavController().navigate(
                                        R.id.action_fullSSNValidationFragment_to_otpVerificationConfirmFragment,
                                        finalResponseData
                                    )
                                }
                                "KBA" -> {
                                    findNavController().navigate(
                                        R.id.action_fullSSNValidationFragment_to_kbaVerificationFragment,
                                        finalResponseData
                                    )
                                }
                            }
                        } else {
                            showErrorPopup()
                        }
                    } else {
                        // Exceeding the attempt limit ends the flow: the failure screen opens and
                        // the whole credit monitoring graph is popped inclusively.
                        if (onBoardingResponseStatus == "MAX_ATTEMPTS_EXCEEDED") {
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
                            findNavController().navigate(
                                NavigationUri.CREDIT_MONITORING_VERIFICATION_FAILURE.uri,
                                options
                            )
                        } else {
                            // A missing "error_code" falls back to 1001, and the value is always
                            // turned into a decimal string.
                            val errorCode: String = onBoardingResponse?.getInt(
                                "error_code",
                                1001
                            ).toString()

                            errorAttemptCount += 1
                            // With the check "> 3", failures one to three show the popup and the
                            // fourth opens error support, after which the count starts again from
                            // 0.
                            if (errorAttemptCount > 3) {
                                errorAttemptCount = 0
                                navigateToErrorSupport(
                                    if (!TextUtils.isEmpty(errorCode)) {
                                        errorCode
                                    } else {
                                        "1001"
                                    }
                                )
                            } else {
                                showErrorPopup()
                            }
                        }
                    }
                }
            )
        }
    }
}
