/*
 * Requests DWM enrollment through IspcapiManager when the app is activated or in the data
 * migration flow, unless app state already records enrollment as done. run injects the three
 * managers first, then logs the current flags and checks them.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import com.zenrivio.vzwmms.registration.IspcapiManager
import javax.inject.Inject

class VZActionDwmEnrollment (application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mSubscriptionManager: IspcapiManager
    @Inject
    lateinit var mAppStateManager: AppStateManager
    @Inject
    lateinit var mVZExternalDataProvider: VZExternalDataProvider

    companion object {}

    override fun run() {
        McLog.d("VZActionDwmEnrollment", "DWEnrollment - Action called for VZActionDwmEnrollment")
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
        // Injection comes before super.run here, the reverse of ResetSettingsAction; the log below
        // already reads the injected fields.
        super.run()

        McLog.d("VZActionDwmEnrollment", "DWEnrollment - isDWEnrollment done : ${mAppStateManager.isDWEnrollmentDone} " +
                "- isRegistration Done : ${mVZExternalDataProvider.isActivated()}")
        // Either migration or activation is enough, but a finished enrollment blocks the request;
        // for example, activated with isDWEnrollmentDone true makes no call.
        if((mVZExternalDataProvider.isDataMigrationFlow() || mVZExternalDataProvider.isActivated()) &&
            !mAppStateManager.isDWEnrollmentDone){
            mSubscriptionManager.requestDwmEnrollment()
        }
    }



}
