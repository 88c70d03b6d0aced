/*
 * Asynchronous event-bus action that, when run, fills its GAReferrerManager from the application's
 * GA component and asks the manager to fetch the GA referrer. Both the failure and the completion
 * callback only log, so no result goes back to the caller from here.
 */
package com.zenrivio.ga.actions

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.ga.dagger.GAComponentProvider
import com.zenrivio.ga.fw.GAReferrerDetail
import com.zenrivio.ga.fw.GAReferrerListener
import com.zenrivio.ga.fw.GAReferrerManager

import javax.inject.Inject

public class ActionFetchGAReferrer(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mGAManager: GAReferrerManager

    private fun fetchReferrer() {
        McLog.d(TAG, "fetchGAReferrer invoked")
        mGAManager.fetchGAReferrer(
            application,
            object : GAReferrerListener {
                override fun onGAFetchFailed(referralCode: GAReferrerListener.ReferralCode) {
                    McLog.d(TAG, "onGAFetchFailed " + referralCode.name)
                }

                override fun onGAReferrerCompleted(gaReferrerDetail: GAReferrerDetail?) {
                    McLog.d(TAG, "onGAReferrerCompleted " + gaReferrerDetail.toString())
                }
            }
        )
    }

    override fun run() {
        super.run()

        (application as GAComponentProvider).gaComponent.inject(this)

        // mGAManager is set only by the injection just above, so fetchReferrer must run after it;
        // reading the lateinit field before injection would throw, and the cast requires the
        // Application to implement GAComponentProvider.
        McLog.d(TAG, "Fetch GA Referrer")
        fetchReferrer()
    }

    companion object {
        private const val TAG = "ActionFetchGAReferrer"
    }

}
