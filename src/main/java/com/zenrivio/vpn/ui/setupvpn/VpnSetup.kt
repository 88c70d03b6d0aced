/*
 * Serves as a routing step at the start of VPN setup rather than a screen of its own. It inflates
 * a layout but navigates straight on: to the data disclosure screen if the disclosure has not been
 * accepted, otherwise to the setup progress screen. The acceptance check comes from
 * VpnSetupViewModel, which is shared at activity scope.
 */
package com.zenrivio.vpn.ui.setupvpn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.vpn.ui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VpnSetup: BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var mAppStateManager: AppStateManager
    private lateinit var mViemModel : VpnSetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        // This must come after injection because it uses viewModelFactory. Scoping it to
        // requireActivity() hands the same VpnSetupViewModel instance to other fragments of this
        // activity that request it the same way.
        mViemModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(VpnSetupViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_vpn_setup, container, false)

        // Shows the data disclosure first unless it has already been accepted
        if (!mViemModel.isVpnDataDisclosureAccepted()) {
            // Navigation starts from onCreateView, so the routing runs again each time this
            // fragment's view is created, including when the user returns to it.
            NavigationHelper.navigate(findNavController(),
                actionId = R.id.action_vpnSetup_to_vpnSetupDataDisclosure,
                destinationId = R.id.vpnSetupDataDisclosure
            )
        } else {
            NavigationHelper.navigate(findNavController(),
                actionId = R.id.action_vpnSetup_to_vpnSetupProgressScreen,
                destinationId = R.id.vpnSetupProgressScreen
            )
        }
        return view
    }
}
