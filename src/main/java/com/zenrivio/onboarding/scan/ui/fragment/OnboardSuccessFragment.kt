/*
 * Shows the screen that closes onboarding and then decides where the user goes next. onCreate
 * injects the dependencies and obtains an activity-scoped view model. onViewCreated sets the title
 * and image for the child or regular flow, and may jump to the license celebration. onResume
 * schedules the protection score celebration, then picks one of three routes: notification
 * permission, an immediate jump to the dashboard or dark web intro, or a 2.5 second delay followed
 * by navigateAfterOnboarding. Every branch is driven by flags read from AppStateManager,
 * FeatureManager and the view model, and the delayed routes navigate only if the fragment still
 * has an activity.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.activation.onboarding.utils.NavigationStateHelper
import com.android.mcafee.common.event.EventShowProtectionScoreSuccessScreen
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.common.utils.FlowType
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.event.VZEventDwmEnrollment
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.TextView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.ui.utils.Utils
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardSuccessFragmentViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Fragment class for success screen which appears on successful completion of onboarding flow.
 */
class OnboardSuccessFragment : BaseFragment() {
    companion object {
        private const val TAG = "OnboardSuccessFragment"
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mFeatureManager: FeatureManager

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    /**
     * Scoped to the activity through requireActivity(), so fragments hosted by the same activity
     * share this instance.
     */
    private lateinit var mViewModel: OnboardSuccessFragmentViewModel

    /**
     *  Checks whether the protection score feature is visible
     */
    private fun isProtectionScoreVisible(): Boolean {
        return (mFeatureManager.isFeatureVisible(
            Feature.PROTECTION_SCORE
        ))
    }

    /**
     *  Checks whether the current flow is the keyguard flow
     */
    private fun isKeyguardFlow(): Boolean {
        return NavigationStateHelper.isKeyGuardFlow(mAppStateManager)
    }

    /**
     * Injects dependencies and obtains the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because viewModelFactory is a lateinit field that only
        // injection fills. Reading it earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[OnboardSuccessFragmentViewModel::class.java]
    }

    /**
     * Sets the title and image according to the current flow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or one that is not a Boolean, falls back to false through the safe
        // cast and the elvis operator.
        val shouldShowLicenseCelebrationScreen = arguments?.get("shouldShowLicenseCelebrationScreen") as? Boolean ?: false
        // Both the argument and the stored app-state flag must be true. After navigating, the
        // method does not return, so the title code below still runs on this fragment's view.
        if (shouldShowLicenseCelebrationScreen && mAppStateManager.shouldShowDeviceLicenseCelebration) {
            findNavController().navigate(NavigationUri.URI_LICENSE_CELEBRATION_SCREEN.getUri(true))
        }
        // In the child flow the title depends on whether a child was added, and the image is
        // replaced. The regular flow uses the purchase title and keeps the layout's image.
        if (mAppStateManager.isChildFlow) {
            if (mAppStateManager.isChildAdded) {
                requireView().findViewById<TextView>(R.id.titleTxt)
                    .text = resources.getString(R.string.child_onboarding_success_title)
            } else {
                requireView().findViewById<TextView>(R.id.titleTxt)
                    .text = resources.getString(R.string.onboard_success_title)
            }
            // The flag tells the view model which flow the screen events describe: true for the
            // child flow, false at the other call below.
            mViewModel.sendScreenEvents(true)
            requireView().findViewById<ImageView>(R.id.imageView).setBackgroundResource(R.drawable.ic_onboarding_start)
        } else {
            requireView().findViewById<TextView>(R.id.titleTxt)
                .text = resources.getString(R.string.catalog_purchase_title)
            mViewModel.sendScreenEvents(false)
        }
    }

    /**
     * Create view for this fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.onboard_success_fragment, container, false)
    }

    /*
    * Adjust the view of Logo for chromeOs
    */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Adjust logo size for chromeOs
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.imageView))
    }

    /**
     * Get the list of header id (text view)  for ChromeOS usecases
     * to be set based on 'screen/window' size.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Adjust title text header for chromeOs
        return listOf(R.id.titleTxt)
    }

    /**
     * Called when fragment is visible to the user.
     */
    override fun onResume() {
        super.onResume()

        // Runs on every resume, before any routing is chosen, so the celebration is scheduled even
        // when this screen navigates away.
        showProtectionScoreCelebration()

        // When this check returns true, only the permission screen is scheduled. The early return
        // skips all other routing on this resume.
        if (mPermissionUtils.checkForNotificationPermission(requireContext())) {
            UIThreadHandler.postDelayed(
                {
                    postNotificationPermissionNavigation()
                },
                2500L
            )
            return
        }

        val isOnboardWifiScanCompleted = mAppStateManager.isOnboardWifiVsmScanCompleted
        // The immediate route needs a finished Wi-Fi scan from onboarding, plus either the
        // monitoring features reported enabled by the view model or an eligible dark web basic
        // scan. If the Wi-Fi scan is not finished, the delayed route below is always used.
        if (isOnboardWifiScanCompleted && (mViewModel.isFeaturesEnabled(
                listOf(
                    Feature.PHONE_MONITORING,
                    Feature.EMAIL_MONITORING
                )
            )
            || dwsBasicScan.isEligibleAndWithinLimit())
        ) {
            // Pop the whole back stack
            while (findNavController().popBackStack()) {
                // popBackStack returns false once nothing is left, which ends the loop, so one
                // line is logged for each entry removed.
                McLog.d("OnBoardingSuccess", "Popping all backstack")
            }
            val builder = NavOptions.Builder()
            // setPopUpTo with inclusive true also removes the onboarding scan graph itself, so
            // back navigation cannot return to onboarding.
            val navOptions = builder.setPopUpTo(R.id.onboardscan_nav_graph, true).build()

            if (mAppStateManager.isChildFlow) {
                // Here the immediate route was reached through the monitoring features alone. The
                // stored email is cleared and an enrollment event is published before going to the
                // dashboard.
                if (!dwsBasicScan.isEligibleAndWithinLimit()) {
                    McLog.d(TAG, "DWEnrollment - Re-Installation case")
                    mAppStateManager.email = ""
                    Command.publish(VZEventDwmEnrollment())
                }
                val uri = NavigationUri.URI_DASHBOARD.getUri("DEFAULT")
                findNavController().navigate(uri, navOptions)
            } else {
                // The regular flow always goes to the dark web feature intro, passing its argument
                // as an array.
                val uri = NavigationUri.URI_DWS_FEATURE_INTRO.getUri(arrayOf("DEFAULT"))
                findNavController().navigate(uri, navOptions)
            }
        } else {
            // Without an immediate route, the decision waits 2500 ms, so the success screen stays
            // visible first.
            UIThreadHandler.postDelayed(
                {
                    postSuccessNavigation()
                }, 2500L
            )
        }
    }

    private fun postNotificationPermissionNavigation() {
        // The delayed callback returns to the UI thread through the activity. If the fragment has
        // no activity by then, activity is null and no navigation happens.
        activity?.runOnUiThread {
            navigateToNotificationPermission()
        }
    }

    private fun navigateToNotificationPermission() {
        // Passes the onboarding flow name so that the permission screen knows which flow opened
        // it.
        val uri = NavigationUri.NOTIFICATION_PERMISSION_FRAGMENT.getUri(FlowType.ONBOARDING.name)
        findNavController().navigate(uri)
    }

    private fun postSuccessNavigation() {
        activity?.runOnUiThread {
            navigateAfterOnboarding()
        }
    }

    /**
     * Both branches reuse the isFirstTimeVSMScanDone check, so a first scan that has not run
     * always leads to the scan landing screen once the branch's feature test passes.
     */
    private fun navigateAfterOnboarding() {
        if (mAppStateManager.isChildFlow) {
            val utils = Utils()
            // Both services must be on. For example, accessibility on with device admin off gives
            // false and leads to the safe family setup screen.
            val isFeaturesEnabled = (utils.isAccessibilityServiceEnabled(requireContext())) && (utils.isDeviceAdminEnabled(
                requireContext()
            ))

            if (isFeaturesEnabled) {
                if (!mAppStateManager.isFirstTimeVSMScanDone) {
                    NavigationHelper.navigate(
                        findNavController(), R.id.action_showScanScreen,
                        R.id.onBoardingScanLandingFragment
                    )
                } else {
                    val uri = NavigationUri.URI_DASHBOARD.getUri("DEFAULT")
                    // Unlike the regular flow, this dashboard navigation pops nothing, so the
                    // onboarding graph stays on the back stack.
                    findNavController().navigate(uri)
                }
            } else {
                val uri = NavigationUri.URI_SAFE_FAMILY_SETUP.getUri()
                findNavController().navigate(uri)
            }
        } else {
            // Either the VPN feature or a connected Wi-Fi network is enough. With neither, the
            // code falls through to the monitoring checks further down.
            val isFeaturesEnabled = (mViewModel.isFeaturesEnabled(listOf(Feature.VPN)) || mViewModel.isWiFiConnected(
                requireContext()
            ))

            // go to dashboard or dark web intro, if vpn is disabled and wifi is not connected
            if (isFeaturesEnabled) {
                if (!mAppStateManager.isFirstTimeVSMScanDone) {
                    NavigationHelper.navigate(
                        findNavController(), R.id.action_showScanScreen,
                        R.id.onBoardingScanLandingFragment
                    )
                } else {
                    val builder = NavOptions.Builder()
                    // This route and both routes below pop the onboarding scan graph inclusively
                    // before navigating.
                    val navOptions = builder.setPopUpTo(R.id.onboardscan_nav_graph, true).build()
                    val uri = NavigationUri.URI_DWS_FEATURE_INTRO.getUri(arrayOf("DEFAULT"))
                    findNavController().navigate(uri, navOptions)
                }
            } else {
                // The dashboard is chosen only when the monitoring features are not reported
                // enabled and no dark web basic scan is eligible. Otherwise the dark web intro is
                // shown.
                if (!mViewModel.isFeaturesEnabled(
                        listOf(
                            Feature.PHONE_MONITORING,
                            Feature.EMAIL_MONITORING
                        )
                    ) &&
                    !dwsBasicScan.isEligibleAndWithinLimit()
                ) {
                    val uri = NavigationUri.URI_DASHBOARD.getUri("DEFAULT")
                    val builder = NavOptions.Builder()
                    val navOptions = builder.setPopUpTo(R.id.onboardscan_nav_graph, true).build()
                    findNavController().navigate(uri, navOptions)
                } else {
                    val uri = NavigationUri.URI_DWS_FEATURE_INTRO.getUri(arrayOf("DEFAULT"))
                    val builder = NavOptions.Builder()
                    val navOptions = builder.setPopUpTo(R.id.onboardscan_nav_graph, true).build()
                    findNavController().navigate(uri, navOptions)
                }
            }
        }
    }

    private fun showProtectionScoreCelebration() {
        // Both conditions are required: the protection score feature must be visible and the
        // current flow must be the keyguard flow.
        if (isProtectionScoreVisible() && isKeyguardFlow()){
            // The screen event is sent at once, while the sync and show events wait 2750 ms, 250
            // ms after the 2500 ms navigation timers in onResume. Sync is published before show.
            mViewModel.sendPScoreCelebrationSheetScreenEvent()
            UIThreadHandler.postDelayed({
                Command.publish(EventSyncProtectionScore())
                Command.publish(EventShowProtectionScoreSuccessScreen())
            }, 2750L)
        }
    }
}
