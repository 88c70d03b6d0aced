/*
 * Shows the screen that follows a successful identity verification for credit enrollment and
 * handles what the user chooses next. On view creation it asks the view model for feature status;
 * when that succeeds it starts credit-monitoring and credit-lock enrollment as needed, and reports
 * the monitoring result to analytics. "See credit score" moves to credit report verification. "Not
 * now" covers the screen with a loader, fetches the credit bureau, then jumps to the dashboard.
 * The loading overlay and the content container switch visibility as a pair through showLoading
 * and hideProgress.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.ProgressBarUtility
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationSuccessViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class VerificationSuccessFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so LiveData requests made by it share the fragment's lifetime.
     */
    private lateinit var viewModel: VerificationSuccessViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mImgPageLoad: LottieAnimationView
    private lateinit var loadingBg: LinearLayout
    private lateinit var loadingText: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the ViewModelProvider call, because viewModelFactory is a lateinit field
        // that dagger fills here.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(VerificationSuccessViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.verification_success_fragment,
            container,
            false
        )
    }

    /**
     * The three loading views are looked up only at the end of this method, so showLoading and
     * hideProgress depend on onViewCreated having finished first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = view.findViewById<MaterialButton>(R.id.seeCreditScoreButton)
        val notNowBtn = view.findViewById<MaterialButton>(R.id.notNowBtn)
        button.setOnClickListener {
            onSeeCreditScoreClicked(it)
        }
        notNowBtn.setOnClickListener {
            onNotNowClicked(it)
        }
        // Starts the global progress indicator and the feature-status request as soon as the view
        // exists, before the analytics event and the loading-view lookups.
        observeFeatureStatus()

        // Published on every onViewCreated, so a view that is recreated, for example after
        // returning here, sends the event again.
        ScreenAnalytics(
            screenName = "celebration",
            screenId = "celebration",
            flowName = "celebration_credit_enrollment",
            flowType = "credit_enrollment"
        ).publish()
        mImgPageLoad = view.findViewById(R.id.imgLoadPage)
        loadingBg = view.findViewById(R.id.loadingBg)
        loadingText = view.findViewById(R.id.loadingText)
    }

    private fun onSeeCreditScoreClicked(view: View) {
        navigateToCreditReportVerification()
    }

    private fun onNotNowClicked(view: View) {
        loadCreditScore()
    }

    private fun loadCreditScore() {
        showLoading(getString(com.zenrivio.creditmonitoring.ui.R.string.getting_your_latest_credit_score))

        // Adds a new observer on each call; the disabled view tree from showLoading is what stops
        // further "Not now" clicks while a fetch is running.
        viewModel.fetchCreditBureau().observe(viewLifecycleOwner) { bundle ->
            onCreditBureauFetched(bundle)
        }
    }

    private fun navigateToDashboard() {
        // Restores the content and re-enables the views before leaving, so the animation is
        // stopped rather than left running on a view that is going away.
        hideProgress()
        // Pops the whole credit_monitoring_nav_graph inclusively, so pressing Back on the
        // dashboard cannot return into this enrollment flow.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
            .build()
        findNavController().navigate(
            NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
            navOptions
        )
    }

    private fun navigateToCreditReportVerification() {
        findNavController().navigate(R.id.action_verificationSuccessFragment_to_creditReportVerificationFragment)
    }

    /**
     * Swaps the content for a white full-screen loader with a message, then disables every view so
     * nothing underneath can be tapped during the fetch.
     */
    private fun showLoading(text: String) {
        loadingBg.visibility = View.VISIBLE
        mImgPageLoad.visibility = View.VISIBLE
        loadingText.visibility = View.VISIBLE
        loadingText.text = text
        this.requireView().findViewById<NestedScrollView>(R.id.credit_verify_success_container).visibility =
            View.GONE
        context?.let { loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.white)) }
        // Started with ValueAnimator.INFINITE; the shown code stops it only in hideProgress.
        PPSAnimationUtil.startAnimation(
            mImgPageLoad,
            R.raw.progress_ring_loader,
            ValueAnimator.INFINITE,
            1f
        )
        view?.let { setEnabledRecursively(it, false) }
    }

    /**
     * Mirror of showLoading: every visibility, colour and enabled change made there is undone
     * here, and the background goes back to transparent.
     */
    private fun hideProgress() {
        loadingBg.visibility = View.GONE
        mImgPageLoad.visibility = View.GONE
        loadingText.visibility = View.GONE
        this.requireView().findViewById<NestedScrollView>(R.id.credit_verify_success_container).visibility =
            View.VISIBLE
        context?.let { loadingBg.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent_color)) }
        PPSAnimationUtil.stopAnimation(mImgPageLoad)
        view?.let { setEnabledRecursively(it, true) }
    }

    /**
     * Depth-first walk that sets isEnabled on the view itself and then on every descendant of each
     * ViewGroup; leaf views end the recursion.
     */
    private fun setEnabledRecursively(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.getChildCount()) {
                val child = view.getChildAt(i)
                setEnabledRecursively(child, enabled)
            }
        }
    }

    private fun onCreditBureauFetched(bundle: Bundle) {
        // A missing status becomes "" and is treated like any non-SUCCESS value; either way the
        // user ends up on the dashboard.
        val status = bundle.getString("status", "")
        if (status == "SUCCESS") {
            navigateToDashboard()
        } else {
            navigateToDashboard()
        }
    }

    private fun observeFeatureStatus() {
        // Shown before observing; each branch of onFeatureStatusChanged hides it, so it is hidden
        // whatever status comes back.
        ProgressBarUtility.showProgress(requireContext())
        viewModel.getFeatureStatus().observe(
            viewLifecycleOwner,
            { bundle ->
                onFeatureStatusChanged(bundle)
            }
        )
    }

    private fun onFeatureStatusChanged(bundle: Bundle) {
        when (bundle.getString("status")) {
            "SUCCESS" -> {
                ProgressBarUtility.hideProgress()
                // The two enrollment checks are independent: when both are true, monitoring and
                // lock enrollment run at the same time, and each result hides the progress
                // indicator again.
                if (viewModel.isCreditMonitoringNotEnroll()) {
                    observeCreditMonitorEnrollment()
                }

                if (viewModel.isCreditLockNotEnroll()) {
                    observeCreditLockEnrollment()
                }
            }

            else -> {
                ProgressBarUtility.hideProgress()
            }
        }
    }

    private fun observeCreditMonitorEnrollment() {
        viewModel.enrollCreditMonitorType().observe(
            viewLifecycleOwner,
            { bundle ->
                onCreditMonitorEnrollResult(bundle)
            }
        )
    }

    private fun onCreditMonitorEnrollResult(bundle: Bundle) {
        // The same default of "" applies here, so a bundle without status is reported as a
        // failure.
        val status = bundle.getString("status", "")
        if (status == "SUCCESS") {
            val method = viewModel.getEnrollmentCompletionMethod()
            CreditMonitoringActionAnalytics(
                pageId = "pps_credit_enrollment_complete",
                extraEventInfo1 = "credit_score",
                actionResult = "success",
                unlockMethod = method
            ).publish()
            ProgressBarUtility.hideProgress()
        } else {
            val method = viewModel.getEnrollmentCompletionMethod()
            // When error_code is missing, 1001 is used. For example, code 500 with message
            // "timeout" gives "500 : timeout", and a bundle with neither gives "1001 : ".
            val errorCode = bundle?.getInt("error_code", 1001)
            val errorMsg = bundle?.getString("error_msg", "") ?: ""
            val errorText = "${errorCode?.toString()} : $errorMsg"
            CreditMonitoringActionAnalytics(
                pageId = "pps_credit_enrollment_complete",
                extraEventInfo1 = "credit_score",
                actionResult = "failure",
                actionResultDetails = errorText,
                unlockMethod = method
            ).publish()
            ProgressBarUtility.hideProgress()
        }
    }

    private fun observeCreditLockEnrollment() {
        viewModel.enrollCreditLockType().observe(
            viewLifecycleOwner,
            { bundle ->
                onCreditLockEnrollResult(bundle)
            }
        )
    }

    private fun onCreditLockEnrollResult(bundle: Bundle) {
        // The status is read, but either value only hides the progress indicator; lock enrollment
        // sends no analytics event.
        val status = bundle.getString("status", "")
        if (status == "SUCCESS") {
            ProgressBarUtility.hideProgress()
        } else {
            ProgressBarUtility.hideProgress()
        }
    }

    /**
     * Runs after the base class adjustments. It keeps 10dp above the image and the title and 5dp
     * above the description. It zeroes the bottom margin of constraint_layout and leaves 24dp
     * under the "Not now" button.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        adjustLayoutParam(requireView().findViewById(R.id.success_image))

        adjustMarginAndPadding(
            requireView().findViewById(R.id.success_image), ViewAdjustmentUtils.Margin.Builder()
                .setTop(
                    resources.getDimension(R.dimen.dimen_10dp).toInt()
                )
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.title), ViewAdjustmentUtils.Margin.Builder()
                .setTop(
                    resources.getDimension(R.dimen.dimen_10dp).toInt()
                )
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.desc), ViewAdjustmentUtils.Margin.Builder()
                .setTop(
                    resources.getDimension(R.dimen.dimen_5dp).toInt()
                )
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.constraint_layout),
            ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt())
                .build()
        )

        adjustMarginAndPadding(
            requireView().findViewById(R.id.notNowBtn), ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                .build()
        )
    }

    /**
     * Only the title is handed to the base class as a header whose text size may be resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }
}
