package com.android.mcafee.ui.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.ui.dashboard.cards.IDashboardCardFactory
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import javax.inject.Inject

/**
 * The dashboard's view model. It syncs the personal data cleanup cards: the user's PDC profile
 * first ([PdcProfileListener]), then the scan result aggregation ([PdcScanAggregationListener]).
 */
class DashboardViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager,
    private val featureManager: FeatureManager,
    private val subscription: Subscription,
    private val dashboardCardFactory: IDashboardCardFactory,
    private val appLocalStateManager: AppLocalStateManager,
    private val permissionUtils: PermissionUtils,
    private val productSettings: ProductSettings
) : AndroidViewModel(application) {

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    @Inject
    lateinit var mPDCManager: PDCManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mPartnerAppStateManager: PartnerAppStateManager

    /** True while a PDC card sync is under way. */
    var cardsSynced = false

    /** Reading it requests the PDC scan result aggregation. */
    val pdcScanAggregation: Unit
        get() = mPDCManager.getScanService().getScanResult(PdcScanAggregationListener(), PDCManager.PDCOtherParams())

    /** Starts a PDC card sync, unless one is under way. */
    fun syncPdcCards() {
        if (cardsSynced) return
        cardsSynced = true
        mPDCManager.getUserProfileService().getProfile(
            PdcProfileListener().also { it.viewModel = this },
            PDCManager.PDCOtherParams()
        )
    }
}
