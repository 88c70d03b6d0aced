/*
 * Shows a celebration title and image after all threats are resolved, then leaves the screen on
 * its own after a 2500 ms delay. In the child flow the text and image are fixed resources.
 * Otherwise they come from the fragment arguments read in onCreate. The app state callbacks keep
 * isBackgrounded current, and the delayed navigation checks it when it fires, so nothing navigates
 * while the app is in the background. The next screen is the child-complete screen in the child
 * flow; otherwise it is either the dark-web-monitoring intro or the dashboard, and the onboarding
 * graph is popped from the back stack.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.ui.viewmodels.AllThreatResolvedViewModel
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnalyticsConstants
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Celebration screen shown once all threats are resolved; moves on to the next screen automatically.
 */
class AllthreatResolvedSuccessFragment : BaseFragment() {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan
    /**
     * Set by onAppBackgrounded and cleared by onAppForegrounded; read only when the delayed
     * navigation fires.
     */
    private var isBackgrounded = false
    /**
     * Filled from arguments in onCreate and shown only outside the child flow; stays empty when
     * the argument is missing or is not a String.
     */
    private var title = ""

    /**
     * Default image, kept when the argument is missing or is not an Int.
     */
    @DrawableRes
    private var imageResId = R.drawable.ic_onboard_all_threat_resolved

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.titleTxt)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imageView = requireView().findViewById<ImageView>(R.id.imageView)
        adjustLayoutParam(imageView)
    }

    /**
     * Forces only APP_STATE_EVENT on; every other feature keeps the base class's answer.
     */
    override fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return when (fragmentFeature) {
            FragmentFeature.APP_STATE_EVENT -> true
            else -> super.isFeatureEnabled(fragmentFeature)
        }
    }

    companion object {
        /**
         * Bundle keys that callers put in the fragment arguments; onCreate reads both.
         */
        const val RESOLVE_ALL_THREATS_TITLE = "resolve_all_threats_title"
        const val RESOLVE_ALL_THREATS_IMAGE = "resolve_all_threats_image"
    }

    /**
     * Outside the child flow, going to the background closes the whole activity; in the child flow
     * the screen stays and only the flag holds back the pending navigation.
     */
    override fun onAppBackgrounded() {
        super.onAppBackgrounded()
        isBackgrounded = true
        if (!mAppStateManager.isChildFlow) {
            activity?.finish()
        }
    }

    override fun onAppForegrounded() {
        super.onAppForegrounded()
        isBackgrounded = false
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AllThreatResolvedViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the activity rather than this fragment, so the same instance is shared with
        // other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[AllThreatResolvedViewModel::class.java]
        arguments?.let {
            // The as? casts make a wrongly typed value fall back to the default instead of
            // throwing; for example, an Int stored under the title key yields "".
            title = it[RESOLVE_ALL_THREATS_TITLE] as? String ?: ""
            imageResId =
                it[RESOLVE_ALL_THREATS_IMAGE] as? Int ?: R.drawable.ic_onboard_all_threat_resolved
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_allthreat_resolved_success, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child flow ignores the arguments and always uses its own string and drawable.
        if (mAppStateManager.isChildFlow) {
            requireView().findViewById<TextView>(R.id.titleTxt).text =
                resources.getString(R.string.child_all_threat_resolved_success_title)
            requireView().findViewById<ImageView>(R.id.imageView)
                .setBackgroundResource(R.drawable.ic_onboarding_start)
        } else {
            requireView().findViewById<TextView>(R.id.titleTxt).text = title
            requireView().findViewById<ImageView>(R.id.imageView)
                .setBackgroundResource(imageResId)
        }
        // Starts the 2500 ms countdown before the analytics are published, so the timer runs
        // regardless of which analytics branch is taken.
        scheduleNextNavigation()
        if (mAppStateManager.isChildFlow) {
            ChildOnboardingAnalytics(
                screenDetails = "scan_celebration",
                screenType = "progress",
                screenName = "scan_celebration"
            ).publish()
        }else {
            publishScreenAnalytics(OnboardScreenAnalyticsConstants.CELEBRATION_SCREEN)
        }
        // disable back navigation on this screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )
    }
    private fun scheduleNextNavigation() {
        // Captures this fragment so the delayed callback can reach it after the 2500 ms delay.
        val startTime = System.currentTimeMillis();
        val fragment = this;
        UIThreadHandler.postDelayed({
            fragment.dispatchNavigationOnUiThread(fragment)
        }, 2500)
    }

    private fun dispatchNavigationOnUiThread(fragment: AllthreatResolvedSuccessFragment) {
        // The hop goes through activity?.runOnUiThread, so if the fragment is no longer attached
        // to an activity when the timer fires, no navigation happens.
        fragment.activity?.runOnUiThread {
            fragment.navigateToNextScreen(fragment)
        }
    }

    private fun navigateToNextScreen(fragment: AllthreatResolvedSuccessFragment) {
        // A timer that fires while the app is backgrounded is dropped; foregrounding later does
        // not schedule it again.
        if (!fragment.isBackgrounded) {
            if (fragment.mAppStateManager.isChildFlow) {
                NavigationHelper.navigate(
                    navController = fragment.findNavController(),
                    actionId = R.id.action_allthreatResolvedSuccessFragment_to_childOnboardingCompleteFragment,
                    destinationId = R.id.childOnboardingCompleteFragment)
            } else {
                launchNextDwmScreen();
            }
        }
    }

    /**
     * The DWM intro is chosen only when onboarding status is false and either phone or email
     * monitoring is enabled or the basic scan is eligible and within its limit. For example, with
     * onboarding status true the features are never checked and the dashboard opens. Both routes
     * pop up to the root onboarding graph inclusively, so back does not return to these screens.
     */
    private fun launchNextDwmScreen() {
        McLog.d("AllthreatResolvedSuccessFragment","launchNextDwmScreen invoked")
        val navController = findNavController()
        val rootNavGraphId = R.id.onboardscan_nav_graph
        val navOptions =
            NavOptions.Builder().setPopUpTo(rootNavGraphId, true).build()
        var isDwmNeeded = !mAppStateManager.onBoardingStatus
        if (isDwmNeeded) {
            isDwmNeeded = viewModel.isFeaturesEnabled(listOf(Feature.PHONE_MONITORING,
                Feature.EMAIL_MONITORING)) || dwsBasicScan.isEligibleAndWithinLimit()
        }
        if (!isDwmNeeded) {
            navController.navigate(
                NavigationUri.URI_DASHBOARD.getUri(
                    "DEFAULT"
                ), navOptions
            )
        } else {
            navController.navigate(
                NavigationUri.URI_DWS_FEATURE_INTRO.getUri(
                    "DEFAULT"
                ), navOptions
            )
        }
    }

    /**
     * Fixed labels mark this as the network and antivirus scan step of onboarding.
     */
    private fun publishScreenAnalytics(screenId: String) {
        OnboardScreenAnaytics(
            analyticsName = screenId,
            feature = "network_scan",
            screenFlow = "onboarding",
            category = "onboarding",
            screenDetails = "network_and_antivirus_scan"
        ).publish()
    }
}
