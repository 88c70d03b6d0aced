/*
 * Decides, when the device is in the stub flow, whether to record EULA acceptance and start OOBE
 * registration. checkAndHandleStubRegistrationFlow is the only public entry point: it reads stub
 * state from SPStubManager and does nothing outside the stub flow. Inside it, a timestamped
 * eula_accepted ledger state is added when either the setup wizard or the external provider
 * reports acceptance. The registration worker is started only if the device is not yet activated
 * and the setup-wizard-complete broadcast has been seen.
 */
package com.zenrivio.verizonoobe.impl

import android.content.Context

import com.android.mcafee.ledger.LedgerManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizonoobe.OOBERegistrationWorker
import com.zenrivio.verizonoobe.SPStubManager
import com.zenrivio.vzwmms.providers.VZExternalDataProvider

class SPStubOOBEImpl (mContext: Context,
                      mVZExternalDataProvider: VZExternalDataProvider,
                      mLedgerManager: LedgerManager) {

    private val context: Context = mContext
    private val vzExternalDataProvider: VZExternalDataProvider = mVZExternalDataProvider
    private val ledgerManager: LedgerManager = mLedgerManager

    private val stubManager = SPStubManager(context)


    fun checkAndHandleStubRegistrationFlow() {
        val stubFlow = stubManager.isStubFlow()
        McLog.d(TAG, "stub flow: $stubFlow")
        if(stubFlow) {
            handleStubRegistration()
        }
    }

    private fun handleStubRegistration() {
        val eulaAccepted = isEulaAccepted()
        if (eulaAccepted) {
            // Added on every call while accepted, whether or not registration starts afterwards.
            ledgerManager.addState("eula_accepted", System.currentTimeMillis())
        }
        if(shouldStartRegistration()) {
            startRegistrationWorker()
        }
    }

    private fun isEulaAccepted(): Boolean {
        return stubManager.isSetupWizardEULAAccepted() || vzExternalDataProvider.isEulaAccepted()
    }

    private fun startRegistrationWorker() {
        OOBERegistrationWorker.start(context)
    }

    private fun shouldStartRegistration(): Boolean {
        val isActivated = vzExternalDataProvider.isActivated()
        McLog.d(TAG, "Is activated: $isActivated")
        McLog.d(TAG, "Is SUW complete broadcast received: ${stubManager.isSetupWizardCompleteBroadcastReceived()}")
        // Both conditions are needed: an activated device, or one whose setup wizard has not
        // signalled completion, never starts the worker.
        return !isActivated && stubManager.isSetupWizardCompleteBroadcastReceived()
    }

    companion object {
        private const val TAG = "SPStubOOBEImpl"
    }
}
