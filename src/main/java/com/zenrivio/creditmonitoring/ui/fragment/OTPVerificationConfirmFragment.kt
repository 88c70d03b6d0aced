/*
 * Lets the user choose whether a one-time passcode for credit monitoring enrollment arrives by
 * text or by call, then requests it and routes on the outcome. onViewCreated reads the question
 * list and phone number from the arguments. It wires two buttons that pick an answer choice from
 * the first question and call requestOtp. requestOtp checks connectivity, shows a blocking overlay
 * and observes the view model's result. On success it opens the passcode bottom sheet; otherwise
 * it goes to the failure screen, shows a retry popup, or opens error support after repeated
 * failures. The last chosen IDs are kept in fields so the retry popup can resend the same request.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringOTPActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.MultiChoiceQuestion
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.OTPVerificationConfirmViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class OTPVerificationConfirmFragment : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection in onCreate, which must run before the view model is
     * created from it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OTPVerificationConfirmViewModel

    private lateinit var loadingBackground: LinearLayout
    private lateinit var pageLoadImage: LottieAnimationView
    /**
     * Counts failures other than 403 for this fragment instance. It goes back to 0 when the error
     * support screen is opened.
     */
    private var retryCount = 0
    /**
     * The last answer choice and question sent to requestOtp. A value of 0 means nothing usable
     * was chosen, and the retry popup then does nothing.
     */
    var answerIDSelection: Long = 0
    var questionId: Long = 0
    /**
     * Comes from the "phone" argument and is passed to analytics and to the bottom sheet.
     */
    private var phoneNumber: String = ""
    /**
     * Only the first question is read, and its answer choices provide the two delivery options.
     */
    private var multipleChoiceQuestions: ArrayList<MultiChoiceQuestion> = arrayListOf()

    /**
     * Marks the title view as a header whose text size the base class may resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because viewModelFactory is lateinit and is read on the next
        // line.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            OTPVerificationConfirmViewModel::class.java
        )
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.otp_verification_confirm_fragment, container, false)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // On ChromeOS, the fingerprint_scan view's layout params are adjusted and it gets a top
        // margin taken from dimen_10dp.
        adjustLayoutParam(requireView().findViewById(R.id.fingerprint_scan))
        adjustMarginAndPadding(
            requireView().findViewById(R.id.fingerprint_scan),
            ViewAdjustmentUtils.Margin.Builder().setTop(
                resources.getDimension(R.dimen.dimen_10dp).toInt()
            ).build()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the loader animation and clears the overlay so it does not outlive the view if a
        // request is still pending.
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.credit_monitoring_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        // These overlay views must be assigned here, before showProgress or hideProgress read the
        // lateinit fields.
        pageLoadImage = view.findViewById(R.id.imgLoadPage)
        loadingBackground = view.findViewById(R.id.loadingBg)

        arguments?.let {
            if (it.containsKey("multiple-choice-questions")) {
                // The !! means the "multiple-choice-questions" key, when present, must hold a
                // non-null list.
                multipleChoiceQuestions = it.getParcelableArrayList("multiple-choice-questions")!!
            }

            if (it.containsKey("phone")) {
                phoneNumber = it.getString("phone") ?: ""
            }
        }
        // With no questions, the buttons get no listeners and the user is sent to error support
        // with code 1001.
        if (multipleChoiceQuestions.size > 0) {
            val question = multipleChoiceQuestions[0]
            view.findViewById<MaterialButton>(R.id.sendTextBtn).setOnClickListener {
                val answerChoices = question.answerChoices
                // Lowercases each choice's text and keeps those containing "message". For example,
                // "Text Message" becomes "text message" and matches. The first match is used, so
                // the question must include such a choice.
                val filterdQuestion =
                    answerChoices.filter { it.answerChoiceText?.lowercase()?.contains("message") == true }
                // A null ID becomes 0, which also stops the retry popup from resending.
                answerIDSelection = filterdQuestion[0].answerChoiceId ?: 0
                questionId = question.questionId ?: 0
                requestOtp(filterdQuestion[0].answerChoiceId ?: 0, question.questionId ?: 0)
            }
            view.findViewById<MaterialButton>(R.id.callMeBtn).setOnClickListener {
                val answerChoices = question.answerChoices
                val filterdQuestion =
                    answerChoices.filter { it.answerChoiceText?.lowercase()?.contains("call") == true }
                answerIDSelection = filterdQuestion[0].answerChoiceId ?: 0
                questionId = question.questionId ?: 0
                requestOtp(filterdQuestion[0].answerChoiceId ?: 0, question.questionId ?: 0)
            }
        } else {
            navigateToErrorSupport("1001")
        }

        //adding analytics
        ScreenAnalytics(
            screenName = "credit_monitoring_passcode_verification",
            screenLeadFlow = "details",
            payload = "passcode_verification_credit_enrollment",
            screenFlow = "credit_enrollment"
        ).publish()
    }

    private fun requestOtp(answerId: Long, questionId: Long) {
        // When offline, no request is made and the retry count is unchanged; the user goes to the
        // no-internet screen.
        if (viewModel.isNetworkConnected()) {
            showProgress()
            // Observing with viewLifecycleOwner stops callbacks once the view is destroyed. Each
            // call registers its own observer on the result that initiateOTP returns.
            viewModel.initiateOTP(answerId, questionId).observe(viewLifecycleOwner) {
                hideProgress()
                // The result carries a "status" string. Any value other than "SUCCESS", including
                // a missing one, takes the error branch.
                when (it.getString("status")) {
                    "SUCCESS" -> {
                        CreditMonitoringOTPActionAnalytics(
                            "pps_otp_generated",
                            phoneNumber,
                            "",
                            "success",
                            "success",
                            "null",
                            viewModel.getCulture()
                        ).publish()

                        // The raw "response" string is parsed by the view model. If that gives
                        // null, nothing navigates and the user stays here with the overlay already
                        // hidden.
                        val creditMonitoringVerifyOTPResponse =
                            viewModel.getCreditVerifyOTPResponse(it.getString("response"))

                        if (creditMonitoringVerifyOTPResponse != null) {
                            // The parsed response and the phone number go to the passcode bottom
                            // sheet as arguments.
                            findNavController().navigate(
                                R.id.action_otpVerificationConfirmFragment_to_oneTimePasscodeBottomSheet,
                                bundleOf(
                                    "cm_verify_otp_response" to creditMonitoringVerifyOTPResponse,
                                    "phone" to phoneNumber
                                )
                            )
                        }
                    }

                    else -> {
                        // If the result has no "error_code", 1001 is used.
                        val errCode = it.getInt("error_code", 1001)
                        val errMsg = it.getString("error_msg", "") ?: ""
                        if (errCode == 403) {
                            // A 403 goes straight to the verification failure screen, with no
                            // failure analytics and no change to retryCount.
                            navigateToVerificationFailure()
                        } else {
                            CreditMonitoringOTPActionAnalytics(
                                "pps_otp_generated",
                                phoneNumber,
                                "",
                                errMsg,
                                "failure",
                                "null",
                                viewModel.getCulture()
                            ).publish()
                            // After more than three failed attempts show the error support screen
                            retryCount++
                            if (retryCount > 3) {
                                // For example, the first three failures push retryCount to 1, 2
                                // and 3 and each shows the retry popup. The fourth makes it 4,
                                // resets it here and opens error support.
                                retryCount = 0
                                val str_err_code: String
                                if (!TextUtils.isEmpty(errCode.toString())) {
                                    str_err_code = errCode.toString()
                                } else {
                                    str_err_code = "1001"
                                }
                                navigateToErrorSupport(str_err_code)
                            } else {
                                showRetryPopup()
                            }
                        }
                    }
                }
            }
        } else {
            navigateToNoInternet()
        }
    }

    /**
     * Shows the looping loader, tints the background and disables the whole view tree, so neither
     * button can start a second request while one is pending.
     */
    private fun showProgress() {
        pageLoadImage.visibility = View.VISIBLE
        context?.let {
            loadingBackground.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.progress_loading_bg
                )
            )
        }
        PPSAnimationUtil.startAnimation(
            pageLoadImage, R.raw.progress_ring_loader, -1, 1f
        )
        // view may already be null here, so the tree is touched only when it exists.
        view?.let { setViewTreeEnabled(it, false) }
    }

    private fun hideProgress() {
        pageLoadImage.visibility = View.GONE
        context?.let {
            loadingBackground.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.transparent_color
                )
            )
        }
        PPSAnimationUtil.stopAnimation(pageLoadImage)
        // Turns the buttons and toolbar back on. hideProgress runs on every observed result,
        // success or failure.
        view?.let { setViewTreeEnabled(it, true) }

    }

    /**
     * Walks the hierarchy depth-first and sets isEnabled on every ViewGroup and every leaf view
     * below the given view.
     */
    private fun setViewTreeEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            val parent = view
            for (idx in 0 until parent.childCount) {
                val child = parent.getChildAt(idx)
                if (child is ViewGroup) {
                    setViewTreeEnabled(child, enabled)
                } else {
                    child.isEnabled = enabled
                }
            }
        }
    }

    private fun navigateBack() {
        // Does nothing when the fragment is not attached to an activity.
        if (activity == null) return
        // Pops back when there is an earlier back stack entry. Otherwise it opens the dashboard
        // and clears the credit monitoring graph, including its root.
        if (findNavController().previousBackStackEntry != null
        ) {
            findNavController().popBackStack()
        } else {
            val navOptions = NavOptions.Builder().setPopUpTo(
                R.id.credit_monitoring_nav_graph, true
            ).build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                navOptions
            )
        }
    }

    private fun navigateToNoInternet() {
        val featureName =
            getString(R.string.credit_monitoring_title)
        // The no-internet screen gets the feature title and the source tag
        // "otp_verification_bottomsheet".
        findNavController().navigate(
            NavigationUri.URI_NO_INTERNET.getUri(
                arrayOf(
                    featureName,
                    "otp_verification_bottomsheet"
                )
            )
        )
    }

    private fun navigateToErrorSupport(err_code: String) {
        // Pops back to the credit monitoring graph but keeps its root (inclusive is false). The
        // error data itself tells the error screen to go to the dashboard next, and its back
        // button clears the graph including its root.
        val options = NavOptions.Builder().setPopUpTo(
            R.id.credit_monitoring_nav_graph, false
        ).build()
        val errorData =
            ErrorSupportData(
                errorCode = err_code,
                screenTitle = getString(R.string.credit_monitoring_title),
                primaryActionBtnText = getString(R.string.go_to_dashboard_btn),
                analyticsSupportData = ErrorAnalyticsSupportData("", "", ""),
                nextScreenOfErrorScreen = NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
                backBtnOfErrorScreenNext = NavOptions.Builder().setPopUpTo(
                    R.id.credit_monitoring_nav_graph, true
                ).build()
            )
        // The error data is serialized with toJson and placed in the error support URI.
        findNavController().navigate(
            NavigationUri.ERROR_SUPPORT.getUri(errorData.toJson()),
            options
        )
    }

    private fun navigateToVerificationFailure() {
        // Clears the whole credit monitoring graph, so back from the failure screen does not
        // return to this flow.
        val navOptions = NavOptions.Builder().setPopUpTo(
            R.id.credit_monitoring_nav_graph, true
        ).build()
        findNavController().navigate(
            NavigationUri.CREDIT_MONITORING_VERIFICATION_FAILURE.uri,
            navOptions
        )
    }

    /**
     * The primary button resends the request with the stored IDs, but only when both are non-zero.
     */
    private fun showRetryPopup() {
        PopupUtility.showPopup(requireContext(), getString(R.string.popup_api_error_title),
            getString(R.string.identity_error_support_title_first_attempt),
            getString(R.string.errorLayoutPrimaryBtnText),
            getString(R.string.errorLayoutSecondaryBtnText),
            object : PopupUtility.OnClickListener {
                override fun onClick() {
                    if (questionId != 0L && answerIDSelection != 0L) {
                        requestOtp(answerIDSelection, questionId)
                    }
                }
            })
    }
}
