package com.zenrivio.oauth.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/** Asks for the server logout; the result is posted to the live data. */
class LogoutServiceEvent(liveData: MutableLiveData<Bundle>, trigger: LogoutTrigger) : EventWithLiveData(liveData) {
    init {
        data[LogoutEvent.TRIGGER] = trigger.name
    }
}
