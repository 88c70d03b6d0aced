package com.android.mcafee.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.flow.FlowStateManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import com.zenrivio.vpn.VPNCellularConnectionManager
import com.zenrivio.vpn.ui.utils.VpnDataConsumption
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The home screen of the app shell (the bottom bar's first tab): it gets its twelve services from
 * the graph, shows the app's name and starts the PDC card sync each time it is shown.
 */
class DashboardFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var mProductSettings: ProductSettings

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var flowStateManager: FlowStateManager

    @Inject
    lateinit var mVpnDataConsumption: VpnDataConsumption

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    lateinit var vpnCellularConnectionManager: VPNCellularConnectionManager

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    private lateinit var mViewModel: DashboardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory)[DashboardViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)
        view.findViewById<TextView>(R.id.dashboardTitle).text =
            requireContext().applicationInfo.loadLabel(requireContext().packageManager)
        return view
    }

    override fun onResume() {
        super.onResume()
        mViewModel.syncPdcCards()
    }
}
