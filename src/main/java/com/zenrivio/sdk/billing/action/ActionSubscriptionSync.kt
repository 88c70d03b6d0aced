package com.zenrivio.sdk.billing.action

import android.app.Application

import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncFailed
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncProgress
import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.zenrivio.android.debug.McLog
import com.zenrivio.dagger.BillingComponentProvider
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory

import javax.inject.Inject

/**
 * Brings the backend's subscription up to date after a store purchase. It needs a signed-in user:
 * without an access token it reports the sync as failed; otherwise it reports progress and asks the
 * subscription manager's sync, which reports success or failure itself.
 */
class ActionSubscriptionSync(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var tokenProvider: AccessTokenFactory

    @Inject
    lateinit var subscription: Subscription

    companion object {
        private const val TAG = "ActionSubscriptionSync"
        private const val ERROR_NO_TOKEN = "1001"
    }

    override fun run() {
        super.run()
        (application as BillingComponentProvider).billingComponent.inject(this)

        McLog.d(TAG, "sync from type(${subscription.getSubscriptionType()}), level(${appStateManager.getSubscriptionLevel()})")
        val token = tokenProvider.acessTokenProvider.token() ?: tokenProvider.acessTokenProvider.refreshToken()
        if (token.isNullOrEmpty()) {
            EventSubscriptionSyncFailed(ERROR_NO_TOKEN, "no access token").publish()
            return
        }
        EventSubscriptionSyncProgress().publish()
        val silent = event.data[SyncSubscriptionEvent.REQ_PERFORM_SILENTLY] as? Boolean ?: false
        SyncSubscriptionEvent(silent).publish()
    }
}
