package com.zenrivio.vzwmms.activity

import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ui.framework.BaseActivity
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager
import javax.inject.Inject

/**
 * The carrier's host activity: the framework's BaseActivity (navigation host and screen launch
 * handling) with the carrier's state, view model factory and phone utilities injected, so the
 * carrier fragments it hosts (VZFragmentModule) share them.
 */
open class VZWBaseActivity : BaseActivity() {

    @Inject
    lateinit var partnerAppStateManager: PartnerAppStateManager

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mModuleStateManager: ModuleStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager
}
