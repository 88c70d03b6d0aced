/*
 * LiveData variant of the referrer fetch: after injecting GAReferrerManager from the application's
 * GA component, it asks the manager to fetch the GA referrer and turns either callback into a
 * Bundle posted on the event's liveData. Observers tell the two outcomes apart by the "is_success"
 * boolean.
 */
package com.zenrivio.ga.actions

import android.app.Application
import android.os.Bundle

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.ga.dagger.GAComponentProvider
import com.zenrivio.ga.fw.GAReferrerDetail
import com.zenrivio.ga.fw.GAReferrerListener
import com.zenrivio.ga.fw.GAReferrerManager

import javax.inject.Inject

public class ActionFetchGAReferrerWithLiveData(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var mGAManager: GAReferrerManager

    private fun fetchReferrerToLiveData() {
        McLog.d(TAG, "fetchGAReferrer invoked")

        mGAManager.fetchGAReferrer(
            application,
            object : GAReferrerListener {
                override fun onGAFetchFailed(referralCode: GAReferrerListener.ReferralCode) {
                    McLog.d(TAG, "onGAFetchFailed Publishing failure " + referralCode.name)

                    val failureBundle = Bundle()

                    failureBundle.putBoolean("is_success", false)
                    // failure_reason carries the ReferralCode constant's name, so observers
                    // compare it as a string.
                    failureBundle.putString("failure_reason", referralCode.name)

                    // postValue may be called from any thread and delivers on the main thread; if
                    // several values are posted before delivery, observers get only the last.
                    liveData.postValue(failureBundle)
                }

                override fun onGAReferrerCompleted(gaReferrerDetail: GAReferrerDetail?) {
                    McLog.d(TAG, "onGAReferrerCompleted Publishing data :" + gaReferrerDetail.toString())

                    val successBundle = Bundle()

                    successBundle.putBoolean("is_success", true)
                    // gaReferrerDetail is nullable, and Kotlin's toString on null yields "null",
                    // so a success without a detail still sends a non-empty string.
                    successBundle.putString("ga_referrer_details", gaReferrerDetail.toString())

                    liveData.postValue(successBundle)
                }
            }
        )
    }

    override fun run() {
        super.run()

        (application as GAComponentProvider).gaComponent.inject(this)

        McLog.d(TAG, "Fetch GA Referrer")
        fetchReferrerToLiveData()
    }

    companion object {
        private const val TAG = "ActionFetchGAReferrerLD"
    }

}
