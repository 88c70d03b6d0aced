/*
 * Entry screen for turning SB on: once the view exists it either sends the user to the permission
 * setup screen or asks the activity-scoped view model to enable SB. It then turns each status
 * Bundle into stored flags, analytics and navigation. The dashboard flag read from the arguments
 * is forwarded to whichever screen comes next.
 */
package com.zenrivio.safebrowsing.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import com.zenrivio.safebrowsing.ui.R
import com.zenrivio.safebrowsing.ui.viewmodel.SBUIPermisionSetupVM
import com.zenrivio.safebrowsing.utils.SBAnalyticsConstants
import com.zenrivio.safebrowsing.utils.SBScreenAnaytics

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class SBPreCheckFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Owned by the activity, so other fragments of that activity asking for this class get the
     * same instance.
     */
    private lateinit var viewModel: SBUIPermisionSetupVM

    private val fromDashboardArgKey = "isFromDashboard"
    /**
     * Stays false unless onViewCreated finds a Boolean under the key.
     */
    private var fromDashboard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the next line, which reads the lateinit viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            SBUIPermisionSetupVM::class.java
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sb_precheck, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle, a missing key or a non-Boolean value, such as the string "true", all
        // leave false.
        this.arguments?.let {
            val fromDashboardObj = it[fromDashboardArgKey]
            fromDashboard = (fromDashboardObj as? Boolean) ?: false
        }

        val argsBundle = Bundle()
        argsBundle.putBoolean(fromDashboardArgKey, fromDashboard)

        // Without accepted disclosure, enabling is never started here.
        if (!viewModel.isVpnDataDisclosureAccepted()) {
            val navigationID = R.id.SBPermissionSetupFragment
            NavigationHelper.navigate(findNavController(), R.id.action_showPermission, navigationID, argsBundle)
        } else {
            observeEnableResult(argsBundle)
        }
    }

    private fun observeEnableResult(argsBundle: Bundle){
        // Tied to the view lifecycle, so delivery stops when the view is destroyed; each status
        // delivered before then is handled, not only the first.
        viewModel.enableSafeBrowsing().observe(
            viewLifecycleOwner,
            Observer<Bundle?> { result ->
                handleEnableStatus(this, argsBundle, result)
            })
    }

    private fun handleEnableStatus(
        fragment: SBPreCheckFragment,
        argsBundle: Bundle,
        result: Bundle?
    ) {
        // A null result or a missing status becomes "failed", which no branch names, so it lands
        // in else.
        when (result?.getString("status") ?: "failed") {
            "connected" -> {
                fragment.publishSbStatusAnalytics("enable")
                // Both flags are set true before the success screen is shown with the same
                // arguments.
                fragment.viewModel.updateSBSetupStatus(true)
                fragment.viewModel.updateSBConnectionStatus(true)
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    R.id.action_showSuccess,
                    R.id.SBSuccessFragment,
                    argsBundle
                )
            }
            "permission_declined" -> {
                // Uses the no-argument update, whereas the error branch passes false explicitly.
                fragment.viewModel.updateSBConnectionStatus()
                fragment.findNavController().popBackStack()
            }
            "disconnected" -> {
                fragment.publishSbStatusAnalytics("disable")
                fragment.viewModel.updateSBConnectionStatus()
            }
            "error" -> {
                McLog.d("SBPreCheckFragment", "error in connecting safe browsing")
                // Null when the result has no error_message; passed to the analytics event as is.
                val errorMsg = result?.getString("error_message")
                ErrorActionAnalytics(
                    screenName = "sb_privacy_notice_detail",
                    errorCode = SBAnalyticsConstants.SB_ERROR_CODE,
                    errorMessage = errorMsg
                ).publish()
                fragment.viewModel.updateSBConnectionStatus(false)
                fragment.findNavController().popBackStack()
            }
            "permission_given" -> {
                // Records acceptance only and stays on screen, waiting for a later status.
                fragment.viewModel.updateDisclosureAccepted(true)
            }
            "permission_needed" -> {
                val params = SBScreenAnaytics(
                    SBAnalyticsConstants.SB_PERMISSION_DIALOG,
                    screenType = "dialog",
                    trigger = "operating_system",
                    screenStage = "system_dialog"
                )
                // Only reports that the system permission dialog is shown; no state or navigation
                // changes.
                params.publish()
            }
            else -> {
                // Handles "failed" and any status string not matched above.
                fragment.viewModel.updateSBConnectionStatus()
            }
        }
    }

    private fun publishSbStatusAnalytics(status: String) {
        // A new map is built per call; status is "enable" or "disable" from the branches above.
        val map = HashMap<String, Any>()
        map["userAttribute"] = ""
        map["product_web_protection_status"] = status
        SendAnalyticsEvent(map).publish()
    }

    companion object
}
