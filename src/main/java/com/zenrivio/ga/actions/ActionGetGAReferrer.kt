/*
 * Asynchronous action that, after injecting GAReferrerManager from the application's GA component,
 * reads the GA referrer detail the manager already holds, without fetching, and publishes its text
 * as an EventGAReferrerDetails on the event bus.
 */
package com.zenrivio.ga.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.ga.dagger.GAComponentProvider
import com.zenrivio.ga.events.EventGAReferrerDetails
import com.zenrivio.ga.fw.GAReferrerManager

import javax.inject.Inject

public class ActionGetGAReferrer(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mGAManager: GAReferrerManager

    private fun publishStoredReferrer() {
        McLog.d(TAG, "getGAReferrer invoked")
        (mGAManager.getStoredGAReferrerDetails()?.toString() ?: "").let {
            // When nothing is stored, the event carries an empty string rather than null.
            EventGAReferrerDetails(
                it
            ).publish()
        }
    }

    override fun run() {
        super.run()

        (application as GAComponentProvider).gaComponent.inject(this)

        McLog.d(TAG, "Get GA Referrer invoked")
        publishStoredReferrer()
    }

    companion object {
        private const val TAG = "ActionFetchGAReferrer"
    }

}
