/*
 * Handles an account reactivation event and wipes stored module state when the reactivation status
 * reports a different account. It resets both the UI-side state manager and the injected
 * ModuleStateManager.
 */
package com.zenrivio.pdc.ui.actions

import android.app.Application
import com.android.mcafee.common.event.EventAccountReactivation
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.impl.storage.ModuleStateManager
import com.zenrivio.pdc.ui.dagger.PDCUIComponentProvider
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManagerImpl
import com.zenrivio.sdk.pdc.PDCManager
import javax.inject.Inject

class ActionPDCClearAction
constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mModuleStateManager: ModuleStateManager
    @Inject
    lateinit var mPDCManager : PDCManager
    override fun run() {
        super.run()
        (application as PDCUIComponentProvider).getPDCUIComponent().inject(this)
        var status = event.data["status"]
        McLog.d(TAG,"Account ReactivationStatus  $status")
        var apiStatus = EventAccountReactivation.ReActivationAccountStatus.getReActivationAccountStatus(status.toString())
        // Any other status leaves storage untouched.
        if(EventAccountReactivation.ReActivationAccountStatus.DIFFERENT == apiStatus) {
            PDCUIModuleStateManagerImpl(application).reset()
            mModuleStateManager.reset()
            McLog.d(TAG,"Account ReactivationStatus. Cleared Storage")
        }
    }

    companion object{
        const val TAG = "pdcui.clearAct"
    }

}
