/*
 * Event that passes its Bundle MutableLiveData to EventWithLiveData and can also record a
 * manual-flow flag.
 */
package com.android.mcafee.common.event

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class StartSB : EventWithLiveData {

     constructor(eventWithLiveData: MutableLiveData<Bundle>):super(eventWithLiveData)

    /**
     * A call with only liveData resolves to the one-argument constructor, so "flow" is set only
     * when isManualFlow is passed explicitly.
     */
    constructor(liveData: MutableLiveData<Bundle>,isManualFlow: Boolean = false):
            this(liveData){
        data["flow"] = isManualFlow
    }
}
