/*
 * Shows the screen that confirms an account was created and decides where the user goes next.
 * onCreate injects dependencies, builds DWSAccountSuccessViewModel and sets the global analytics
 * flow. onViewCreated publishes a screen event and wires the Next button. On tap, onNextClicked
 * checks notification permission first, then first-scan state and feature flags, and may hand off
 * to checkingIdentityEnabled for the final choice between the identity introduction and the
 * dashboard. adjustViewForChromeOS resizes the image and padding for larger screens.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.identity.ui.viewmodel.DWSAccountSuccessViewModel
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import dagger.android.support.AndroidSupportInjection

import java.util.HashMap

import javax.inject.Inject

class DWSAccountSuccessFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DWSAccountSuccessViewModel
    @Inject
    lateinit var mStateManager: AppStateManager

    @Inject
    internal lateinit var mPermissionUtils : PermissionUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // viewModel and the injected fields are only ready after onCreate, so the click handlers
        // rely on onCreate having run first.
        viewModel = ViewModelProvider(this, viewModelFactory)[DWSAccountSuccessViewModel::class.java]
        // AnalyticsUtil.screenFlow is shared state, so setting it here affects events published by
        // later screens until something else changes it.
        AnalyticsUtil.screenFlow = "onboarding"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dws_account_success_fragment, container, false)
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenInfo = "create_account_created"
        IdentityScreenAnalytics(
            screenName = screenInfo,
            screenDetails = "life_cycle",
            screenFlow = "onboarding"
        ).publish()
        requireView().findViewById<MaterialButton>(R.id.btnNext).setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onNextClicked(view: View) {
        // Routing: notifications off goes to the notification setup screen; on with the first scan
        // done goes to the identity check; on without it goes to the scan landing screen if
        // antivirus or Wi-Fi is enabled, and otherwise to the identity check.
        if (mPermissionUtils.isNotificationsEnabled()) {
            if (viewModel.isFirstTimeVSMScanDone()) {
                checkingIdentityEnabled()
            } else {
                if (viewModel.isAntiVirusFeatureEnabled() || viewModel.isWifiFeatureEnabled()) {
                    // Popping identity_nav_graph inclusively removes this whole flow, so Back from
                    // the scan landing screen does not return here.
                    val navOptions = NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
                    findNavController().navigate(
                        NavigationUri.URI_ONBOARDING_SCAN_LANDING_SCREEN.getUri(),
                        navOptions
                    )
                } else {
                    checkingIdentityEnabled()
                }
            }
            // The "enable" event is sent only in the permission-granted branch, after the
            // navigation call has been issued.
            trackNotificationPermission("enable")
        } else {
            // Only this fragment is popped, so the rest of the identity graph stays on the back
            // stack beneath the permission setup screen.
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.DWSAccountSuccessFragment, true).build()
            findNavController().navigate(NavigationUri.URI_DWS_NOTIFICATION_PERMISSION_SETUP.getUri(true), navOptions)
        }
    }

    private fun trackNotificationPermission(permissionValue: String) {
        val mapParameters: HashMap<String, Any> = HashMap()
        // An empty "userAttribute" entry is always sent alongside the permission value.
        mapParameters.put("userAttribute","")
        mapParameters.put("product_notification_permission", permissionValue)
        SendAnalyticsEvent(mapParameters).publish()
    }

    private fun checkingIdentityEnabled() {
        // NavigationHelper receives both the action id and the destination id. The dashboard
        // branch instead navigates by URI and clears the identity graph.
        if (viewModel.isIdentityFeatureEnabled()) {
            NavigationHelper.navigate(
                    findNavController(),
                    R.id.action_DWSAccountSuccessFragment_to_DWSIntroductionFragment, R.id.DWSIntroductionFragment )
        } else {
            val navOptions = NavOptions.Builder().setPopUpTo(R.id.identity_nav_graph, true).build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                navOptions
            )
        }
    }
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        // getDimension returns pixels as a float, and toInt truncates them, so a fractional pixel
        // size is rounded down.
        val dpWidth: Int = resources.getDimension(R.dimen.dimen_193dp).toInt()
        val dpHeight: Int = resources.getDimension(R.dimen.dimen_163dp).toInt()
        val tabletImage: ImageView =
            requireView().findViewById(R.id.img_account_success)
        ViewAdjustmentUtils.setLayoutParam(tabletImage, dpWidth, dpHeight)


        val parentView: RelativeLayout =
            requireView().findViewById<RelativeLayout>(R.id.dws_success_cta_parent)
        // Only bottom padding is set here, using the value getPadding returns for the BOTTOM case.
        adjustMarginAndPadding(
            parentView,
            padding = ViewAdjustmentUtils.Padding.Builder().setBottom(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM)).build()
        )
    }

    /**
     * The title is the only header whose text size is adjusted through this list.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.account_success_title)
    }

}
