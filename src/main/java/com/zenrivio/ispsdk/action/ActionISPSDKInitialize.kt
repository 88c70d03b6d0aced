/*
 * Runs as an asynchronous event-bus action that takes its dependencies from the application's
 * billing component and starts the ISP SDK with an UpdateSubscriptionCallback. If the SDK already
 * reports itself initialized, it only logs that fact.
 */
package com.zenrivio.ispsdk.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.purchase.Purchase
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.ispsdk.ISPSDKManager

import javax.inject.Inject

class ActionISPSDKInitialize(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var ispSDKManager: ISPSDKManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var purchase: Purchase

    companion object {
        private const val TAG = "ActionISPSDKInitialize"
    }

    /**
     * Injection happens inside run rather than at construction, so the injected fields must not be
     * read before run starts.
     */
    override fun run() {
        super.run()

        (application as BillingComponentProvider).billingComponent.inject(this)

        if (!ispSDKManager.isInitialize()) {
            ispSDKManager.initialize(UpdateSubscriptionCallback())
        } else McLog.d(TAG, "ISPSdk is already initialized.")
    }
}
