/*
 * Shows the details of one detected threat, either an app or a file, in a bottom sheet and hands
 * the user's chosen action back to the screen that opened it. onCreate injects dependencies and
 * copies the fragment arguments into private fields. After the view exists, setupViews sets the
 * risk label, wires the four action buttons and calls populateDetails, which picks app or file
 * content and enables or disables the trust buttons by risk. Each button click stores a Bundle in
 * the previous back stack entry's savedStateHandle under its own key and then dismisses the sheet.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.fw.threats.ThreatRisk
import com.zenrivio.onboarding.scan.ui.utils.ThreatContentType
import com.zenrivio.onboarding.scan.ui.utils.Utils
import com.zenrivio.sdk.vsm.scan.VSMThreat.RISK
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ThreatDetailsBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * The fields default to empty or zero, so missing arguments still render; an empty content
     * type matches neither branch in populateDetails, and no button visibility is changed.
     */
    private var threatName = ""
    private var threatPackageName = ""
    private var infectedObjectUrl = ""
    private var reportingTime = 0L
    private var infectedContentType = ""
    private var riskType = ""

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read in populateDetails and adjustViewForChromeOS, so it must be injected before the view is
     * created, which onCreate guarantees.
     */
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before any lateinit field is touched, so it comes first.
        AndroidSupportInjection.inject(this)
        arguments?.let {
            // A missing key or a value of another type becomes an empty string instead of
            // throwing.
            threatName = it.get(ThreatName) as? String ?: ""
            it.get(ThreatCategory) as? String ?: ""
            threatPackageName = it.get(ThreatPackageName) as? String ?: ""
            infectedObjectUrl = it.get(ThreatInfectedObjectUrl) as? String ?: ""
            // `as? Long` needs a boxed Long, so a time stored as an Int, such as 5, fails the cast
            // and becomes 0L.
            reportingTime = it.get(threatReportingTimeKey) as? Long ?: 0L
            infectedContentType = it.get(threatInfectedContentTypeKey) as? String ?: ""
            riskType = it.get(threatRiskTypeKey) as? String ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout holds all four action buttons, and populateDetails decides which of them are
        // shown.
        return inflater.inflate(R.layout.threat_list_info_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // applyRiskLabel also sets the label's background colour as a side effect, not just the
        // returned text.
        requireView().findViewById<TextView>(R.id.tvThreatTypeName).text = applyRiskLabel(riskType)
        requireView().findViewById<TextView>(R.id.tvThreatPackageName).text = threatPackageName
        requireView().findViewById<MaterialButton>(R.id.btnUninstallApp).setOnClickListener { v ->
            sendUninstallResult(v)
        }
        requireView().findViewById<MaterialButton>(R.id.btnTrustApp).setOnClickListener { v ->
            sendTrustAppResult(v)
        }
        requireView().findViewById<MaterialButton>(R.id.btnDeleteFile).setOnClickListener { v ->
            sendDeleteFileResult(v)
        }
        requireView().findViewById<MaterialButton>(R.id.btnTrustFile).setOnClickListener { v ->
            sendTrustFileResult(v)
        }

        // This must run after the listeners are set, because setOnClickListener makes a view
        // clickable again and would undo the HIGH-risk disabling done here.
        populateDetails(threatPackageName)
    }

    // The chosen action is handed back to the previous destination through its saved state.
    private fun sendUninstallResult(v: View?) {
        // Each action uses its own savedStateHandle key, so the receiver can tell the actions
        // apart, while the payload key is the same argument key used for input.
        val result = Bundle().apply {
            putString(ThreatInfectedObjectUrl, infectedObjectUrl)
        }
        // If there is no previous back stack entry, the safe calls skip the set, so no result is
        // delivered but the sheet is still dismissed.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "uninstall_app_key", result)
        // Unlike dismiss, this does not throw when the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun sendTrustAppResult(v: View?) {
        val result = Bundle().apply {
            putString(ThreatInfectedObjectUrl, infectedObjectUrl)
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "trust_app_key", result)
        dismissAllowingStateLoss()
    }

    private fun sendDeleteFileResult(v: View?) {
        val result = Bundle().apply {
            putString(ThreatInfectedObjectUrl, infectedObjectUrl)
            // Only the delete result also carries the threat name, under the same key used for the
            // input argument.
            putString(ThreatName, threatName)
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "delete_file_key", result)
        dismissAllowingStateLoss()
    }

    private fun sendTrustFileResult(v: View?) {
        val result = Bundle().apply {
            putString(ThreatInfectedObjectUrl, infectedObjectUrl)
        }
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            "trust_file_key", result)
        dismissAllowingStateLoss()
    }

    /**
     * Content type and risk are matched against enum toString values, so the strings the caller
     * passes must match those exactly.
     */
    private fun populateDetails(threatPackageName: String) {
        if (infectedContentType == ThreatContentType.APP.toString()) {
            requireView().findViewById<MaterialButton>(R.id.btnUninstallApp).visibility = VISIBLE
            // Uninstall is always shown for apps, but the trust option is hidden in the child
            // flow.
            requireView().findViewById<MaterialButton>(R.id.btnTrustApp).visibility = if (mAppStateManager.isChildFlow()) { GONE } else { VISIBLE }
            requireView().findViewById<TextView>(R.id.tvPackageName).text =
                activity?.resources?.getString(R.string.app_threat_info_path_text)
            requireView().findViewById<TextView>(R.id.tvThreatPackageName).text = threatPackageName
            requireView().findViewById<TextView>(R.id.threatName).text = threatName
            requireView().findViewById<TextView>(R.id.threatInstallDate).text =
                activity?.resources?.getString(R.string.threat_info_app_installed_text)
            requireView().findViewById<TextView>(R.id.tvTreatInstalledDate).text =
                Utils().getThreatReportingTime(reportingTime)
            // The source container is shown for apps and hidden for files, because populateDetails
            // sets it in both branches.
            requireView().findViewById<LinearLayout>(R.id.sourceContainer).visibility = VISIBLE
        } else if (infectedContentType == ThreatContentType.FILE.toString()) {
            requireView().findViewById<MaterialButton>(R.id.btnDeleteFile).visibility = VISIBLE
            requireView().findViewById<MaterialButton>(R.id.btnTrustFile).visibility = if (mAppStateManager.isChildFlow()) { GONE } else { VISIBLE }
            requireView().findViewById<TextView>(R.id.tvPackageName).text =
                activity?.resources?.getString(R.string.threat_info_path_text)
            requireView().findViewById<TextView>(R.id.tvThreatPackageName).text = threatPackageName
            requireView().findViewById<LinearLayout>(R.id.sourceContainer).visibility = GONE
            // For files the name is reduced through Utils().getFileName, and the date line is
            // computed from threatPackageName, which the file branch labels with the path text.
            requireView().findViewById<TextView>(R.id.threatName).text = Utils().getFileName(threatName)
            requireView().findViewById<TextView>(R.id.threatInstallDate).text =
                activity?.resources?.getString(R.string.onboard_file_threat_update_text)
            requireView().findViewById<TextView>(R.id.tvTreatInstalledDate).text =
                Utils().getFileLastUpdatedTime(threatPackageName)
        }

        // The trust buttons stay visible but are made unclickable and greyed. Both buttons are
        // changed whatever the content type, which has no visible effect on the hidden one.
        if (riskType == RISK.HIGH.toString()){
            requireView().findViewById<MaterialButton>(R.id.btnTrustApp).isClickable = false
            requireView().findViewById<MaterialButton>(R.id.btnTrustApp).setTextColor(requireActivity().getColor(R.color.disabled_trust_app_button))
            requireView().findViewById<MaterialButton>(R.id.btnTrustFile).isClickable = false
            requireView().findViewById<MaterialButton>(R.id.btnTrustFile).setTextColor(requireActivity().getColor(R.color.disabled_trust_app_button))
        } else if (riskType == RISK.MEDIUM.toString()){
            requireView().findViewById<MaterialButton>(R.id.btnTrustApp).isClickable = true
            requireView().findViewById<MaterialButton>(R.id.btnTrustApp).setTextColor(requireActivity().getColor(R.color.primaryColor))
            requireView().findViewById<MaterialButton>(R.id.btnTrustFile).isClickable = true
            requireView().findViewById<MaterialButton>(R.id.btnTrustFile).setTextColor(requireActivity().getColor(R.color.primaryColor))
        }
    }

    /**
     * Any value other than the HIGH and MEDIUM names, including an empty string, falls through to
     * the low label with the yellow background.
     */
    private fun applyRiskLabel(riskType: String): String {
        return when(riskType) {
            ThreatRisk.HIGH.toString() -> {
                requireView().findViewById<TextView>(R.id.tvThreatTypeName).setBackgroundResource(R.drawable.text_rounded_red_bg_color)
                requireContext().getString(R.string.risk_type_high)
            }
            ThreatRisk.MEDIUM.toString() -> {
                requireView().findViewById<TextView>(R.id.tvThreatTypeName).setBackgroundResource(R.drawable.text_rounded_orange_bg_color)
                requireContext().getString(R.string.risk_type_medium)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvThreatTypeName).setBackgroundResource(R.drawable.text_rounded_yellow_bg_color)
                requireContext().getString(R.string.risk_type_low)
            }
        }
    }

    /**
     * Adds extra spacing for ChromeOS on top of the base adjustments, using dimension resources
     * passed to adjustMarginAndPadding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val parentView = requireView().findViewById<LinearLayout>(R.id.parentView)
        adjustMarginAndPadding(parentView, 0, 0,
                ViewAdjustmentUtils.Padding.Builder()
                        .setBottom(getDimension(R.dimen.dimen_10dp)).build())

        val threatListParent = requireView().findViewById<LinearLayout>(R.id.threat_list_info_parent)
        adjustMarginAndPadding(threatListParent, R.dimen.dimen_10dp,0)

        val threatListContentParent = requireView().findViewById<LinearLayout>(R.id.threat_list_info_content_parent)
        adjustMarginAndPadding(threatListContentParent,0, R.dimen.dimen_10dp,
                ViewAdjustmentUtils.Padding.Builder()
                        .setBottom(getDimension(R.dimen.dimen_10dp)).build())

        val divider = requireView().findViewById<View>(R.id.divider)
        adjustMarginAndPadding(divider, 0, R.dimen.dimen_10dp)

        // In the child flow populateDetails hides the trust buttons, so the bottom padding goes on
        // the uninstall and delete buttons instead.
        if(mAppStateManager.isChildFlow()){
            val uninstallAppButton = requireView().findViewById<MaterialButton>(R.id.btnUninstallApp)
            adjustMarginAndPadding(uninstallAppButton, 0,
                    getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
            val deleteFileButton = requireView().findViewById<MaterialButton>(R.id.btnDeleteFile)
            adjustMarginAndPadding(deleteFileButton, 0,
                    getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
        }else{
            val trustAppButton = requireView().findViewById<MaterialButton>(R.id.btnTrustApp)
            adjustMarginAndPadding(trustAppButton, 0,
                    getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
            val trustFileButton = requireView().findViewById<MaterialButton>(R.id.btnTrustFile)
            adjustMarginAndPadding(trustFileButton, 0,
                    getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
        }
    }

    companion object {
        /**
         * These keys are shared with whoever builds this sheet's arguments. ThreatName and
         * ThreatInfectedObjectUrl are also reused as keys inside the result Bundles.
         */
        const val ThreatName = "threatName"
        const val ThreatCategory = "threatCategory"
        const val ThreatPackageName = "threatPackageName"
        const val ThreatInfectedObjectUrl = "threatInfectedObjectUrl"
        const val threatReportingTimeKey = "threatReportingTime"
        const val threatInfectedContentTypeKey = "threatInfectedContentType"
        const val threatRiskTypeKey = "threatRiskType"
        const val TAG = "ThreatDetailsBottomSheet"
    }
}
