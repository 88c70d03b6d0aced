/*
 * Shows a retryable error screen after EULA / CSP services initialization fails and runs the retry
 * loop through the activity-scoped OnBoardingViewModel. onViewCreated fills in the first-attempt
 * text and wires the buttons. Each retry clears the stored status, publishes CSPInitializeEvent if
 * CSP setup is not done, dims the content behind a spinner and observes initEulaCSPServices.
 * handleInitState turns every InitState into a stored status string: success goes through
 * checkEulaCspStatus to the subscription intro, and failure hides the spinner. After three counted
 * retries, a failure swaps in a final message with a support link in place of the retry button.
 */
package com.android.mcafee.activation.onboarding.b

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.CSPInitializeEvent
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.activation.onboarding.OnBoardingViewModel.InitEulaCSPServicesState
import com.android.mcafee.activation.onboarding.OnBoardingViewModel.InitState
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.StringUtils
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

/**
 * Error screen shown when EULA / CSP services initialization fails, offering a retry and a support link.
 */
class EulaCSPServicesErrorSupportFragment : BaseFragment() {

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so it exists before any view
     * callback uses it.
     */
    private lateinit var viewModel: OnBoardingViewModel
    /**
     * Assigned only in onViewCreated, so showSyncProgress or hideProgress before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var imgErrorProgress: LottieAnimationView
    /**
     * Counts retry clicks for this fragment instance and is not written to savedInstanceState, so
     * a recreated fragment starts again at 0. A value of exactly 3 selects the final error layout.
     */
    private var attemptCount = 0
    /**
     * Stays empty unless the arguments hold a String under ERROR_CODE. It is inserted into the
     * final support text.
     */
    var errorCode = ""
    companion object {
        /**
         * Argument key read in onViewCreated.
         */
        const val ERROR_CODE = "Error_Code"
    }

    /**
     * Filled by AndroidSupportInjection.inject in onCreate, which runs before the
     * ViewModelProvider lookup that needs it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    // Views of fragment_eula_csp_services_error_support, looked up on the current view.
    private val onBoardingErrorSpinnerContainer: View
        get() = requireView().findViewById(R.id.onBoardingErrorSpinnerContainer)
    /**
     * Every getter here runs findViewById again through requireView(), so these properties throw
     * IllegalStateException while the fragment has no view.
     */
    private val onBoardingErrorContainer: ViewGroup
        get() = requireView().findViewById(R.id.onBoardingErrorContainer)
    private val btnTryAgain: android.widget.Button
        get() = requireView().findViewById(R.id.btnTryAgain)
    private val eulaServicesErrorTitle: android.widget.TextView
        get() = requireView().findViewById(R.id.eulaServicesErrorTitle)
    private val eulaServicesErrorDesc1: android.widget.TextView
        get() = requireView().findViewById(R.id.eulaServicesErrorDesc1)
    private val eulaServicesErrorDesc2: android.widget.TextView
        get() = requireView().findViewById(R.id.eulaServicesErrorDesc2)
    private val img_error_support: android.widget.ImageView
        get() = requireView().findViewById(R.id.img_error_support)


    /**
     * Hides the loading spinner and makes the error content interactive again.
     */
    private fun hideProgress() {
        onBoardingErrorSpinnerContainer.visibility = View.GONE
        PPSAnimationUtil.stopAnimation(imgErrorProgress)
        // Undoes the focus blocking that showSyncProgress turned on, so the retry button and
        // support text can be used again.
        onBoardingErrorContainer.setTouchscreenBlocksFocus(false)
        onBoardingErrorContainer.alpha = 1F
    }


    /**
     * Open URL in browser when clicked on support link.
     */
    private fun openUrl(productUrl: String) {
        // A blank URL sends no intent, so the tap does nothing.
        if (productUrl.isNotBlank()) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(productUrl))
            // NEW_TASK opens the browser as its own task instead of inside the current activity's
            // stack.
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(browserIntent)
        }
    }

    /**
     * Acts on the stored EULA / CSP services status: navigate on success, show progress or error otherwise.
     */
    private fun checkEulaCspStatus() {
        // The status is a plain string compared against enum names. Any other value, including the
        // empty string set on retry, matches no branch and changes nothing.
        val status = viewModel.getEulaCspServicesStatus()
        McLog.d("EulaCSPServicesErrorSupportFragment", "InitEulaCSPServicesState status  $status")
        when (status) {
            InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name -> {
                McLog.d("EulaCSPServicesErrorSupportFragment", "SYNC_EULA_CSP_SERVICES_SUCCESS")
                navigateToSubscriptionIntro()
            }
            InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name -> {
                McLog.d("EulaCSPServicesErrorSupportFragment", "SYNC_EULA_CSP_SERVICES_PROGRESS")
                showSyncProgress()
            }
            InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name -> {
                McLog.d("EulaCSPServicesErrorSupportFragment", "SYNC_EULA_CSP_SERVICES_FAILED")
                // For example, after the third retry click attemptCount is 3, so this failure
                // shows the final message before the spinner is hidden.
                if (attemptCount == 3) showFourthAttemptError()
                hideProgress()
            }
        }
    }

    /**
     * Open the subscription intro screen on the UI thread when sync is complete.
     */
    private fun navigateToSubscriptionIntro() {
        // The posted block navigates on the UI thread no matter which thread the status check ran
        // on.
        UIThreadHandler.runOnUIThread {
            navigateToSubscriptionIntroOnUi()
        }
    }

    /**
     * Open the subscription intro screen when sync is complete.
     */
    private fun navigateToSubscriptionIntroOnUi() {
        // Passes the action id together with the target destination id.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_eulaCSPServicesErrorSupportFragment_to_subscriptionIntro,
            R.id.subscriptionIntro
        )
    }

    /**
     * Restarts EULA / CSP services initialization and counts the attempt.
     */
    private fun onRetryClicked(view: View) {
        // Clearing the old status matters because handleInitState never overwrites a stored
        // SUCCESS. This way the progress states of the new attempt can record PROGRESS.
        viewModel.setEulaCspServicesStatus("")
        // The attempt is counted before its outcome is known. On the third click, a later failure
        // therefore sees 3.
        attemptCount++
        if (!viewModel.isCSPInitializeDone) {
            // The event is published only while the view model reports that CSP initialization is
            // not done.
            CSPInitializeEvent().publish()
        }
        showSyncProgress()
        // The observer is bound to viewLifecycleOwner, so it stops getting updates once this view
        // is destroyed.
        observeInitState()
    }

    /**
     * Open the support URL when clicked on the support link.
     */
    private fun onSupportClicked(view: View) = openUrl(viewModel.getMcafeeSupportURL())

    /**
     * After 4th retry, show this fatal error.
     */
    private fun showFourthAttemptError() {
        viewModel.sendScreenEvent("quick_tour", "error_load_failure", "error")
        // Hiding the button ends the retry loop. The only action left is the support link in
        // eulaServicesErrorDesc2.
        btnTryAgain.visibility = View.GONE
        eulaServicesErrorDesc2.visibility = View.VISIBLE
        eulaServicesErrorTitle.text = getString(R.string.identity_error_support_title_fourth_attempt)
        eulaServicesErrorDesc1.text = getString(R.string.identity_error_support_desc_blame_us)
        // The format string gets the support URL first and errorCode second. StringUtils builds a
        // spannable from the result, and tapping the view also opens the support URL through
        // onSupportClicked.
        eulaServicesErrorDesc2.text = StringUtils.getSpannableStringWithUrl(
            requireContext(),
            String.format(
                getString(R.string.identitty_error_spport_desc_with_code), viewModel.getMcafeeSupportURL(),
                errorCode
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // Using the activity scope shares one OnBoardingViewModel and its stored status with the
        // other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            OnBoardingViewModel::class.java
        )
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // On ChromeOS the support image's layout params and the retry button's bottom padding are
        // adjusted to the platform dimensions.
        adjustLayoutParam(img_error_support)
        adjustMarginAndPadding(btnTryAgain, padding = com.android.mcafee.ui.ViewAdjustmentUtils.Padding.Builder().setBottom(getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))).build())
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the title's text size is adjusted as a header.
        return listOf(R.id.eulaServicesErrorTitle)
    }

    /**
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_eula_csp_services_error_support, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Records the screen-load start time whenever this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type check runs before the cast, so a missing or non-String argument leaves
        // errorCode empty instead of throwing.
        if (arguments?.get((ERROR_CODE)) is String) {
            errorCode = arguments?.get((ERROR_CODE)) as String
        }
        viewModel.sendScreenEvent("quick_tour", "error_try_later", "error")
        imgErrorProgress = view.findViewById(R.id.imgErrorProgress)
        eulaServicesErrorTitle.text = getString(R.string.identity_error_support_title_first_attempt)
        eulaServicesErrorDesc1.text = getString(R.string.identity_error_support_desc_generic)
        btnTryAgain.text = getString(R.string.try_again)
        btnTryAgain.setOnClickListener(::onRetryClicked)
        // The lines above reset the texts to the first-attempt wording. If the view is rebuilt
        // after the third retry, the final layout is applied again here.
        if (attemptCount == 3) showFourthAttemptError()
        eulaServicesErrorDesc2.setOnClickListener(::onSupportClicked)
    }

    /**
     * Dims the error content and shows the loading spinner.
     */
    private fun showSyncProgress() {
        onBoardingErrorContainer.setTouchscreenBlocksFocus(true)
        // An alpha of 0.1 plus focus blocking leaves the error content faded and unusable while
        // the spinner runs.
        onBoardingErrorContainer.alpha = 0.1F
        onBoardingErrorContainer.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.on_boarding_blur_bg_color,
                context?.theme
            )
        )
        onBoardingErrorSpinnerContainer.visibility = View.VISIBLE
        PPSAnimationUtil.startAnimation(imgErrorProgress, R.raw.progress_ring_loader, -1, 1f)
    }

    /**
     * Observe the EULA / CSP services initialization state and update the stored status.
     */
    private fun observeInitState() {
        // The status is updated from the LiveData that initEulaCSPServices returns.
        viewModel.initEulaCSPServices()
            .observe(this.viewLifecycleOwner) {
                handleInitState(it)
            }
    }

    /**
     * A null state and any state not listed below fall into the else branch and are handled as a
     * failure.
     */
    private fun handleInitState(it: InitState?) {
        McLog.d("EulaCSPServicesErrorSupportFragment", "initEulaCSPServices State is : $it")
        when (it) {
            InitState.SYNC_DONE -> {
                // The status is stored first because checkEulaCspStatus reads it back from the
                // view model to decide on navigation.
                viewModel.setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS.name)
                McLog.d("EulaCSPServicesErrorSupportFragment", "initEulaCSPServices Sync Done")
                checkEulaCspStatus()
            }

            // SYNC_PROGRESS, SYNC_STARTED and SYNC_IDLE all record PROGRESS, unless SUCCESS is
            // already stored (compared case-insensitively). A late progress event therefore cannot
            // undo a finished sync.
            InitState.SYNC_PROGRESS -> {
                if (!viewModel.getEulaCspServicesStatus().equals(
                        InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS
                            .name, true
                    )
                ) {
                    viewModel.setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                }
                McLog.d("EulaCSPServicesErrorSupportFragment", "initEulaCSPServices Sync Progress")
            }
            InitState.SYNC_STARTED -> {
                if (!viewModel.getEulaCspServicesStatus().equals(
                        InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS
                            .name, true
                    )
                ) {
                    viewModel.setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                }
                McLog.d("EulaCSPServicesErrorSupportFragment", "initEulaCSPServices Sync started")
            }
            InitState.SYNC_IDLE -> {
                if (!viewModel.getEulaCspServicesStatus().equals(
                        InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_SUCCESS
                            .name, true
                    )
                ) {
                    viewModel.setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_PROGRESS.name)
                }
                McLog.d("EulaCSPServicesErrorSupportFragment", "initEulaCSPServices Sync Idle")
            }

            else -> {
                McLog.d("EulaCSPServicesErrorSupportFragment", "initEulaCSPServices Sync failed")
                // Stores FAILED and restores the error content. Once attemptCount has reached 3,
                // the final error replaces the retry button.
                viewModel.setEulaCspServicesStatus(InitEulaCSPServicesState.SYNC_EULA_CSP_SERVICES_FAILED.name)
                hideProgress()
                if (attemptCount == 3)
                    showFourthAttemptError()
            }
        }
    }

}
