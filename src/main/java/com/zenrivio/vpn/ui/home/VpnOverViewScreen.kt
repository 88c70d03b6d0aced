/*
 * Builds the VPN overview view from its layout, filling a status line from the view model and a
 * data-left line from a LiveData of remaining bandwidth. onCreate injects dependencies and then
 * gets the view model through the injected factory, and onCreateView needs both to be ready. The
 * status text is computed once per view, while the bandwidth text follows the LiveData for as long
 * as the view lives.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.VPNCellularConnectionManager
import com.zenrivio.vpn.data.VpnDataManager
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnDataConsumption
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * VPN home screen: shows whether the VPN is set up, the location it connects to and the data left,
 * and opens the VPN settings.
 */
class VpnOverViewScreen : BaseFragment() {

    companion object {
        const val TAG = "VpnOverViewScreen"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    lateinit var mVpnDataConsumption: VpnDataConsumption

    @Inject
    lateinit var vpnCellularNetworkManager: VPNCellularConnectionManager

    @Inject
    lateinit var mVpnDataManger: VpnDataManager

    private lateinit var mViewModel: VpnOverViewViewModel

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // The screen title is the only id this screen hands to BaseFragment through this hook.
        return listOf(R.id.screenTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because viewModelFactory is a lateinit field and reading it
        // before it is set throws.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the same view model comes back after a configuration change.
        mViewModel = ViewModelProvider(this, viewModelFactory)[VpnOverViewViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_vpn_overview_screen, container, false)
        val status = view.findViewById<TextView>(R.id.vpn_overview_status)
        // Read once per view creation, so the status text does not follow later changes until the
        // view is built again.
        if (mViewModel.isVpnSetupComplete()) {
            status.text = getString(R.string.vpn_overview_connected_to, mViewModel.getSelectedCountry())
            // Started on each view creation while setup is complete.
            vpnCellularNetworkManager.startCellularNetworkChangeObserver()
        } else {
            status.setText(R.string.vpn_overview_not_set_up)
        }
        val bandwidth = view.findViewById<TextView>(R.id.vpn_overview_bandwidth)
        // Tied to the view lifecycle, so the observer, with its hold on this view's bandwidth text
        // view, is removed when the view is destroyed.
        mVpnDataConsumption.getVPNRemainingBandWidth().observe(viewLifecycleOwner) { remaining ->
            McLog.d(TAG, "VPN bandwidth remaining: $remaining")
            // Divides by 1024 × 1024 = 1,048,576; for an integral value such as 3,670,016 the
            // result is 3, and the remainder is dropped.
            bandwidth.text = getString(R.string.vpn_overview_data_left, remaining / (1024 * 1024))
        }
        mVpnDataConsumption.getProfile()
        view.findViewById<View>(R.id.vpn_overview_settings).setOnClickListener {
            NavigationHelper.navigate(findNavController(), R.id.vpnSettingsFragment, R.id.vpnSettingsFragment)
        }
        return view
    }
}
