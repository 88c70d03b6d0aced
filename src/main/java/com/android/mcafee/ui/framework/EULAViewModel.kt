package com.android.mcafee.ui.framework

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.storage.AppStateManager

import javax.inject.Inject

/**
 * State behind the licence agreement screen: the links of the licence and the privacy notice
 * (the ones fetched before, else the defaults) and the acceptance, which is a ledger state.
 */
class EULAViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager,
    private val moduleStateManager: ModuleStateManager,
    private val ledgerManager: LedgerManager
) : AndroidViewModel(application) {

    @Inject
    lateinit var userInfoProvider: UserInfoProvider

    fun getLicenseUrl(): String =
        moduleStateManager.eulaLicenseURL.ifBlank { moduleStateManager.defalutEulaLicenseUrl }

    fun getPrivacyUrl(): String =
        moduleStateManager.eulaPrivacyURL.ifBlank { moduleStateManager.defaultEulaPrivacyUrl }

    fun isEulaAccepted(): Boolean = ledgerManager.isStatePresent(LEDGER_EULA_ACCEPTED)

    /** Records the acceptance; accepting again changes nothing. */
    fun acceptEula() {
        if (!isEulaAccepted()) ledgerManager.addState(LEDGER_EULA_ACCEPTED)
    }

    companion object {
        const val LEDGER_EULA_ACCEPTED = "eula_accepted"
    }
}
