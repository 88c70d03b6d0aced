package com.zenrivio.vpn.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/** Backs the sheet shown when VPN protection is not available: it links to customer support. */
class VPNProtectionUnavailableViewModel @Inject constructor(
    application: Application,
    private val mAppStateManager: AppStateManager
) : AndroidViewModel(application) {

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    val mcafeeSupportURL: String
        get() = userInfoProvider.getMcafeeSupportURL()
}
