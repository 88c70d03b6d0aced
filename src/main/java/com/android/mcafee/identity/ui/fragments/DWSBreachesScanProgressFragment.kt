/*
 * Routes the user onward from a dark web scan screen as soon as its view is created. It reads an
 * email and a threat count from the arguments and compares the email with the user's email held by
 * the activity-scoped view model. A matching email with no threats leads to the clean result
 * screen. Any other case syncs dashboard details, publishes a dashboard analytics event and opens
 * the main monitoring screen. The layout, toolbar and scan animation view are set up before that
 * navigation runs.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWVerificationViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DWSBreachesScanProgressFragment : BaseFragment() {

    /**
     * Obtained from the activity's store, so other fragments in the same activity share the
     * initial-scan flag, onboarding status and user email it exposes.
     */
    private lateinit var viewModel: OnBoardingDWVerificationViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; adjustViewForChromeOS and DWSScanAnimationListener read it, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scanAnimationView: LottieAnimationView
    private var email: String? = null
    /**
     * Stays 0 when the arguments lack BUNDLE_KEY_THREAT_COUNT, and the routing below treats 0 as
     * no threats.
     */
    private var threatCount = 0

    private fun setupToolbar(view: View) {
        (view.findViewById<View>(R.id.toolbar) as Toolbar).apply {
            visibility = View.VISIBLE
            val tvCustomTitle = view.findViewById<View>(R.id.toolbarTitle)
            as TextView
            setNavigationContentDescription(getString(R.string.go_back))
            tvCustomTitle.text = getString(R.string.title_dark_web)
            setNavigationOnClickListener { view -> navigateBack(view) }
            // The black back arrow is set only when both flags are true; the navigation click
            // listener is attached either way.
            if (viewModel.isInitialScanPerformed()
                && viewModel.getOnBoardingStatus()
            ) {
                setNavigationIcon(R.drawable.ic_arrow_black)
            }
        }
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(scanAnimationView)
        // requireView throws if this runs before the view exists or after it is destroyed.
        val tryAgainButton =
            requireView().findViewById<MaterialButton>(R.id.btnTryAgain)
        adjustMarginAndPadding(
            tryAgainButton,
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, because viewModelFactory is
        // filled in here.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            OnBoardingDWVerificationViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_dws_breachs_progress,
            container, false
        ).apply {
            scanAnimationView = this.findViewById<View>(R.id.imgDarkWebScan) as LottieAnimationView
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(view)
        // A value that is not a String is ignored, and email stays null.
        arguments?.get(BUNDLE_KEY_VALUE)?.let {
            if (it is String) {
                email = it
            }
        }
        arguments?.get(BUNDLE_KEY_ASSET_PUBLIC_ID)?.let {
            if (it is String) {
            }
        }
        // requireArguments throws when the fragment has no arguments bundle at all; the key check
        // only keeps the default 0.
        if (requireArguments().containsKey(BUNDLE_KEY_THREAT_COUNT)) {
            threatCount = requireArguments().getInt(BUNDLE_KEY_THREAT_COUNT)
        }
        // Both destinations receive this bundle, and the email in it may be null.
        val bundle = Bundle().apply {
            putString(BUNDLE_KEY_VALUE, email)
        }
        if (viewModel.getUserEmail().equals(email ?: "", true)) {
            viewModel.updateInitialScanPerformed()
        }
        // Example: a matching email with threatCount 0 goes to the clean screen; a matching email
        // with threatCount 3, or any other email, takes the else branch.
        if (viewModel.getUserEmail().equals(email ?: "", true)
            && threatCount <= 0
        ) {
            viewModel.updateInitialScanPerformed()
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_dwsBreachesScanProgressFragment_to_onBoardingDWClean2,
                R.id.onBoardingDWClean,
                bundle
            )
        } else {
            // Only the main-screen route carries this flag.
            bundle.putBoolean(BUNDLE_KEY_IS_FROM_ADD_ASSET, true)

            // The sync is requested before the analytics event and the navigation.
            viewModel.syncDashBoardDetails()

            IdentityScreenAnalytics(
                screenName = "dashboard",
                feature = "identity"
            ).publish()

            NavigationHelper.navigate(
                findNavController(),
                R.id.action_dwsBreachesScanProgressFragment_to_dwsMainFragment,
                R.id.personalInfoMonitorFragment,
                bundle
            )
        }
    }

    companion object {
        const val BUNDLE_KEY_VALUE = "value"
        const val BUNDLE_KEY_ASSET_PUBLIC_ID = "asset_public_id"
        const val BUNDLE_KEY_THREAT_COUNT = "threat_count"
        const val BUNDLE_KEY_IS_FROM_ADD_ASSET = "IS_FROM_ADD_ASSET"
    }
}
