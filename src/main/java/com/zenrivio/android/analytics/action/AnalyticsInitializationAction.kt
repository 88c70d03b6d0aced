/*
 * Concrete initialization action that adds no work on success, so all SDK setup happens in the
 * base class run.
 */
package com.zenrivio.android.analytics.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.android.analytics.dagger.AnalyticsComponentProvider

class AnalyticsInitializationAction(context: Application, event: EventWithLiveData) :
    BaseAnalyticsInitializationAction(context, event) {
    override fun onInitializationSuccess() {
        //Nothing to do
    }

    /**
     * Injection runs after super.run(), which has already injected and initialized, so this call
     * only sets the same inherited fields again.
     */
    override fun run() {
        super.run()
        (application as AnalyticsComponentProvider).getAnalyticsComponent().inject(this)
    }
}
