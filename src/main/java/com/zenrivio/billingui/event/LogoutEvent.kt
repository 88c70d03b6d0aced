/*
 * Defines a bus event that requests logout and records in its data whether the user or a token
 * problem caused it.
 */
package com.zenrivio.billingui.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class LogoutEvent(eventWithLiveData: MutableLiveData<Bundle>) :
    EventWithLiveData(eventWithLiveData) {

    constructor(eventWithLiveData: MutableLiveData<Bundle>, triggerIsManual: Boolean) : this(eventWithLiveData) {
        // A manual trigger is stored as "MANUAL" and any other as "TOKEN", under the TRIGGER key.
        data[TRIGGER] = when(triggerIsManual) {
            true -> "MANUAL"
            false -> "TOKEN"
        }
    }

    companion object {
        const val TRIGGER = "trigger"
    }
}
