/*
 * Displays a bottom sheet confirming that the license is verified, then moves the user on when the
 * Got it button is tapped or 2.5 seconds after the view is created. Both triggers lead to
 * proceedToNextScreen. It clears the app-state flag for this celebration and dismisses the dialog.
 * Only when the arguments mark the sheet as opened from onboarding does it also choose a next
 * destination. The view model comes from the activity scope in onCreate, after injection, so it
 * exists before either trigger can run. The destination depends on the onboarding scan state and
 * enabled features, and for child flows on accessibility, device admin and safe-browsing status.
 */
package com.android.mcafee.activation.licensecheck

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.activation.R
import com.android.mcafee.activation.analytics.LicenseCheckScreenAnalytics
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentHandler.PaddingFor
import com.android.mcafee.ui.ViewAdjustmentUtils.Padding
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.monitor.MMSAccessibilityManager

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * Shows the celebration page to let users know their license is verified.
 */
class LicenseVerifiedCelebrationBottomSheet: BaseBottomSheetDialogFragment() {

    /**
     * Obtained from the activity-scoped ViewModelProvider in onCreate, so it is the same
     * LicenseCheckViewModel instance the activity's other fragments get.
     */
    private lateinit var mViewModel: LicenseCheckViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    /**
     * Set from the isFromOnboarding argument in onViewCreated. It stays false when arguments are
     * absent or the value is not a Boolean, and then proceeding only dismisses the sheet.
     */
    private var fromOnboarding = false

    companion object {
        private val tag = LicenseVerifiedCelebrationBottomSheet::class.java.toString()
        val TAG: String = tag
    }

    private fun proceedToNextScreen() {
        // Skips everything once the fragment has no activity, for example when the delayed
        // callback arrives late, since navigation and requireContext need an attached fragment.
        if (activity == null) {
            return
        }

        // Cleared before any navigation, and also on the non-onboarding path, so the celebration
        // is not shown again.
        mAppStateManager.setShouldShowDeviceLicenseCelebration(false)

        // dismissAllowingStateLoss lets this run even after the fragment's state has been saved,
        // which the delayed timeout can hit.
        if (dialog?.isShowing == true) {
            dismissAllowingStateLoss()
        }

        if (fromOnboarding) {
            if (mAppStateManager.isOnboardWifiVsmScanCompleted()) {
                //With onboarding flow, if DWS features are enabled, user will be shown DWS feature intro page directly
                val isPrivacyFeatureEnabled = mViewModel.isFeaturesEnabled(
                    listOf(Feature.PHONE_MONITORING, Feature.EMAIL_MONITORING)
                )
                // When the scan is completed and the view model reports the two monitoring
                // features enabled, the user goes to the feature intro and the child-flow checks
                // are skipped.
                if (isPrivacyFeatureEnabled) {
                    findNavController().navigate(NavigationUri.URI_DWS_FEATURE_INTRO.getUri("DEFAULT"))
                    return
                }
            }

            //If child flow and remote setup is incomplete, parent setup pending page will be shown
            if (mAppStateManager.isChildFlow()) {
                // One failing check is enough. For example, accessibility on and admin active but
                // safe browsing not connected still sends a child flow to the setup page.
                if (isAccessibilityOn(requireContext()).not() ||
                    !isSafeFamilyAdminActive(requireContext()) ||
                    !mAppStateManager.isSafeBrowsingConnected()) {
                    findNavController().navigate(NavigationUri.URI_SAFE_FAMILY_SETUP.getUri())
                    return
                }
            }

            //Navigate to main onboard scan page
            findNavController().navigate(NavigationUri.URI_MAIN_ONBOARD_SCAN_SCREEN.getUri())
        }
    }

    private fun isAccessibilityOn(context: Context): Boolean {
        return (MMSAccessibilityManager.getInstance(context).isAccessibilityEnabled)
    }

    /**
     * Check if SafeFamily admin is activated in this device
     */
    private fun isSafeFamilyAdminActive(context: Context): Boolean {
        val deviceMgr =
            context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
        val devAdminReceiver = ComponentName(
            context,
            "com.zenrivio.safe_family.receivers.DeviceAppAdminReceiver"
        )

        // A missing DevicePolicyManager counts as an inactive admin rather than throwing.
        return deviceMgr != null && deviceMgr.isAdminActive(devAdminReceiver)
    }

    private fun onGotItClicked(view: View) {
        proceedToNextScreen()
    }

    private fun onCelebrationTimeout() {
        // Hops to the UI thread through the activity; if the activity is already gone, the proceed
        // step is silently dropped.
        activity?.runOnUiThread {
            runProceedOnUiThread()
        }
    }

    @MainThread
    private fun runProceedOnUiThread() {
        proceedToNextScreen()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val checkIcon = requireView().findViewById<ImageView>(R.id.img_license_check_icon)
        adjustLayoutParam(checkIcon)

        val parentView = requireView().findViewById<LinearLayout>(R.id.parentView)
        val padding: Padding = Padding.Builder().setTop(0).setBottom(0).build()
        // On ChromeOS the parent's top and bottom padding are zeroed, while the button below keeps
        // the base class's bottom padding.
        adjustMarginAndPadding(parentView,0, 0, padding)

        val progressView = requireView().findViewById<ImageView>(R.id.vpn_horizontal_view)
        adjustMarginAndPadding(progressView, R.dimen.dimen_10dp)

        val gotItBtn = requireView().findViewById<MaterialButton>(R.id.btn_license_confirmation_got_it)
        adjustMarginAndPadding(gotItBtn,0, getPadding(PaddingFor.BOTTOM))
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.vpn_license_check_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Must follow injection because viewModelFactory is an injected field; keying on
        // requireActivity shares the instance across the activity.
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[LicenseCheckViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.license_verified_velebration_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The safe cast with the false fallback keeps a wrong-typed argument from throwing.
            fromOnboarding = it.get("isFromOnboarding") as? Boolean ?: false
            if (fromOnboarding) {
                LicenseCheckScreenAnalytics(screenName = "license_verified_celebration_onboarding", screenDetails = "license_verified_celebration_onboarding", isScreenCategoryCard = true).publish()
            }
            else {
                LicenseCheckScreenAnalytics(screenName = "license_verified_celebration_dashboard", screenDetails = "license_verified_celebration_dashboard", isScreenCategoryCard = true).publish()
            }
        }

        val gotItBtn = requireView().findViewById<MaterialButton>(R.id.btn_license_confirmation_got_it)
        gotItBtn.setOnClickListener {
            onGotItClicked(it)
        }

        // Move on automatically after the celebration has been shown for a while
        UIThreadHandler.postDelayed({
            onCelebrationTimeout()
        }, 2500L)
    }
}
