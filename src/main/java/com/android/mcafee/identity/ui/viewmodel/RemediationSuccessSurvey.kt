/*
 * After the base run, reads the live data's current value as a nullable Bundle and logs it, then
 * broadcasts an intent for the remediation success survey screen's navigation URI.
 */
package com.android.mcafee.identity.ui.viewmodel

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog

class RemediationSuccessSurvey(application: Application, eventWithLiveData: EventWithLiveData): AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    override fun run() {
        super.run()

        event.data
        // The cast needs the value to be null or a Bundle; any other type throws here, before the
        // broadcast is sent.
        val data = liveData.value as Bundle?
        McLog.d("value", "value ${data}")
        val navigationUri = NavigationUri.REMEDIATION_SUCCESS_SURVEY_SCREEN.uri
        NavigationHelper.getIntent(application, navigationUri, null)
        application.sendBroadcast(NavigationHelper.getIntent(application, navigationUri, null))
    }
}
