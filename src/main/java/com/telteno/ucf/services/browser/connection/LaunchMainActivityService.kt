/*
 * Turns an intent carrying the subscription-view action into an event on
 * launchSubscriptionViewSubject. That subject is public so that other code in the process can
 * subscribe and react. The service returns no binder and works only when started.
 */
package com.telteno.ucf.services.browser.connection

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.telteno.ucf.pedestal.interfaces.events.Event
import io.reactivex.subjects.PublishSubject

class LaunchMainActivityService : Service(){

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(pIntent: Intent?, pFlags: Int, pStartId: Int): Int {
        String.format("onStartCommand - IN, pIntent: %s pFlags: %d, pStartId: %d", pIntent, pFlags, pStartId)

        // The !! throws for a null intent or an intent without an action; any action other than
        // the subscription-view one is ignored.
        when (pIntent?.action!!) {
            ACTION_LAUNCH_SUBSCRIPTION_VIEW -> launchSubscriptionViewSubject.onNext(Event.Value(Unit))
        }

        return START_NOT_STICKY
    }

    companion object {
        private const val LOG_TAG = "LaunchMainActivityService"
        const val ACTION_LAUNCH_SUBSCRIPTION_VIEW = "action_launch_subscription_view"
        val launchSubscriptionViewSubject: PublishSubject<Event<Unit, Nothing>> = PublishSubject.create<Event<Unit, Nothing>>()
    }
}
