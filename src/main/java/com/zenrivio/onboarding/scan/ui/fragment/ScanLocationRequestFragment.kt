/*
 * onCreate injects the fields and then gets this fragment's own ScanLocationRequestViewModel. The
 * allow button hands the view model's permission list to a launcher registered when the fragment
 * is constructed, and the launcher's callback decides the route. The main scan is reached through
 * NavigationHelper with an isLocationAllowed flag; after a permanent refusal the fragment
 * navigates straight to the settings explanation instead.
 */
package com.zenrivio.onboarding.scan.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.identity.utils.DarkWebBasicScan
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.PermissionUtils
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.zenrivio.android.debug.McLog
import com.zenrivio.onboarding.scan.R
import com.zenrivio.onboarding.scan.events.TriggerLocationPermissionGranted
import com.zenrivio.onboarding.scan.ui.viewmodels.ScanLocationRequestViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Asks for location access before the onboarding scan. Granted: the scan starts with the Wi-Fi
 * check. Refused for good (the system no longer shows its dialog): the user is sent to the screen
 * that explains how to allow it in settings. "Not now": the scan starts without the Wi-Fi check.
 */
class ScanLocationRequestFragment : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection in onCreate; reading any of these lateinit fields before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mPermissionUtils: PermissionUtils

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var dwsBasicScan: DarkWebBasicScan

    private lateinit var viewModel: ScanLocationRequestViewModel

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; a later call throws IllegalStateException.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The per-permission result map is ignored; the view model checks the granted state
            // again, so a partial grant counts however that check decides.
            onPermissionResult()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the next line, which reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[ScanLocationRequestViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.scan_location_request_fragment, container, false)
        view.findViewById<TextView>(R.id.tvLocationRequestTitle).text =
            getString(R.string.scan_location_request_title)
        view.findViewById<TextView>(R.id.tvLocationRequestDesc).text =
            getString(R.string.scan_location_request_desc)
        view.findViewById<MaterialButton>(R.id.btnAllowLocation).setOnClickListener {
            permissionLauncher.launch(viewModel.getLocationPermissions())
        }
        view.findViewById<TextView>(R.id.tvLocationNotNow).setOnClickListener {
            // Records the skip in the view model before leaving, then opens the main scan with the
            // flag set to false.
            viewModel.skipWifiScan()
            navigateToMainScan(false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is recreated, so the event can repeat.
        viewModel.sendScreenEvent()
    }

    private fun onPermissionResult() {
        // Example: after a first refusal the rationale check is still true, so the last branch
        // runs and the user stays here and can tap allow again; once the system stops asking, the
        // check turns false and the settings screen opens.
        if (viewModel.isLocationPermissionGranted()) {
            McLog.d(TAG, "Location permission granted")
            Command.publish(TriggerLocationPermissionGranted())
            navigateToMainScan(true)
        } else if (!shouldShowRequestPermissionRationale(mPermissionUtils.getLocationPermissionFOrRational())) {
            // The system will not ask again, so only the app settings can grant it now.
            McLog.d(TAG, "Location permission denied permanently")
            findNavController().navigate(R.id.locationPermissionSettingsFragment)
        } else {
            McLog.d(TAG, "Location permission denied")
        }
    }

    private fun navigateToMainScan(isLocationAllowed: Boolean) {
        // The flag is true only after a grant; the destination must read it under the same key.
        NavigationHelper.navigate(
            findNavController(),
            R.id.action_to_mainScanFragment,
            R.id.mainScanFragment,
            bundleOf("isLocationAllowed" to isLocationAllowed)
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.tvLocationRequestTitle)

    companion object {
        private const val TAG = "ScanLocationRequestFragment"
    }
}
