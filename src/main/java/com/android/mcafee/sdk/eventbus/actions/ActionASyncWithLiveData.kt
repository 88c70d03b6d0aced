package com.android.mcafee.sdk.eventbus.actions

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.actions.ActionAsync
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Async action for an [EventWithLiveData] that needs no Application: [liveData] is the event's
 * live data, where the action posts its result (see [AndroidActionASyncWithLiveData] for the
 * variant with an Application).
 */
open class ActionASyncWithLiveData(event: EventWithLiveData) : ActionAsync(event) {

    val liveData: MutableLiveData<Bundle> = event.liveData
}
