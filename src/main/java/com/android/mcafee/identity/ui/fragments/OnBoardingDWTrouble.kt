/*
 * Shows the dark-web breaches found for an asset as a list, then routes the user either to
 * remediation or to the dashboard. onCreate reads the "breaches_key" list and the "asset_value"
 * string from the arguments, and sets up Picasso with the view model's access-token provider.
 * onViewCreated binds these to TroubleListAdapter. The Next button and the toolbar back arrow both
 * go through enableSyncAndNavigate to the personal info monitor screen. "Do it later" opens the
 * dashboard and removes this screen from the back stack.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.common.event.EventShowProtectionScoreSuccessScreen
import com.android.mcafee.common.event.EventSyncProtectionScore
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.adapter.TroubleListAdapter
import com.android.mcafee.identity.ui.viewmodel.OnBoardingDWCleanViewModel
import com.android.mcafee.identity.utils.PicassoUtil
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.dws.einstein.data.breachhistory.BreachInfo
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class OnBoardingDWTrouble : BaseFragment() {

    /**
     * Null until the arguments supply "breaches_key". onViewCreated treats null as an empty list.
     */
    private var breaches: ArrayList<BreachInfo>? = null
    private var assetValue: String = ""

    private lateinit var viewModel: OnBoardingDWCleanViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[OnBoardingDWCleanViewModel::class.java]
        val bundle: Bundle? = this.arguments
        // containsKey only confirms the key is present; getParcelableArrayList can still return
        // null, for example when the stored value has another type.
        if (bundle != null && bundle.containsKey("breaches_key")) {
            breaches = bundle.getParcelableArrayList("breaches_key")
        }
        // getString with a default returns "" for a missing key, and the elvis covers a null
        // bundle, so assetValue is never null.
        assetValue = (bundle?.getString("asset_value", "") ?: "")
        // Must follow the view-model line because it reads viewModel.accessTokenProvider;
        // requireContext is available because onCreate runs while the fragment is attached.
        PicassoUtil.initializePicasso(requireContext(), viewModel.accessTokenProvider)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_onboarding_dw_trouble,container, false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val breachCount = breaches?.size ?: 0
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
        AnalyticsUtil.resetScreenFlow()
        if (viewModel.isInitialScanPerformed()) {
            if (viewModel.getOnBoardingStatus()) {
                setupToolbar(view)
            }
        }
        // With no breaches the adapter receives an empty list and the RecyclerView shows no rows.
        val list = breaches ?: emptyList()
        requireView().findViewById<RecyclerView>(R.id.ob_b_dw_trouble_list).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.ob_b_dw_trouble_list).adapter = TroubleListAdapter(assetValue, viewModel.configProvider, list, viewAdjustmentHandler)
        // With nested scrolling off, the list does not scroll on its own, and scrolling is left to
        // the surrounding layout.
        requireView().findViewById<RecyclerView>(R.id.ob_b_dw_trouble_list).isNestedScrollingEnabled = false
        requireView().findViewById<MaterialButton>(R.id.ob_b_dw_trouble_next)
            .setOnClickListener { onNextClicked() }
        requireView().findViewById<MaterialButton>(R.id.btn_dw_do_it_later)
            .setOnClickListener { navigateToDashboard() }

        // Here the success-screen event depends only on the protection-score flag, with no
        // celebration check or sheet-shown update as on the clean-result screen.
        if (viewModel.isProtectionScoreEnabled()) {
            EventShowProtectionScoreSuccessScreen().publish()
            EventSyncProtectionScore().publish()
        }
    }

    private fun navigateToDashboard() {
        // launchSingleTop avoids stacking a second dashboard on top, and popUpTo with inclusive
        // true removes this screen too, so back from the dashboard does not return here.
        val navOption: NavOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.onBoardingDWTrouble, true)
            .build()
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), navOption)
    }

    private fun setupToolbar(view: View) {
        val toolBar = view.findViewById<Toolbar>(R.id.toolbar)
        toolBar.visibility = View.VISIBLE
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolBar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolBar.navigationContentDescription = getString(R.string.go_back)
        toolbarTitle.text = getString(R.string.title_dark_web)
        toolBar.setNavigationOnClickListener {
            enableSyncAndNavigate()
        }
    }

    /**
     * Shares one path with the toolbar back arrow, so both buttons enable sync, set the trigger
     * name and navigate in the same order.
     */
    private fun onNextClicked() {
        enableSyncAndNavigate()
    }

    /**
     * The dashboard sync flag and the static remediation trigger name are both set before the
     * navigate call. NavigationHelper receives both the action id and the destination id.
     */
    private fun enableSyncAndNavigate() {
        viewModel.enableToSyncDashboardAPI()
        AnalyticsUtil.breachRemediationTriggerName = "onboarding"
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_onBoardingDWTrouble_to_personalInfoMonitorFragment,
            R.id.personalInfoMonitorFragment
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.troubleTitle)
    }

    /**
     * On ChromeOS, resizes the status image and gives both bottom buttons the bottom padding from
     * getPadding, replacing only their padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imgDwsVerifyEmailStatus = requireView().findViewById<ImageView>(R.id.imgDwsVerifyEmailStatus)
        adjustLayoutParam(imgDwsVerifyEmailStatus)
        val obBDwTroubleNext = requireView().findViewById<MaterialButton>(R.id.ob_b_dw_trouble_next)
        adjustMarginAndPadding(obBDwTroubleNext, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
        val btnDwDoItLater = requireView().findViewById<MaterialButton>(R.id.btn_dw_do_it_later)
        adjustMarginAndPadding(btnDwDoItLater, padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build())
    }

}
