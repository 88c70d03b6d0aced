/*
 * Shows one threat's details and turns the user's tap into a result for the previous screen.
 * onCreate injects the dependencies and copies the navigation arguments into fields. onViewCreated
 * then labels the risk, wires the four buttons, and lets populateDetails choose the app or file
 * layout. A tap stores the threat's URL and name on the previous back stack entry's saved state
 * and closes the sheet. The child flow hides the trust buttons, and any risk other than HIGH
 * leaves them usable.
 */
package com.zenrivio.vsm.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.PermissionUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.vsm.fw.scan.model.VSMContentType
import com.zenrivio.vsm.fw.scan.model.VSMThreat
import com.zenrivio.vsm.ui.R
import com.zenrivio.vsm.ui.utils.Utils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Bottom sheet with one threat's details (from the threat list). The chosen action goes back to
 * the threat list as a Bundle under one of the *_KEY saved-state keys.
 */
class ThreatInfoBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Each field keeps its empty string or 0 when the sheet is opened without arguments or without
     * that key.
     */
    private var threatName = ""
    private var threatPackageName = ""
    private var infectedObjectUrl = ""
    private var reportingTime = 0L
    private var infectedContentType = ""
    private var riskType = ""

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before onViewCreated, which reads mAppStateManager and
        // mPermissionUtils in populateDetails.
        AndroidSupportInjection.inject(this)
        arguments?.let {
            threatName = it.getString(THREAT_NAME) ?: ""
            threatPackageName = it.getString(THREAT_PACKAGE_NAME) ?: ""
            infectedObjectUrl = it.getString(THREAT_INFECTED_OBJECT_URL) ?: ""
            // An absent time reads as 0, and that 0 still goes to getThreatReportingTime for app
            // threats.
            reportingTime = it.getLong(THREAT_REPORTING_TIME, 0L)
            infectedContentType = it.getString(THREAT_CONTENT_TYPE) ?: ""
            riskType = it.getString(THREAT_RISK_TYPE) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.threat_list_info_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // riskLabel also sets the background of the view it is given, which is the same view whose
        // text is set here.
        view.findViewById<TextView>(R.id.tvThreatTypeName).text = riskLabel(view.findViewById(R.id.tvThreatTypeName))
        // All four buttons get listeners whatever the content type; populateDetails decides which
        // of them are shown.
        view.findViewById<MaterialButton>(R.id.btnUninstallApp).setOnClickListener { sendResult(UNINSTALL_APP_KEY) }
        view.findViewById<MaterialButton>(R.id.btnTrustApp).setOnClickListener { sendResult(TRUST_APP_KEY) }
        view.findViewById<MaterialButton>(R.id.btnDeleteFile).setOnClickListener { sendResult(DELETE_FILE_KEY) }
        view.findViewById<MaterialButton>(R.id.btnTrustFile).setOnClickListener { sendResult(TRUST_FILE_KEY) }
        // This must run after the listeners are set: setOnClickListener makes a view clickable
        // again, which would undo the isClickable = false applied to the trust buttons.
        populateDetails(view)
    }

    /**
     * The same two values go out for every action, so the receiver tells the action only by the
     * key the Bundle is stored under.
     */
    private fun sendResult(key: String) {
        val result = Bundle().apply {
            putString(THREAT_INFECTED_OBJECT_URL, infectedObjectUrl)
            putString(THREAT_NAME, threatName)
        }
        // If no previous entry exists, the result is dropped, but the sheet still closes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
        // This variant does not throw when the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun populateDetails(view: View) {
        // In the child flow both trust buttons are GONE, whatever the risk.
        val trustHidden = mAppStateManager.isChildFlow()
        view.findViewById<TextView>(R.id.tvThreatPackageName).text = threatPackageName
        // The argument is matched against the enum's name, for example "APP". A value matching
        // neither APP nor FILE leaves every type-specific view as the layout defines it.
        if (infectedContentType == VSMContentType.APP.toString()) {
            view.findViewById<MaterialButton>(R.id.btnUninstallApp).visibility = VISIBLE
            view.findViewById<MaterialButton>(R.id.btnTrustApp).visibility = if (trustHidden) GONE else VISIBLE
            view.findViewById<TextView>(R.id.tvPackageName).text = getString(R.string.app_threat_info_path_text)
            view.findViewById<TextView>(R.id.threatName).text = threatName
            view.findViewById<TextView>(R.id.threatInstallDate).text = getString(R.string.threat_info_app_installed_text)
            view.findViewById<TextView>(R.id.tvTreatInstalledDate).text = Utils().getThreatReportingTime(reportingTime)
            view.findViewById<LinearLayout>(R.id.sourceContainer).visibility = VISIBLE
        } else if (infectedContentType == VSMContentType.FILE.toString()) {
            view.findViewById<MaterialButton>(R.id.btnDeleteFile).visibility = VISIBLE
            // A file can only be deleted once storage access is granted.
            view.findViewById<MaterialButton>(R.id.btnDeleteFile).isEnabled = mPermissionUtils.isStoragePermissionGranted()
            view.findViewById<MaterialButton>(R.id.btnTrustFile).visibility = if (trustHidden) GONE else VISIBLE
            view.findViewById<TextView>(R.id.tvPackageName).text = getString(R.string.threat_info_path_text)
            view.findViewById<LinearLayout>(R.id.sourceContainer).visibility = GONE
            // For a file, threatPackageName serves both as the text at the top and as the input to
            // getFileLastUpdatedTime.
            view.findViewById<TextView>(R.id.threatName).text = Utils().getFileName(threatName)
            view.findViewById<TextView>(R.id.threatInstallDate).text = getString(R.string.onboard_file_threat_update_text)
            view.findViewById<TextView>(R.id.tvTreatInstalledDate).text = Utils().getFileLastUpdatedTime(threatPackageName)
        }
        // A high-risk threat cannot be trusted.
        val trustable = riskType != VSMThreat.RISK.HIGH.toString()
        // An empty risk argument is not "HIGH", so the trust buttons stay clickable in primary
        // colour, while riskLabel shows that same empty value as low.
        val color = requireActivity().getColor(if (trustable) R.color.primaryColor else R.color.disabled_trust_app_button)
        // Both trust buttons are styled, including the one hidden for the current content type.
        listOf(R.id.btnTrustApp, R.id.btnTrustFile).forEach { id ->
            view.findViewById<MaterialButton>(id).isClickable = trustable
            view.findViewById<MaterialButton>(id).setTextColor(color)
        }
    }

    /**
     * Matches on the enum names: "HIGH" gives red, "MEDIUM" gives orange, and anything else,
     * including "LOW", an empty or an unknown value, gives yellow with the low label.
     */
    private fun riskLabel(label: TextView): String {
        return when (riskType) {
            VSMThreat.RISK.HIGH.toString() -> {
                label.setBackgroundResource(R.drawable.text_rounded_red_bg_color)
                getString(R.string.risk_type_high)
            }
            VSMThreat.RISK.MEDIUM.toString() -> {
                label.setBackgroundResource(R.drawable.text_rounded_orange_bg_color)
                getString(R.string.risk_type_medium)
            }
            else -> {
                label.setBackgroundResource(R.drawable.text_rounded_yellow_bg_color)
                getString(R.string.risk_type_low)
            }
        }
    }

    companion object {
        /**
         * Argument keys; THREAT_NAME and THREAT_INFECTED_OBJECT_URL are also the keys inside the
         * result Bundle.
         */
        const val THREAT_NAME = "threatName"
        const val THREAT_PACKAGE_NAME = "threatPackageName"
        const val THREAT_INFECTED_OBJECT_URL = "threatInfectedObjectUrl"
        const val THREAT_REPORTING_TIME = "threatReportingTime"
        const val THREAT_CONTENT_TYPE = "threatInfectedContentType"
        const val THREAT_RISK_TYPE = "threatRiskType"
        /**
         * Saved-state keys, one per action; the value stored under each is the result Bundle.
         */
        const val UNINSTALL_APP_KEY = "uninstall_app_key"
        const val TRUST_APP_KEY = "trust_app_key"
        const val DELETE_FILE_KEY = "delete_file_key"
        const val TRUST_FILE_KEY = "trust_file_key"
        const val TAG = "ThreatInfoBottomSheet"
    }
}
