/*
 * LiveData variant of reading the stored GA referrer: after injection it takes the manager's
 * stored detail, without fetching, and posts its text in a Bundle on the event's liveData.
 */
package com.zenrivio.ga.actions

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.ga.dagger.GAComponentProvider
import com.zenrivio.ga.fw.GAReferrerManager

import javax.inject.Inject

public class ActionGetGAReferrerWithLiveData(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var mGAManager: GAReferrerManager

    private fun publishStoredReferrerToLiveData() {
        McLog.d(TAG, "getGAReferrer invoked")
        // A missing stored detail becomes an empty string, so ga_referrer_details is always
        // present in the Bundle but may be empty.
        val result = mGAManager.getStoredGAReferrerDetails()?.toString() ?: ""

        McLog.d(TAG, "getGAReferrer sending $result")

        // Unlike the fetch variant, this Bundle sets no "is_success" key, and it is posted even
        // when nothing is stored.
        val successBundle = Bundle()

        successBundle.putString("ga_referrer_details", result)

        liveData.postValue(successBundle)
    }

    override fun run() {
        super.run()

        (application as GAComponentProvider).gaComponent.inject(this)

        McLog.d(TAG, "Get GA Referrer invoked")
        publishStoredReferrerToLiveData()
    }

    companion object {
        private const val TAG = "ActionFetchGAReferrerLD"
    }

}
