/*
 * Reports a splash flow type to the event's live data when run; the value is the string from
 * getFlawType, which subclasses override and which defaults to "A".
 */
package com.android.mcafee.sdk.abexperiments.bus.ui

import android.os.Bundle
import android.util.Log

import androidx.annotation.Keep

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.ActionASyncWithLiveData
import com.zenrivio.android.debug.Tracer

@Keep
open class SplashFlowTypeBaseAction(event: EventWithLiveData): ActionASyncWithLiveData(event) {
    override fun run() {
        super.run()
        if (Tracer.isLoggable("SplashFragment", Log.DEBUG)) {
            Tracer.d("SplashFragment", "Called Run of action: " + liveData)
        }
        // The bundle holds one entry, "type", so observers read the flow type with
        // getString("type"). postValue hands the bundle to the main thread later, and if several
        // posts come before it runs, observers see only the last one.
        val data = Bundle()
        data.putString("type", getFlawType())
        liveData.postValue(data)
    }

    protected open fun getFlawType(): String {
        return "A"
    }
}
