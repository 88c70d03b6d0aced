/*
 * Fetches the list of credit bureaus in the background and reports the outcome as a Bundle on the
 * action's live data. run injects the dependencies, then launches a coroutine in the
 * credit_monitoring scope that collects the repository flow with a CreditBureausCollector. The
 * collector posts every result bundle itself and calls back into postFailure when a successful
 * response carries no data.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionGetCreditBureaus(
    application: Application,
    data: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, data) {

    @Inject
    lateinit var repository: CMRepository

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    override fun run() {
        super.run()
        (application as CMComponentProvider).cmComponent.inject(this)
        McLog.d(logTag, "ActionGetCreditBureaus-started")
        coroutineScope.launch {
            val flow = repository.getCreditBureaus()
            // Each value the flow emits becomes one posted bundle, so several emissions mean
            // several posts.
            flow.collect(CreditBureausCollector(this@ActionGetCreditBureaus))
        }
    }

    internal val logTag: String = "ActionGetCreditBureaus"

    // Posted when the call succeeded but returned no providers
    internal fun postFailure() {
        // error_code is a String here, while the collector's error paths store the response code
        // as an Int under the same key.
        val bundle = bundleOf(
            "status" to "FAILURE",
            "error_code" to "1001",
            "error_msg" to ""
        )
        liveData.postValue(bundle)
    }
}
