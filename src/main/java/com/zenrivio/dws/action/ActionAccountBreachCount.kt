/*
 * Refreshes the stored DWS threat count from the account's breach history. run injects its
 * dependencies, then asks an AccountBreachSynchronizer built on einsteinRepository to synchronize
 * breach history. On success it stores the number of breaches whose remediationStatus is not 2.
 * Failures and per-page callbacks are ignored, so the previous count stays in place.
 */
package com.zenrivio.dws.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.breachhistory.BreachHistoryResponse
import com.zenrivio.dws.util.AccountBreachSynchronizer
import javax.inject.Inject

class ActionAccountBreachCount(application: Application, event: Event) : AndroidActionASync(application, event) {
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var einsteinRepository: EinsteinRepository

    override fun run() {
        super.run()
        (application as DWSComponentProvider).getDWSComponent().inject(this)


        // The fields are filled by the inject call just above; both are lateinit, so using them
        // before it would throw UninitializedPropertyAccessException.
        AccountBreachSynchronizer(einsteinRepository).synchronizeBreachHistory(
            object : AccountBreachSynchronizer.AccountBreachListener {
                override fun onSuccess(accountBreachesResponse: BreachHistoryResponse?) {
                    accountBreachesResponse?.breachInfo?.run {
                        // A null or empty list returns without writing, so the stored count is not
                        // reset to zero. For example, 5 breaches with 2 at status 2 store a count
                        // of 3.
                        if (isNullOrEmpty()) return@run
                        // Breaches with remediation status 2 are not counted as threats
                        appStateManager.setDwsThreatCount(
                            size - filter { it.remediationStatus == 2 }.size
                        )
                    }
                }

                // An error leaves the stored threat count unchanged.
                override fun onFailure(
                    errorCode: String,
                    errorMsg: String,
                    accountBreachesResponse: BreachHistoryResponse?
                ) {
                    //do nothing
                }

                override fun onPageFetched(
                    accountBreachesResponse: BreachHistoryResponse?,
                    pageReference: String?
                ) {
                    //do nothing
                }
            }
        )
    }
}
