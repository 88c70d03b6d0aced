/*
 * Shown after storage access is granted. On resume it either publishes a celebration analytics
 * event or, after a 1.5 second delay, navigates to the main scan screen with the trigger type
 * taken from its arguments. The celebration path is taken only when the protection score feature
 * is visible and setFirstTimeScanStarted returns true. On that path, navigation waits until the
 * back stack entry's saved state reports PSCORE_CELEB_SCREEN_DISMISSED as true. onCreate must run
 * first, because it builds the scan state handler from the injected AppStateManager and reads the
 * trigger type that navigation passes on.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.sdk.analytics.ScreenAnalytics
import com.zenrivio.vsm.analytics.AVAnalyticsConstants
import com.zenrivio.vsm.analytics.ScanAnalyticsUtils
import com.zenrivio.vsm.fw.scan.VSMScanStateHandler
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.model.VSMScanTriggerType
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A fragment shown after storage permission is provided; it then moves on to the main scan screen.
 */
class StoragePermissionCelebrationFragment : BaseFragment() {
    @Inject
    lateinit var mAppStateManager: AppStateManager
    private lateinit var mVSMScanStateHandler: VSMScanStateHandler
    /**
     * Stays SERVICECARD when the fragment has no arguments; otherwise onCreate replaces it.
     */
    private var scanTriggerType: VSMScanTriggerType = VSMScanTriggerType.SERVICECARD

    // Dagger injected
    @Inject
    lateinit var mFeatureManager: FeatureManager

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.vsm_per_celebration_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject Dagger
        AndroidSupportInjection.inject(this)

        // This is built after injection because it needs the injected AppStateManager.
        mVSMScanStateHandler = VSMScanStateHandler(mAppStateManager)
        arguments?.also {
            // A missing or non-string argument becomes an empty string, which is still passed to
            // getTriggerType to be mapped.
            val triggerType: String = it.get("vsmScanTriggerType") as? String ?: ""
            scanTriggerType =  VSMScanTriggerType.getTriggerType(triggerType)
        }

        McLog.d(TAG, "ScanTriggerType: $scanTriggerType")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.storage_permission_celebration_fragment, container, false)

        return view
    }

    override fun onResume() {
        super.onResume()
        if (mFeatureManager.isFeatureVisible(Feature.PROTECTION_SCORE)) {
            // This is asked again on every resume. True selects the celebration path and false
            // moves straight on to the delayed navigation.
            val eligibleFormat = mVSMScanStateHandler.setFirstTimeScanStarted();
            if (eligibleFormat) {
                // sent analytics only if celebration screen is eligible to show
                sendCelebrationAnalytics()
            } else {
                postNavigateToScan()
            }
        } else {
            postNavigateToScan()
        }

    }

    //navigate to Next scan screen after 1.5 seconds
    private fun postNavigateToScan() {
        // The delayed callback can run after the fragment has left its activity, which is why
        // postNavigateOnUiThread and navigateToMainScan both check the activity first.
        UIThreadHandler.postDelayed({ postNavigateOnUiThread() }, 1500)
    }

    private fun postNavigateOnUiThread() {
        // The ?. call skips the runnable entirely when no activity is attached at the time the
        // delay ends.
        this.activity?.runOnUiThread(Runnable {
            navigateToMainScan()
        })
    }

    private fun navigateToMainScan() {
        // Checked again because the runnable runs later on the UI thread, and by then the fragment
        // may have been detached.
        if (activity == null) {
            return
        }

        // Besides building the arguments, this block also sets the global analytics trigger to
        // in_app_deep_scan as a side effect.
        val bundle = Bundle().apply {
            McLog.d(TAG, "Navigating to next scan screen")
            ScanAnalyticsUtils.setTriggerType("in_app_deep_scan")
            // The trigger type is passed on under the same key onCreate read it from, so the main
            // scan screen gets what this screen was given.
            putString("vsmScanTriggerType", scanTriggerType.toString())
            putBoolean("storeagePermissionProvided", true)
        }

        NavigationHelper.navigate(
            findNavController(),
            R.id.action_storagePermissionCelebrationFragment_to_vsmMainScanFragment,
            R.id.vsmMainScanFragment,
            bundle
        )
    }

    private fun onCelebrationDismissed(isDismissed: Boolean) {
        // A false value is only logged. True starts the delayed navigation and then removes the
        // flag from the entry's saved state.
        McLog.d(TAG, "Received PSCORE_CELEB_SCREEN_DISMISSED: $isDismissed")
        if(isDismissed){
            postNavigateToScan()
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bundle>(
                "PSCORE_CELEB_SCREEN_DISMISSED")
        }
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val currentLayout: ImageView = requireView().findViewById(R.id.imgThreatStatusIcon)
        // Only the threat status icon's layout parameters are adjusted on top of the base
        // handling.
        adjustLayoutParam(currentLayout)
    }

    /**
     * Publishes the celebration screen analytics event.
     */
    private fun sendCelebrationAnalytics() {
        McLog.d(TAG, "Sending AV celebration analytics")
        //Post analytics events
        val screenAnalytics = ScreenAnalytics(
            AVAnalyticsConstants.AV_SCREEN_NAME_CELEBRATION,
            "antivirus",
            "engagement",
            "card",
            AVAnalyticsConstants.AV_BOTTOM_SHEET,
            "after_av_scan_protection_score",
            null,
            false,
            null,
            "antivirus"
        )
        screenAnalytics.publish()
    }
    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so values are delivered only while the view
        // exists. A value that is already set is delivered when observation starts.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "PSCORE_CELEB_SCREEN_DISMISSED"
        )?.observe(viewLifecycleOwner) {
            onCelebrationDismissed(it)
        }
    }

    companion object {
        private const val TAG = "StoragePermissionCelebrationFragment"
    }
}
