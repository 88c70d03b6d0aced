/*
 * Decides where a credit monitoring user goes next, behind a blocking loading screen. On view
 * creation it checks connectivity, shows the loader and observes the view model's feature status.
 * On success it routes by the string from getFlow to the score overview, verification failure or
 * setup info screen; "GetAuthQuestions" instead starts observing auth status, whose parsed
 * response picks a KBA or OTP screen and passes the multiple-choice questions along. Feature and
 * auth failures share one retry counter: a 403 goes to verification failure, the first three other
 * failures show a retry popup, and the fourth opens the error support screen.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.PopupUtility
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.FlowDecisionViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class FlowDecisionFragment: BaseFragment() {
    /**
     * Created in onCreate from the injected factory, so it is only usable after injection has run.
     */
    private lateinit var viewModel: FlowDecisionViewModel
    private lateinit var mImgPageLoad: LottieAnimationView
    /**
     * Backdrop behind the animation, switched between the loading color and transparent by
     * showLoader and hideProgress.
     */
    private lateinit var loadingBg: LinearLayout

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Shared by the feature and auth failure paths, and reset to 0 on either success or after
     * navigating to error support.
     */
    private var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the ViewModelProvider call below, since viewModelFactory is
        // lateinit and reading it first would throw.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            FlowDecisionViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.flow_decision_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val tvTitle: TextView = view.findViewById(R.id.toolbarTitle)
        tvTitle.text = getString(R.string.credit_monitoring_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { v: View ->
            onToolbarNavigationClick(v)
        }

        // These lookups have to come before observeFeatureStatus, because showLoader writes to
        // both views.
        mImgPageLoad = view.findViewById(R.id.imgLoadPage)
        loadingBg = view.findViewById(R.id.loadingBg)

        observeFeatureStatus()
        // Reports the loader screen to analytics with fixed labels each time the view is created.
        ScreenAnalytics(
            features = "automatic",
            loadingIndicator = "loader",
            mcProperty = "details",
            mcCategory = "loader_screen_credit_enrollment",
            mcFunction = "credit_enrollment").publish()
    }

    private fun onToolbarNavigationClick(view: View) {
        navigateBack()
    }

    private fun observeFeatureStatus() {
        // Only an explicit false result leads to the no-internet screen; any other result shows
        // the loader and waits for feature status.
        if (viewModel.isNetworkConnected() == false) {
            navigateToNoInternet()
        } else {
            showLoader()
            // Bound to viewLifecycleOwner, so results stop arriving once this fragment's view is
            // destroyed.
            viewModel.featureStatus.observe(viewLifecycleOwner) { resultBundle ->
                handleFeatureStatus(resultBundle)
            }
        }
    }

    private fun observeAuthStatus() {
        // Reached only from the "GetAuthQuestions" branch; the loader shown by
        // observeFeatureStatus stays up while the auth result is awaited.
        if (viewModel.isNetworkConnected() == false) {
            navigateToNoInternet()
        } else {
            viewModel.authStatus.observe(viewLifecycleOwner) { resultBundle ->
                handleAuthStatus(resultBundle)
            }
        }
    }

    private fun handleFeatureStatus(resultBundle: Bundle) {
        // Anything other than "SUCCESS", including a missing "status" key, is handled as a
        // failure.
        when (resultBundle.getString("status")) {
            "SUCCESS" -> {
                retryCount = 0

                // The navigating branches leave the loader as it is; only the unrecognised-flow
                // branch hides it before showing a popup.
                when (viewModel.getFlow()) {
                    "Verified" -> {
                        findNavController().navigate(R.id.action_flowDecisionFragment_to_creditScoreOverviewFragment)
                    }
                    "GetAuthQuestions" -> {
                        observeAuthStatus()
                    }
                    "Support" -> {
                        findNavController().navigate(R.id.action_flowDecisionFragment_to_verificationFailureFragment)
                    }
                    "OnBoarding" -> {
                        findNavController().navigate(R.id.action_flowDecisionFragment_to_creditMonitoringSetUpInfoFragment)
                    }
                    else -> {
                        hideProgress()
                        // "error_code" falls back to 1001 when the bundle lacks it, so the popup
                        // always has a code to show.
                        val statusCode = resultBundle.getInt("error_code", 1001)
                        showErrorPopup(statusCode)
                    }
                }
            }

            else -> {
                val statusCode = resultBundle.getInt("error_code", 1001)
                // A 403 skips the retry counter entirely and does not increment it.
                if (statusCode == 403) {
                    navigateToVerificationFailure()
                    return
                }
                // Example: four failures in a row with code 500 give counts 1, 2 and 3, each
                // showing the retry popup, then count 4 navigates to error support with "500" and
                // resets the counter to 0.
                retryCount += 1

                // After more than three failed attempts, show the error support screen
                if (retryCount > 3) {
                    retryCount = 0
                    var errCode = statusCode.toString()
                    if (errCode.isEmpty()) errCode = "1001"

                    navigateToErrorSupport(errCode)
                } else {
                    showApiErrorPopup()
                }
            }
        }
    }

    /**
     * Reverses showLoader: hides and stops the animation, makes the backdrop transparent and
     * re-enables every view; the color change is skipped while no context is attached.
     */
    private fun hideProgress() {
        mImgPageLoad.visibility = View.GONE
        val context = context
        if (context != null) {
            loadingBg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_color))
        }

        PPSAnimationUtil.stopAnimation(mImgPageLoad)
        // When the view no longer exists, as can be the case from onDestroy, the re-enable step is
        // skipped.
        view?.let { setViewTreeEnabled(it, true) }
    }

    private fun showLoader() {
        mImgPageLoad.visibility = View.VISIBLE

        val context = context
        if (context != null) {
            loadingBg.setBackgroundColor(ContextCompat.getColor(context, R.color.progress_loading_bg))
        }

        // Starts the progress ring animation on the same view that hideProgress later stops.
        PPSAnimationUtil.startAnimation(mImgPageLoad, R.raw.progress_ring_loader, -1, 1.0f)
        // Block user input while loading
        view?.let { setViewTreeEnabled(it, false) }
    }

    private fun handleAuthStatus(resultBundle: Bundle) {
        when (resultBundle.getString("status")) {
            "SUCCESS" -> {
                retryCount = 0
                val jsonStr: String? = resultBundle.getString("response")
                // The raw "response" JSON string is parsed by the view model; a null result is
                // handled like an unrecognised flow, with the error popup.
                val nextStepInfo = viewModel.getNextVerificationStep(jsonStr)

                if (nextStepInfo != null) {
                    val bundle = Bundle()
                    // Both the KBA and OTP destinations receive this same bundle of parsed
                    // questions.
                    bundle.putParcelableArrayList("multiple-choice-questions", nextStepInfo.multiChoiceQuestion)

                    val authenticationFlow = nextStepInfo.authenticationFlow

                    when (authenticationFlow) {
                        "KBA" -> {
                            findNavController().navigate(R.id.action_flowDecisionFragment_to_kbaVerificationFragment, bundle)
                        }
                        "OTP" -> {
                            findNavController().navigate(R.id.action_flowDecisionFragment_to_otpVerificationConfirmFragment, bundle)
                        }
                        else -> {
                            hideProgress()
                            val statusCode = resultBundle.getInt("error_code", 1001)
                            showErrorPopup(statusCode)
                        }
                    }
                } else {
                    hideProgress()
                    val statusCode = resultBundle.getInt("error_code", 1001)
                    showErrorPopup(statusCode)
                }
            }
            "MAX_ATTEMPTS_EXCEEDED" -> {
                navigateToVerificationFailure()
            }
            else -> {
                val statusCode = resultBundle.getInt("error_code", 1001)
                if (statusCode == 403) {
                    navigateToVerificationFailure()
                    return
                }
                retryCount += 1

                // After more than three failed attempts, show the error support screen
                if (retryCount > 3) {
                    retryCount = 0
                    var errCode = statusCode.toString()
                    if (errCode.isEmpty()) errCode = "1001"

                    navigateToErrorSupport(errCode)
                } else {
                    showApiErrorPopup()
                }
            }
        }

    }

    /**
     * Recursively sets the enabled flag on the view and then on each descendant, depth first,
     * which is how the loader blocks input on the whole screen.
     */
    private fun setViewTreeEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child: View = view.getChildAt(i)
                setViewTreeEnabled(child, enabled)
            }
        }
    }

    /**
     * Combines the error text, the support link text and the numeric code into one styled
     * description, linking to the support URL from the view model.
     */
    private fun buildErrorDescription(errorCode: Int): SpannableStringBuilder {
        return SupportDescriptionSpannableUtil(
            requireContext(), viewModel.getSupportURL()
        ).getDescription(
            getString(R.string.sync_subscription_error_desc),
            getString(R.string.sync_subscription_support_text),
            errorCode.toString()
        )
    }

    private fun navigateBack() {
        if (activity == null)
            return

        // Pops back to an earlier destination when one exists; otherwise it opens the dashboard
        // and pops the whole credit monitoring graph inclusively, so back does not return here.
        val previousBackStackEntry = findNavController().previousBackStackEntry
        if (previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            val navOptions =
                NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true).build()
            findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOptions)
        }
    }

    private fun navigateToErrorSupport(errorCode: String) {
        // Non-inclusive popUpTo clears entries above the credit monitoring graph but keeps the
        // graph itself on the back stack beneath the error screen.
        val destOptions: NavOptions =
            NavOptions.Builder().setPopUpTo(
                R.id.credit_monitoring_nav_graph,
                false
            ).build()

        val errorAnalyticsSupportData = ErrorAnalyticsSupportData("", "", "")

        // The error screen's primary button leads to the dashboard, and its back navigation pops
        // the credit monitoring graph inclusively.
        val errData: ErrorSupportData = ErrorSupportData(
            errorCode = errorCode,
            screenTitle = getString(R.string.credit_monitoring_title),
            primaryActionBtnText = getString(R.string.go_to_dashboard_btn),
            analyticsSupportData = errorAnalyticsSupportData,
            nextScreenOfErrorScreen= NavigationUri.URI_DASHBOARD.getUri("DEFAULT").toString(),
            backBtnOfErrorScreenNext = NavOptions.Builder().setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
        )

        // The support data is serialized to JSON and carried inside the error support URI.
        val data: String = errData.toJson()
        findNavController().navigate(NavigationUri.ERROR_SUPPORT.getUri(data), destOptions)
    }

    private fun navigateToVerificationFailure() {
        val destOptions: NavOptions =
            NavOptions.Builder().setPopUpTo(
                R.id.credit_monitoring_nav_graph,
                true
            ).build()
        // Inclusive popUpTo removes the whole credit monitoring graph, so back from the failure
        // screen does not re-enter this flow.
        findNavController().navigate(NavigationUri.CREDIT_MONITORING_VERIFICATION_FAILURE.uri, destOptions)
    }

    private fun navigateToNoInternet() {
        // Passes the screen title and a status tag to the no-internet screen without popping
        // anything from the back stack.
        findNavController().navigate(NavigationUri.URI_NO_INTERNET.getUri(arrayOf(getString(R.string.credit_monitoring_title), "check_credit_monitoring_status")))
    }

    private fun showApiErrorPopup() {
        val context = requireContext()
        val title = getString(R.string.popup_api_error_title)
        val message = getString(R.string.identity_error_support_title_first_attempt)
        val primaryText = getString(R.string.errorLayoutPrimaryBtnText)
        val secondaryText = getString(R.string.errorLayoutSecondaryBtnText)

        // Retry restarts from observeFeatureStatus, which checks connectivity again and shows the
        // loader; no listener is passed for the secondary button.
        val action = object : PopupUtility.OnClickListener {
            override fun onClick() {
                observeFeatureStatus()
            }
        }
        PopupUtility.showPopup(
            context,
            title,
            message,
            primaryText,
            secondaryText,
            action
        )
    }

    private fun showErrorPopup(errorCode: Int?) {
        val context = requireContext()
        val title = getString(R.string.popup_api_error_title)
        // A null code maps to 1001, the same fallback used when reading the bundle.
        val description: SpannableStringBuilder = buildErrorDescription(if(errorCode == null) 1001 else errorCode)
        val primaryText = getString(R.string.try_again)
        val secondaryText = getString(R.string.dismiss)

        val primaryAction = object : PopupUtility.OnClickListener {
            override fun onClick() {
                observeFeatureStatus()
            }
        }

        // Dismiss leaves the screen through navigateBack, the same path as the toolbar arrow.
        val secondaryAction = object :PopupUtility.OnClickListener{
            override fun onClick() {
                navigateBack()
            }
        }

        PopupUtility.showPopup(
            context,
            title,
            description,
            primaryText,
            secondaryText,
            primaryAction,
            0,
            secondaryAction
        )
    }
}
