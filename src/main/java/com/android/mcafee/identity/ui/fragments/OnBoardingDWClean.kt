/*
 * Shows the clean dark-web scan result for the email passed in the "value" argument, and lets the
 * user continue to the dashboard. onCreate injects dependencies and builds the view model;
 * onViewCreated then uses it to choose the analytics flow, to decide whether the toolbar is shown,
 * and to decide whether celebration and protection-score events are published. The Next button
 * pops back to the identity graph and opens the dashboard URI. The toolbar back arrow, when shown,
 * enables dashboard sync and moves to the personal info monitor screen.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.EventShowProtectionScoreSuccessScreen
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class OnBoardingDWClean : BaseFragment() {
    /**
     * Stays empty when the arguments are null, lack "value", or hold a non-String there, so the
     * email TextView then shows empty text.
     */
    private var email: String = ""
    private lateinit var viewModel: OnBoardingDWCleanViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        val TAG: String = "simpleName"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line: viewModelFactory is lateinit, and reading it before
        // injection throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[OnBoardingDWCleanViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_onboarding_dwclean, container, false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the flow label varies between "onboarding" and "identity"; the screen name and type
        // are fixed.
        val screenFlow = if (viewModel.isOnboardingFlow()) {
            "onboarding"
        } else {
            "identity"
        }
        IdentityScreenAnalytics(
            screenName = "breaches_found_results",
            screenFlow = screenFlow,
            screenType = "list"
        ).publish()
        // Runs after the screen event is published, so that event carries the flow in effect
        // before the reset.
        AnalyticsUtil.resetScreenFlow()
        val bundle: Bundle? = arguments
        // A null bundle makes the safe call yield null, and `null is String` is false, so email
        // keeps its default.
        if (bundle?.get("value") is String) {
            email = bundle.get("value") as String
        }
        // The toolbar is set up only when both checks are true; otherwise it is left as the layout
        // inflates it.
        if (viewModel.isInitialScanPerformed()) {
            if (viewModel.getOnBoardingStatus()) {
                setupToolbar(view)
            }
        }

        requireView().findViewById<TextView>(R.id.dws_verify_email_id).text = email
        requireView().findViewById<MaterialButton>(R.id.btn_Dw_Clean_Next)
            .setOnClickListener { navigateToDashboard() }
        // The sheet-shown flag is set only after the celebration analytics and the success-screen
        // event have been published.
        if (viewModel.needShowCelebration()) {
            viewModel.sendCelebrationAnalyticsEvent()
            EventShowProtectionScoreSuccessScreen().publish()
            viewModel.setMCelebrationSheetShown(true)
        }
        if (viewModel.isProtectionScoreEnabled()) {
            EventSyncProtectionScore().publish()
        }
    }

    /**
     * Makes the toolbar visible with a back arrow and the dark-web title. Its click enables
     * dashboard sync before navigating, so the sync flag is already set when the navigation call
     * runs.
     */
    private fun setupToolbar(view: View) {
        val mToolBar = view.findViewById<Toolbar>(R.id.toolbar)
        mToolBar.visibility = View.VISIBLE
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        mToolBar.navigationContentDescription = getString(R.string.go_back)
        toolbarTitle.text = getString(R.string.title_dark_web)
        mToolBar.setNavigationOnClickListener {
            viewModel.enableToSyncDashboardAPI()
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_onBoardingDWTrouble_to_personalInfoMonitorFragment,
                R.id.personalInfoMonitorFragment
            )
        }
    }

    /**
     * setPopUpTo with inclusive false removes every destination above identity_nav_graph but keeps
     * the graph itself, then opens the dashboard URI built for "DEFAULT".
     */
    private fun navigateToDashboard() {
        val navOption: NavOptions? = NavOptions.Builder()
            .setPopUpTo(R.id.identity_nav_graph, false)
            .build()
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOption)
    }

    /**
     * On ChromeOS, resizes the status image and gives the verify-email layout 4dp top and bottom
     * padding, leaving margins unchanged (null). getDimension returns pixels as a float, and toInt
     * truncates them.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imgDwsVerifyEmailStatus = requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus)
        adjustLayoutParam(imgDwsVerifyEmailStatus)
        val layoutVerifyEmail = requireView().findViewById<LinearLayout>(R.id.verify_email_layout)
        adjustMarginAndPadding(layoutVerifyEmail, null, ViewAdjustmentUtils.Padding.Builder()
            .setTop(resources.getDimension(R.dimen.dimen_4dp).toInt())
            .setBottom(resources.getDimension(R.dimen.dimen_4dp).toInt())
            .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.dws_verify_email_title)
    }
}
