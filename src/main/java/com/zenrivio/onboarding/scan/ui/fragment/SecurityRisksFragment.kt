/*
 * onCreate injects the fields and creates the activity-scoped threat list view model. onCreateView
 * picks the description from the stored wifi state and wires the review button, which stores a
 * flag in AppStateManager before moving to the threat list. onViewCreated blocks back and sends
 * one screen event.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.PermissionUtils
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.analytics.ChildOnboardingAnalytics
import com.zenrivio.onboarding.scan.ui.viewmodels.OnboardThreatListViewModel
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnalyticsConstants
import com.zenrivio.onboarding.scan.utils.OnboardScreenAnaytics
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Shown when the onboarding scan ends on an unsafe Wi-Fi network (wifi state 2, unsecured, or 3,
 * open): it tells the user what was found and leads to the threat list where the risks are
 * resolved.
 */
class SecurityRisksFragment : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection in onCreate; the view and analytics code below read these
     * fields, so injection must stay first.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var flowStateManager: FlowStateManager

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lookup below, which needs viewModelFactory; the looked-up instance
        // is not kept in a field, because the call only has to create it in the activity's store.
        AndroidSupportInjection.inject(this)
        // The threat list screen that follows reads the same activity-scoped view model.
        ViewModelProvider(requireActivity(), viewModelFactory)[OnboardThreatListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.security_risks_fragment, container, false)
        // Only a state equal to WIFI_STATE_OPEN gets the open-network text; every other value,
        // expected or not, gets the unsecured text.
        val open = mAppLocalStateManager.wifiState == AppLocalStateManager.WIFI_STATE_OPEN
        view.findViewById<TextView>(R.id.tvSecurityRisksTitle).text = getString(R.string.security_risks_title)
        view.findViewById<TextView>(R.id.tvSecurityRisksDesc).text = getString(
            if (open) R.string.security_risks_open_wifi_desc else R.string.security_risks_unsecure_wifi_desc
        )
        view.findViewById<MaterialButton>(R.id.btnReviewRisks).setOnClickListener {
            // Stored before navigating, so the flag already holds when the threat list opens.
            mAppStateManager.setThreatRemainingOnboardScan(true)
            findNavController().navigate(R.id.onboardThreatListFragment)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scan is over; back would return to the finished scan animation, so it is ignored.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            })
        // Exactly one event is sent per view creation: the child event in the child flow,
        // otherwise the regular one carrying the current flow state's category.
        if (mAppStateManager.isChildFlow()) {
            ChildOnboardingAnalytics(
                screenName = OnboardScreenAnalyticsConstants.SCAN_THREATS_FOUND,
                screenType = "details", screenDetails = "network_and_antivirus_scan"
            ).publish()
        } else {
            OnboardScreenAnaytics(
                analyticsName = OnboardScreenAnalyticsConstants.SCAN_THREATS_FOUND,
                feature = "network_scan",
                category = flowStateManager.getFlowState().category,
                screenFlow = "onboarding",
                screenDetails = "network_and_antivirus_scan"
            ).publish()
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.tvSecurityRisksTitle)
}
